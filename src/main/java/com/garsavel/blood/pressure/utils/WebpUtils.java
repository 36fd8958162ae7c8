package com.garsavel.blood.pressure.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads bundled WebP images through Glide.
 */
public class WebpUtils {

    /**
     * Shows the drawable resource in view.
     */
    public static void loadDrawable(ImageView view, @DrawableRes int resId) {
        // Glide.with(view) ties the load to the view's lifecycle.
        Glide.with(view).load(resId).into(view);
    }

    /**
     * The resource as an "android.resource://package/id" address, for loaders that take a URL.
     */
    public static String imageTranslateUri(Context context, @DrawableRes int resId) {
        // The number is the numeric resource id, which can change between builds, so the address
        // should not be stored.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
