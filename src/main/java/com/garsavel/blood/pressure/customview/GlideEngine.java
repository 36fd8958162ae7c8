/*
 * Supplies PictureSelector with image loading for its folder covers, grid cells and preview, each
 * passed to the common ImageLoader as an ImageConfig. createGlideEngine creates one shared
 * instance on first use. Each method first asks ImageLoaderUtils.assertValidRequest whether the
 * context can still take a request, and returns without loading if not. Folder covers and grid
 * cells are requested at fixed sizes set on the built config, while the preview loads a whole
 * bitmap and picks one of two views by its shape.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.garsavel.blood.pressure.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading for PictureSelector's album, grid and preview, done through the common ImageLoader
 * (Glide). Requests for a finishing or destroyed activity are skipped.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Size of album folder covers, set on the config with setWith and setHeight.
     */
    private static final int FOLDER_SIZE = 180;
    /**
     * Size of grid cells, set the same way; grid images are also centre-cropped.
     */
    private static final int GRID_SIZE = 200;

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The second null check, inside the lock, stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                .url(url)
                .into(imageView)
                .build());
    }

    /**
     * Preview of one picture: a very tall or wide picture goes to the zoomable longImageView, any
     * other to imageView, and only the one used is shown.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Loaded as a Bitmap so that setResource can read its width and height before choosing a
        // view.
        ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                .url(url)
                .asBitmap()
                .intoTarget(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The callback is optional; a null one only skips the loading indicator.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The indicator is hidden on failure too, so it does not keep showing.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // The indicator is hidden before the null check, so a null result still
                        // clears it.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource == null) {
                            return;
                        }
                        boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        // Both views get a visibility each time, so a view still showing an
                        // earlier picture is hidden when the other one is used.
                        longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                        if (isLongImage) {
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            // The bitmap already decoded here is handed straight to the zoomable
                            // view instead of being loaded again from the url.
                            longImageView.setImage(ImageSource.cachedBitmap(resource),
                                    new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            // Because setResource is overridden, this call is the only way the
                            // bitmap reaches imageView.
                            imageView.setImageBitmap(resource);
                        }
                    }
                })
                .build());
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        ImageConfig config = new ImageConfig.Builder()
                .url(url)
                .setRoundCorner(8)
                .placeholder(R.drawable.picture_icon_placeholder)
                .into(imageView)
                .build();
        // The builder's size is not carried into the config, so it is set on the config.
        config.setWith(FOLDER_SIZE);
        config.setHeight(FOLDER_SIZE);
        // The cover gets rounded corners of 8 and shows a placeholder until it loads.
        ImageLoader.getInstance().display(context, config);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        ImageConfig config = new ImageConfig.Builder()
                .url(url)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView)
                .build();
        // Set after build, as for folder covers.
        config.setWith(GRID_SIZE);
        config.setHeight(GRID_SIZE);
        ImageLoader.getInstance().display(context, config);
    }
}
