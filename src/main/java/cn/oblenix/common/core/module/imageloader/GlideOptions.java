package cn.oblenix.common.core.module.imageloader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subclass of the generated API, in the form Glide's annotation processor gives it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Narrows the return type so that chained calls keep returning GlideOptions.
        return (GlideOptions) super.apply(options);
    }
}
