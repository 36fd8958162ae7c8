/*
 * Callback BannerView implements to receive page-turn offsets from its animation overlay.
 */
package com.garsavel.blood.pressure.customview.banner_view;

public interface OnAnimationViewListener {
    void pageChanged(float xOffset);
}
