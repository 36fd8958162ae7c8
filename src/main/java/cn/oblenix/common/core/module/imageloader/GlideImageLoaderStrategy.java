/*
 * Uses Glide to put the image in an ImageConfig onto a target. display builds RequestOptions
 * through getOptions and may add a spinning progress drawable as placeholder. It then picks one of
 * three targets: a bitmap target, a drawable target, or an ImageView with a listener and an
 * optional cross-fade. clean clears the request tied to an ImageView. Options are built fresh on
 * each call, so loads share no state here.
 */
package cn.oblenix.common.core.module.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import cn.oblenix.common.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoaderStrategy implements IBaseImageStrategy {
    @Override
    public void display(Context context, ImageConfig config) {
        RequestOptions options = getOptions(config);
        // The spinner replaces getOptions' placeholder only when no default resource is given and
        // isDisableTransition is true; with a default resource set, that resource stays.
        if (config.getDefaultRes() == 0) {
            if (config.isDisableTransition()) {
                CircularProgressDrawable crossFadeFactory = new CircularProgressDrawable(context);
                // 设置圆圈的粗细
                crossFadeFactory.setStrokeWidth(5.0f);
                // 设置圆圈的大小
                crossFadeFactory.setCenterRadius(30.f);
                crossFadeFactory.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
                //开始转动动画
                crossFadeFactory.start();
                options = options.placeholder(crossFadeFactory);
            }
        }

        // The model is whatever getUrl returns, and Glide's load(Object) picks a model loader from
        // its runtime type, such as String or Uri.
        Object path = getPath(config);
        // asBitmap is checked first, so if both asBitmap and asDrawable are set, the bitmap target
        // wins and getTargetDrawable is never read.
        if (config.isAsBitmap()) {
            GlideApp.with(context).asBitmap()
                    .load(path)
                    .apply(options)
                    .into(config.getTarget());
        } else {
            if (config.isAsDrawable()) {
                GlideApp.with(context).asDrawable()
                        .load(path)
                        .apply(options)
                        .into(config.getTargetDrawable());
            } else {
                /**
                 * DrawableCrossFadeFactory 做图片淡入淡出动画
                 */
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true).build();
                RequestBuilder<Drawable> builder = GlideApp.with(context).load(path).apply(options);
                // The cross-fade hangs on the same isDisableTransition flag that adds the spinner
                // placeholder above.
                if (config.isDisableTransition()) {
                    builder = builder.transition(DrawableTransitionOptions.withCrossFade(factory));
                }
                // The request listener is attached only on this ImageView path; the bitmap and
                // drawable paths load without it.
                builder.listener(config.getRequestListener()).into(config.getImageView());
            }
        }
    }

    private Object getPath(ImageConfig config) {
        return config.getUrl();
    }

    /**
     * Each shape call below sets Glide's bitmap transformation, and a later one takes the place of
     * an earlier one. So when several flags are set, round corners beat blur, blur beats
     * centerCrop, centerCrop beats fitCenter and fitCenter beats circle.
     */
    private RequestOptions getOptions(ImageConfig config) {
        RequestOptions options = new RequestOptions()
                .placeholder(config.getDefaultRes())
                .error(config.getErrorRes());
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        if (config.isFitCenter()) {
            options = options.fitCenter();
        }
        if (config.isCenterCrop()) {
            options = options.centerCrop();
        }

        // Override runs only when both sizes are nonzero; for example, width 200 with height 0
        // leaves sizing to the target.
        if (config.getHeight() != 0 && config.getWith() != 0) {
            options = options.override(config.getWith(), config.getHeight());
        }
        if (config.isBlur()) {
            // A zero radius uses BlurTransformation's own defaults; any other radius goes in
            // together with the configured sampling value.
            if (config.getBlurRadius() == 0) {
                // 默认
                options = options.transform(new BlurTransformation());
            } else {
                // 自定义模糊因子和采样率
                options = options.transform(new BlurTransformation(config.getBlurRadius(), config.getBlurSampling()));
            }
        }
        if (config.isRoundCorner()) {
            // CenterCrop runs before the corner rounding inside one MultiTransformation; the 0 is
            // the rounded-corner margin.
            options = options.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(config.getCornerRadius(), 0)));
        }

        // RESOURCE is the starting value, so 0, 2 and any number outside 0–5 all end up as
        // RESOURCE.
        DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
        switch (config.getCacheStrategy()) {
            case 0:
                break;
            case 1:// 不缓存
                strategy = DiskCacheStrategy.NONE;
                break;
            case 2: // 转换后的图片
                strategy = DiskCacheStrategy.RESOURCE;
                break;
            case 3:// 全部缓存：including both full-quality and down-sampled versions of a resource.
                strategy = DiskCacheStrategy.ALL;
                break;
            case 4: // 只缓存原始数据
                strategy = DiskCacheStrategy.DATA;
                break;
            case 5: // 自动
                strategy = DiskCacheStrategy.AUTOMATIC;
                break;
        }
        options = options.diskCacheStrategy(strategy)
                .skipMemoryCache(config.isSkipMemoryCache());
        return options;
    }

    @Override
    public void clean(Context context, ImageView imageView) {
        // Clearing through the context's request manager cancels any pending load for this view
        // and lets Glide release its resource.
        GlideApp.with(context).clear(imageView);
    }
}
