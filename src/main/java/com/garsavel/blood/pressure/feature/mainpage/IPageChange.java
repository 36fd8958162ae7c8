package com.garsavel.blood.pressure.feature.mainpage;

/**
 * Implemented by every page held by MainActivity; notifyFragment casts each page to this type, so
 * a page without it would throw ClassCastException.
 */
public interface IPageChange {

    void onPageSelected(String title);

    void onPageUnSelected();

}
