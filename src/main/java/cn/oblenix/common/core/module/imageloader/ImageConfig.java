/*
 * Holds one image load's settings: the model to load, the ImageView or Glide Target it goes into,
 * placeholder and error resources, cache flags, and circle, rounded-corner, blur, scaling and fade
 * options. Callers set values on the nested Builder, whose chained setters each store a value and
 * return the builder, then call build(), which passes the builder to the constructor to copy its
 * values. A display strategy then reads the config through its getters. After building, only
 * height, with, corner type, the transition flag and the public cornerRadius can still be changed.
 */
package cn.oblenix.common.core.module.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片配置
 * <p>
 * 图片加载配置信息，包含必传参数[imageView,url]和可选的一些属性：
 * 目标大小->with,height
 * 占位图->placeholder
 * 错误图->error
 * 模糊->radius,sampling
 * 圆角->cornerRadius,cornerType
 * 圆周宽度->borderWidth,borderColor
 * 其他属性->crossFade,centerCrop,fitCenter,isCircle, cacheStrategy,
 * <p>
 * 必传参数[imageView,url]
 */

public class ImageConfig {

    /**
     * Codes for the cacheStrategy field. The builder accepts any int, and a config built without
     * cacheStrategy() holds 0, which matches none of these five constants. How each code maps to a
     * Glide cache setting is left to the code that reads getCacheStrategy().
     */
    public static final int CACHE_NONE = 0x01;//不缓存
    public static final int CACHE_RESULT = 0x02;//仅仅缓存最终的图像
    public static final int CACHE_SOURCE = 0x04;//仅仅缓存原来的全分辨率的图像
    public static final int CACHE_ALL = 0x03;//缓存所有版本的图像
    public static final int CACHE_AUTO = 0x05;//缓存策略交由glide去选择

    /**
     * Typed Object so that any model Glide's load(Object) accepts, such as a File, Uri or resource
     * id, can be passed through unchanged.
     */
    private Object url;//加载图片的url
    private int defaultRes;//默认显示的图片
    private int errorRes;//加载出错显示的图片
    private int cacheStrategy;//缓存策略
    private boolean isSkipMemoryCache;//true禁用内存缓存
    private boolean isCircle;//true把图片转换成圆形图片
    private boolean isBlur;//true给图片加上模糊效果
    private int radius;//设置模糊程度
    private int sampling;//设置模糊的二次采样
    private boolean isFitCenter;//true图片平铺到整个ImageView中
    private boolean isCenterCrop;//true裁剪中心部分图片（如果需要）以适应整个ImageView。
    private boolean isRoundCorner;//true给图片加上圆角效果
    /**
     * Public, so it can be written directly after building as well as through the builder.
     * getCornerRadius() returns this same field.
     */
    public int cornerRadius;//圆角半径
    private RoundedCornersTransformation.CornerType cornerType;//圆角类型
    private float borderWidth;//圆形图片的圆形边框宽度
    private int borderColor;//圆形图片的圆形边框颜色
    /**
     * Fade duration from the builder's crossFade(); it is 0 when that was never called.
     */
    private int duration;//渐现时间
    private boolean isAsBitmap;//true加载静态图像（如果是gif动画也作为静态图显示）
    private boolean isAsDrawable;//true按当前请求的加载资源为Drawable
    private int width; //图片加载组件宽度
    private int height;//图片加载组件高度
    private boolean isDisableTransition;

    private ImageView imageView;//图片控件
    /**
     * Alternative destinations to imageView for a Bitmap or Drawable result. Each is null unless
     * intoTarget or intoTargetDrawable was called on the builder.
     */
    private Target<Bitmap> target;//加载Bitmap
    private Target<Drawable> targetDrawable;//加载Drawable

    /**
     * Final, so the listener chosen on the builder stays for the life of the config. It is null
     * when listener() was not called.
     */
    private final RequestListener<Drawable> requsetListener;

