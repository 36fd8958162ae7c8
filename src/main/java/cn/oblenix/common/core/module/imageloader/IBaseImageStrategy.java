package cn.oblenix.common.core.module.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载策略
 * <p>
 * 策略模式 抽象接口
 */
public interface IBaseImageStrategy {
    /**
     * 加载图片
     *
     * @param context 上下文
     * @param config  图片配置
     */
    void display(Context context, ImageConfig config);

    /**
     * 清除图片
     *
     * @param context   上下文
     * @param imageView 图片
     */
    void clean(Context context, ImageView imageView);
}
