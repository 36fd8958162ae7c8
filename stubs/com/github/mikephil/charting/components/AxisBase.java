// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: what the x and
// y axes share: line, grid, label colour, where the labels go and how they read.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#,##0.##");

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int textColor = Color.BLACK;
    private int axisLineColor = Color.GRAY;
    private IAxisValueFormatter valueFormatter;

    protected int labelCount = 6;
    protected boolean forceLabels = false;
    protected float granularity = 0f;
    protected boolean centerAxisLabels = false;

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter == null) {
            return DEFAULT_FORMAT.format(value);
        }
        return valueFormatter.getFormattedValue(value, this);
    }

    /**
     * The label positions between min and max. Forced labels are labelCount evenly spaced ones
     * from min to max (one label sits at min); otherwise the step is range / labelCount rounded up
     * to 1, 2 or 5 times a power of ten, and at least the granularity. Centred labels move half a
     * step, between the plain positions.
     */
    public float[] computeLabels(float min, float max) {
        List<Float> positions = new ArrayList<>();
        float range = max - min;
        float epsilon = range * 1e-4f;
        if (forceLabels) {
            float step = labelCount == 1 ? range : range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                float position = min + i * step + (centerAxisLabels ? step / 2 : 0);
                if (position <= max + epsilon) {
                    positions.add(position);
                }
            }
        } else if (labelCount > 0 && range > 0) {
            double interval = Math.max(range / labelCount, granularity);
            double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
            double digit = interval / magnitude;
            // Every step here becomes 1, 2, 5 or 10 times a power of ten; MPAndroidChart keeps
            // steps of 3 or 4 and rounds only leading digits above 5 up to 10.
            interval = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
            for (double v = Math.floor(min / interval) * interval; v <= max + epsilon; v += interval) {
                double position = centerAxisLabels ? v + interval / 2 : v;
                if (position >= min - epsilon && position <= max + epsilon) {
                    positions.add((float) position);
                }
            }
        }
        float[] labels = new float[positions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = positions.get(i);
        }
        return labels;
    }
}
