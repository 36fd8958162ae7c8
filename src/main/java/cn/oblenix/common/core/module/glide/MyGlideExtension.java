/*
 * Holds a static helper that styles any Glide request as a round avatar with a shared placeholder
 * and error image, decoded as RGB_565; the class can't be instantiated.
 */
package cn.oblenix.common.core.module.glide;

import cn.oblenix.common.R;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;

public class MyGlideExtension {

    private MyGlideExtension() {

    }

    private static final int ICON_DEFAULT_PLACEHOLDER = R.drawable.anke_ic_placeholder;

    public static BaseRequestOptions<?> applyAvatarImage(BaseRequestOptions<?> requestOptions) {
        return requestOptions.centerCrop()
                .placeholder(ICON_DEFAULT_PLACEHOLDER)
                .error(ICON_DEFAULT_PLACEHOLDER)
                .circleCrop()
                .format(DecodeFormat.PREFER_RGB_565);
    }
}
