package com.garsavel.blood.pressure.base;

/**
 * Marker for the models a BasePresenter talks to.
 */
public interface IBaseModel {
}