    public boolean isDisableTransition() {
        return isDisableTransition;
    }

    public void setDisableTransition(boolean disableTransition) {
        isDisableTransition = disableTransition;
    }

    public RequestListener<Drawable> getRequestListener() {
        return requsetListener;
    }

    public boolean isSkipMemoryCache() {
        return isSkipMemoryCache;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getBlurRadius() {
        return radius;
    }

    public int getBlurSampling() {
        return sampling;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isBlur() {
        return isBlur;
    }

    public Target<Bitmap> getTarget() {
        return target;
    }

    public Target<Drawable> getTargetDrawable() {
        return targetDrawable;
    }

    public boolean isAsBitmap() {
        return isAsBitmap;
    }

    public boolean isAsDrawable() {
        return isAsDrawable;
    }

    public boolean isCircle() {
        return isCircle;
    }


    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }


    public boolean isFitCenter() {
        return isFitCenter;
    }


    public Object getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getDefaultRes() {
        return defaultRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isRoundCorner() {
        return isRoundCorner;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Only setWith here changes width; the constructor copies the builder's with and height,
     * so a built config starts with the values set on the builder.
     */
    public int getWith() {
        return width;
    }

    public void setWith(int width) {
        this.width = width;
    }

    /**
     * Copies the builder's values field by field. The builder keeps its own values, so it can be
     * changed and built again to make a further config. Object fields such as the ImageView,
     * targets and listener are shared between such configs, not copied.
     */
    public ImageConfig(ImageConfig.Builder builder) {

        this.url = builder.url;
        this.imageView = builder.imageView;
        this.defaultRes = builder.defaultRes;
        this.errorRes = builder.errorRes;
        this.isCircle = builder.isCircle;

        this.target = builder.target;
        this.targetDrawable = builder.targetDrawable;
        this.isAsBitmap = builder.isAsBitmap;
        this.isAsDrawable = builder.isAsDrawable;

        this.duration = builder.duration;
        this.cacheStrategy = builder.cacheStrategy;
        this.isSkipMemoryCache = builder.isSkipMemoryCache;

        this.isBlur = builder.isBlur;
        this.radius = builder.radius;

        this.isFitCenter = builder.isFitCenter;
        this.isCenterCrop = builder.isCenterCrop;

        this.isRoundCorner = builder.isRoundCorner;
        this.cornerRadius = builder.cornerRadius;
        this.radius = builder.radius;
        this.sampling = builder.sampling;

        this.requsetListener = builder.requsetListener;

        this.cornerType = builder.cornerType;

        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;

        this.width = builder.with;
        this.height = builder.height;

        this.isDisableTransition = builder.disableTransition;
    }

    public RoundedCornersTransformation.CornerType getCornerType() {
        return cornerType;
    }

    public void setCornerType(RoundedCornersTransformation.CornerType cornerType) {
        this.cornerType = cornerType;
    }

    /**
     * Collects settings through chained calls. Fields start at Java defaults (0, false, null),
     * except disableTransition, which starts true. Calling a setter twice keeps the last value.
     */
    public static class Builder {
        //必须字段
        private Object url;
        private ImageView imageView;
        //可选字段
        private int defaultRes;
        private int errorRes;
        /**
         * Spelled with; the constructor copies it into ImageConfig.width. Like height, it is 0
         * unless set.
         */
        private int with;
        private int height;
        private int raduis;
        private boolean isCircle = false;
        private boolean isAsBitmap = false;
        private boolean isAsDrawable = false;
        private boolean isBlur = false;
        private int cacheStrategy;
        private boolean isSkipMemoryCache;
        private int duration;
        private Target<Bitmap> target;
        private Target<Drawable> targetDrawable;
        /**
         * These fields are public, so they can also be assigned directly on the builder instead of
         * through the chained setters. build() copies them the same way.
         */
        public int radius;
        private int sampling;
        public boolean isFitCenter;
        public boolean isCenterCrop;
        public boolean isRoundCorner;
        public int cornerRadius;
        private RoundedCornersTransformation.CornerType cornerType;
        private float borderWidth;
        private int borderColor;
        private RequestListener<Drawable> requsetListener;

        private boolean disableTransition = true;

        /**
         * Turns rounding on with the given radius. cornerType keeps its earlier value, which is
         * null unless the two-argument form was called before.
         */
        public ImageConfig.Builder setRoundCorner(int cornerRadius) {
            isRoundCorner = true;
            this.cornerRadius = cornerRadius;

            return this;
        }

        public ImageConfig.Builder setRoundCorner(int cornerRadius, RoundedCornersTransformation.CornerType cornerType) {
            isRoundCorner = true;
            this.cornerRadius = cornerRadius;
            this.cornerType = cornerType;

            return this;
        }

        /**
         * Stores blur strength and subsampling but leaves isBlur unchanged. isBlur() stays false
         * unless setBlur() or setBlur(true) is also called; for example, setBlurRadius(25, 4)
         * alone yields a config with radius 25, sampling 4 and isBlur false.
         */
        public ImageConfig.Builder setBlurRadius(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;

            return this;
        }

        /**
         * fitCenter and centerCrop can both be set at once. The builder does not make them
         * exclusive, so which scaling applies is decided by whatever reads the config.
         */
        public ImageConfig.Builder fitCenter() {
            isFitCenter = true;
            return this;
        }

        public ImageConfig.Builder centerCrop() {
            isCenterCrop = true;
            return this;
        }

        public ImageConfig.Builder setBlur() {
            isBlur = true;

            return this;
        }

        public ImageConfig.Builder setBlur(boolean isBlur) {
            this.isBlur = isBlur;

            return this;
        }

        public ImageConfig.Builder skipMemoryCache(boolean isSkipMemoryCache) {
            this.isSkipMemoryCache = isSkipMemoryCache;
            return this;
        }


        public ImageConfig.Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }


        public ImageConfig.Builder crossFade(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * asBitmap and asDrawable only raise flags. Both can be set together, and no check ties
         * either flag to a matching target.
         */
        public ImageConfig.Builder asBitmap() {
            isAsBitmap = true;
            return this;
        }

        public ImageConfig.Builder asDrawable() {
            isAsDrawable = true;
            return this;
        }

        public ImageConfig.Builder intoTarget(Target<Bitmap> target) {
            this.target = target;
            return this;
        }

        public ImageConfig.Builder intoTargetDrawable(Target<Drawable> targetDrawable) {
            this.targetDrawable = targetDrawable;
            return this;
        }

        /**
         * Writes the same radius field as setBlurRadius(), so whichever is called last wins.
         */
        public ImageConfig.Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public ImageConfig.Builder url(Object url) {
            this.url = url;
            return this;
        }

        public ImageConfig.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageConfig.Builder setWith(int with) {
            this.with = with;
            return this;
        }

        /**
         * Sets the ImageView that the class documentation marks as required. build() takes the
         * builder as it is, so an unset view or url reaches the config as null.
         */
        public ImageConfig.Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageConfig.Builder placeholder(int defaultRes) {
            this.defaultRes = defaultRes;
            return this;
        }

        public ImageConfig.Builder error(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public ImageConfig.Builder setCircle() {
            isCircle = true;
            return this;
        }

        /**
         * Turns on circle cropping and records a border. The no-argument form leaves both border
         * width and color at 0.
         */
        public ImageConfig.Builder setCircle(float borderWidth, int borderColor) {
            isCircle = true;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }

        public Builder listener(RequestListener<Drawable> requsetListener) {
            this.requsetListener = requsetListener;
            return this;
        }

        /**
         * Sets the flag to false from its default of true. ImageConfig.isDisableTransition() then
         * returns false, and it returns true for any config built without this call.
         */
        public Builder disableTransition() {
            disableTransition = false;
            return this;
        }

    }
}
