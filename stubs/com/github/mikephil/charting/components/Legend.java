// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: the legend's
// settings. The stand-in draws no legend, so the settings are taken and not kept.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        EMPTY
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float textSize) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
