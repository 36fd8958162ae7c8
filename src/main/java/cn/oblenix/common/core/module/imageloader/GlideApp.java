package cn.oblenix.common.core.module.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the generated API for AppGlideModule, in the form Glide's annotation processor
 * gives it; requests started here are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only if Glide builds GlideRequests managers. Otherwise it throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
