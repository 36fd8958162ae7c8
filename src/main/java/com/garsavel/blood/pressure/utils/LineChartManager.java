/*
 * Styles an MPAndroidChart LineChart and fills it with series built from ChartsData. The
 * constructor caches the chart's two Y axes and its X axis. initChart applies axis, legend and
 * touch settings for either a detail mode or a compact mode. Either showLineChart overload then
 * turns bean values into entries at x positions 0, 1, 2 and so on, and installs an X label
 * formatter that maps a position back to that bean's trade date. It finishes by setting the data,
 * after setDescription has called invalidate. The formatters go onto the axes cached from the
 * constructor's chart, while the data goes to the chart passed as an argument.
 */
package com.garsavel.blood.pressure.utils;

import android.content.Context;
import android.graphics.Color;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.module.database.entity.ChartsBean;
import com.garsavel.blood.pressure.module.database.entity.ChartsData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {

    /**
     * This is the chart whose axes are cached below; initChart configures only this chart.
     */
    private LineChart lineChart;

    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    private LimitLine limitLine;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();

    }

    /**
     * number is the count of points to be shown. It fixes the X range at 0 to number - 1, matching
     * the entry indices that showLineChart uses. isDateDetail switches between the detail style,
     * with grid lines, white Y labels, drag and no scaling, and the compact style, with hidden Y
     * labels and scaling allowed.
     */
    public void initChart(int number, boolean isDateDetail) {

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // In detail mode with more than 7 points, about 7 labels are requested and the rest are
        // reached by dragging. Otherwise the label count is forced to exactly number, so 5 points
        // give 5 labels.
        if (isDateDetail && number > 7){
            xAxis.setLabelCount(7);
        }else {
            xAxis.setLabelCount(number,true);
        }
        xAxis.setAxisMaximum(number - 1);
        xAxis.setAxisMinimum(0);
        // With a single point, the minimum and maximum are both 0, so the label is centred rather
        // than placed at an edge.
        if (number == 1){
            xAxis.setCenterAxisLabels(true);
        }else {
            xAxis.setCenterAxisLabels(false);
        }
        xAxis.setDrawAxisLine(true);
        if (number > 1){
            xAxis.setAvoidFirstLastClipping(true);
        }else{
            xAxis.setAvoidFirstLastClipping(false);
        }
        xAxis.setDrawGridLines(false);

        if (isDateDetail){
            leftYAxis.setDrawGridLines(true);
        }else{
            leftYAxis.setDrawGridLines(false);
        }
        leftYAxis.setDrawAxisLine(true);
        rightYaxis.setDrawAxisLine(true);
        rightYaxis.setDrawGridLines(false);

        rightYaxis.setTextColor(Color.TRANSPARENT);
        if (isDateDetail){
            leftYAxis.setTextColor(Color.WHITE);
        }else{
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        // The X labels and all axis lines are made transparent, so the X formatter installed later
        // affects spacing but shows no visible text.
        xAxis.setTextColor(Color.TRANSPARENT);
        rightYaxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        rightYaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightYaxis.setXOffset(5);
        if (isDateDetail){
            leftYAxis.setXOffset(10);
        }
        legend = lineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setTextSize(12f);
        //显示位置  左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);

        lineChart.setDrawGridBackground(false);

        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.setDrawBorders(false);
        // Drag is turned on only for detail charts with more than 7 points. In every other case
        // the chart's existing drag setting is left as it was.
        if(isDateDetail){
            if (number > 7){
                lineChart.setDragEnabled(true);
            }
        }
        if(isDateDetail){
            lineChart.setScaleEnabled(false);
        }else{
            lineChart.setScaleEnabled(true);
        }
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.animateY(1500);
        lineChart.animateX(1500);
        lineChart.getDescription().setEnabled(false);
        lineChart.setExtraBottomOffset(-20);

    }

    /**
     * In detail mode the line is white and the circles show the series colour. In compact mode the
     * line takes the colour and no circles are drawn. Values are hidden and fill is off, so the
     * fill colour has no visible effect. A null mode gives a cubic Bezier curve, although both
     * callers here pass LINEAR.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode, boolean isDetail) {
        if (isDetail){
            lineDataSet.setColor(Color.WHITE);
        }else {
            lineDataSet.setColor(color);
        }
        lineDataSet.setCircleColor(color);
        //线宽
        lineDataSet.setLineWidth(1f);
        //显示的圆形大小
        lineDataSet.setCircleRadius(4f);
        if (isDetail){
            lineDataSet.setDrawCircles(true);
        }else {
            lineDataSet.setDrawCircles(false);
        }
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(16f);
        //设置隐藏数值
        lineDataSet.setDrawValues(false);
        //设置折线图填充
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (mode == null){
            //设置曲线展示为圆滑曲线（如果不设置则默认折线）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }else{

            lineDataSet.setMode(mode);
        }

    }


    /**
     * Draws one compact-style series from getBarChartsBean. A null ChartsData returns at once and
     * leaves the chart unchanged. A null or empty bean list still replaces the chart's data with
     * an empty LineData.
     */
    public void showLineChart(LineChart lineChart, ChartsData chartsData, int color) {

        if (chartsData == null) {
            return;
        }
        final List<ChartsBean> barChartsBean = chartsData.getBarChartsBean();

        List<ILineDataSet> dataSets = new ArrayList<>();

        // an empty source still resets the chart with empty data
        if (barChartsBean != null && !barChartsBean.isEmpty()) {
            List<Entry> lineEntries;
            lineEntries = new ArrayList<>();
            for (int i = 0; i < barChartsBean.size(); i++) {
                ChartsBean barBean = barChartsBean.get(i);
                lineEntries.add(new Entry(i, (float) barBean.getValue()));
            }
            // The formatter keeps a reference to the bean list. A negative position becomes 0, and
            // positions past the end wrap around: with 5 beans, a value of 7 gives index 2.
            xAxis.setValueFormatter((value, axis) -> {
                int pos = (int) value;
                if (pos < 0) {
                    pos = 0;
                }
                pos %= barChartsBean.size();
                ChartsBean bean = barChartsBean.get(pos);
                return bean.getTradeDate();
            });

            // Left Y labels are formatted with Constant.DecimalFormat2, although initChart makes
            // them transparent outside detail mode.
            leftYAxis.setValueFormatter((value, axis) -> Constant.DecimalFormat2.format(value));

            LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR, false);
            dataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(dataSets);

        setDescription(lineChart, "");

        lineChart.setData(lineData);
    }
    /**
     * Draws one detail-style series for each non-null, non-empty inner list of getChartsBean. The
     * first series gets the 55acf1 colour, the second the 1df5e6 colour, and the third and any
     * later ones share the fe6b90 colour.
     */
    public void showLineChart(Context context,LineChart lineChart, ChartsData chartsData) {

        if (chartsData == null) {
            return;
        }

        List<List<ChartsBean>> lineData = chartsData.getChartsBean();

        List<ILineDataSet> dataSets = new ArrayList<>();

        if (lineData != null && !lineData.isEmpty() ) {
            for (int j = 0; j < lineData.size();j++) {
                final List<ChartsBean> listData = lineData.get(j);
                List<Entry> lineEntries = new ArrayList<>();
                if (listData == null || listData.isEmpty() ) {
                    continue;
                }
                for (int i = 0; i < listData.size(); i++) {
                    ChartsBean barBean = listData.get(i);
                    lineEntries.add(new Entry(i, (float) barBean.getValue()));
                }
                // The X formatter is replaced on each pass through the loop, so the last non-empty
                // series supplies the date labels for every series.
                xAxis.setValueFormatter((value, axis) -> {
                    int pos = (int) value;
                    if (pos < 0) {
                        pos = 0;
                    }
                    pos %= listData.size();
                    ChartsBean bean = listData.get(pos);
                    return bean.getTradeDate();
                });

                leftYAxis.setValueFormatter((value, axis) -> Constant.DecimalFormat2.format(value));
                // The ratio makes about 7 points fill the view. For example, 21 entries give a
                // zoom of 3, and anything under 7 entries is kept at 1 so the chart is never
                // shrunk. Like the formatter, the zoom and scroll are redone for each series, and
                // the last one applied is what remains.
                float ratio = lineEntries.size() / 7f;
                if (ratio < 1){
                    ratio = 1;
                }
                lineChart.zoom(0,1,0,0);
                lineChart.zoom(ratio,1,0,0);
                // The view scrolls to the last index, so the newest point is on screen.
                lineChart.moveViewToX(listData.size()-1);
                LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
                if(j == 0){
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.pressure_text_55acf1), LineDataSet.Mode.LINEAR,true);
                }else if(j == 1){
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.pressure_text_1df5e6), LineDataSet.Mode.LINEAR,true);
                }else{
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.pressure_text_fe6b90), LineDataSet.Mode.LINEAR,true);
                }
                dataSets.add(lineDataSet);
            }
        }

        LineData data = new LineData(dataSets);

        setDescription(lineChart, "");

        //刷新数据
        lineChart.setData(data);
    }

    /**
     * An empty text is set on a new Description, and invalidate asks the chart to redraw; both
     * show methods call this just before setData.
     */
    public void setDescription(LineChart lineChart, String des) {
        Description description = new Description();
        description.setText(des);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

}
