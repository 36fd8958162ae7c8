// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: the x axis,
// its range, label count and label placement.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** NaN until set: the range then follows the data. */
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private boolean avoidFirstLastClipping = false;

    /** Bottom is the only place the stand-in draws the x labels. */
    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels evenly spaced over the whole axis. */
    public void setLabelCount(int count, boolean force) {
        // Kept as given here; MPAndroidChart clamps the count to between 2 and 25.
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    /** Keeps the first and last labels inside the chart instead of centring them on their point. */
    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
