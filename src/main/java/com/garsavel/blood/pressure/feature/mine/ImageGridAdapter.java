/*
 * Binds a list of image URL strings into grid cells. The sentinel string "add" becomes a built-in
 * add-picture tile with its delete button hidden. Every other string is loaded through the shared
 * ImageLoader into a cell that shows a delete button.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.widget.ImageView;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;

import com.garsavel.blood.pressure.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImageGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The "add" entry is matched by value, so a real URL equal to "add" would also be drawn as
        // the add tile.
        if ("add".equals(item)) {
            ((ImageView) helper.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setImageResource(R.id.iv_image, R.mipmap.pressure_ic_add_picture);
            helper.setGone(R.id.iv_delete, false);
        } else {
            ((ImageView) helper.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.iv_delete, true);
            // Registering the delete view with the adapter routes its taps to the host's
            // child-click listener instead of the cell's item click.
            helper.addOnClickListener(R.id.iv_delete);
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(item)
                    .into((ImageView) helper.getView(R.id.iv_image))
                    .build());
        }
    }


}
