/*
 * Builds, once per instance, the two style objects for the picture library's album and crop
 * screens, with most colors read from app and library color resources and one hex literal shared
 * by the album status, title and navigation bars and the crop style. Everything is set in the
 * constructor through init, and each getter returns that same instance on every call, so a caller
 * that edits one changes it for every later user of this PictureStyle.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.garsavel.blood.pressure.R;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;

public class PictureStyle {

    /**
     * Album screen style, created in init and never replaced.
     */
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Crop screen style, built after the album style because it reads a flag from it.
     */
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Read only by init, to resolve colors and dp sizes.
     */
    private Context mContext;

    /**
     * Returns the crop style built in the constructor, which is non-null once construction
     * finishes.
     */
    public PictureCropParameterStyle getmCropParameterStyle() {
        return mCropParameterStyle;
    }

    public PictureParameterStyle getmPictureParameterStyle() {
        return mPictureParameterStyle;
    }

    /**
     * Colors are resolved to fixed ints against this context when the constructor runs, so later
     * resource or theme changes do not reach styles already built.
     */
    public PictureStyle(Context context) {
        mContext = context;
        init();
    }


    /**
     * The crop style at the end takes the album style's isChangeStatusBarFontColor, false here, as
     * its last argument so the crop screen follows the album setting; the title bar height and
     * arrow padding are given in dp and converted to pixels through the library's ScreenUtils.
     */
    private void init(){

        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.pressure_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        // 相册列表已完成按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        // 相册列表已完成按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 相册列表已完成按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // Set right after the default background above, giving the same done button its second
        // background.
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.pressure_picture_new_item_select_bg;
        // These selection styles are drawable resource ids, so they are assigned directly, while
        // colors go through ContextCompat.getColor or Color.parseColor.
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信图片列表勾选样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 相册返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;

        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);
        // 数字选择样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 不可完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        // 预览底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_half_grey);
        // 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.pressure_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 底部NavBar背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 设置标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(mContext, 48);
        // 标题栏右侧箭头距离中间距离padding值
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(mContext, 3);

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.pressure_color_grey),
                ContextCompat.getColor(mContext, R.color.pressure_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(mContext, R.color.pressure_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


}
