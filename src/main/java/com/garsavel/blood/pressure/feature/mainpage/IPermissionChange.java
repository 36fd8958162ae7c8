package com.garsavel.blood.pressure.feature.mainpage;

/**
 * Pages that react to the location permission result implement this; MainActivity forwards both
 * outcomes to them.
 */
public interface IPermissionChange {

    void onPermissionGranted();

    void onPermissionDenied();
}
