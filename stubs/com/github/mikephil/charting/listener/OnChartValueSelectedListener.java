// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: told which
// entry a tap on the chart selected, or that it selected none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
