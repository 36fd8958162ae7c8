package com.garsavel.blood.pressure.base;

/**
 * Marker for the views a BasePresenter drives; the views are activities.
 */
public interface IBaseView {
}
