package cn.oblenix.common.core.module.imageloader;

import android.content.Context;

/**
 * Single entry point for image loading; forwards to the current strategy (Glide by default).
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Fixed to Glide. Every display call goes through this one strategy.
     */
    private final IBaseImageStrategy mStrategy = new GlideImageLoaderStrategy();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void display(Context context, ImageConfig config) {
        // There is no null check; context and config go to the strategy as they are.
        mStrategy.display(context, config);
    }
}
