// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: a y axis (the
// chart has a left and a right one), its labels drawn outside the chart area.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** Space in dp between the labels and the chart area. */
    private float xOffset = 5f;

    /** Outside the chart is the only place the stand-in draws the y labels. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }
}
