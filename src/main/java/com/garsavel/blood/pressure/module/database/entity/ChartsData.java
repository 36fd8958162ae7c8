/*
 * Holds everything needed to draw one chart, delivered as a network response: y-axis bounds and
 * label counts, a baseline, a caption with its value and change text, and the point series for
 * line and bar charts. It only stores and returns values and checks nothing, so yMinValue staying
 * below yMaxValue and the label counts being positive depend on whoever fills it.
 */
package com.garsavel.blood.pressure.module.database.entity;

import cn.oblenix.common.core.module.network.Response;

import java.util.List;

public class ChartsData extends Response{
    private String target;//血压--收缩压
    private float yMinValue;// y 轴 左边最小值
    private float yMaxValue;// y 轴 左边最大值
    private int xLabelCount;// x 轴的 数据数量
    private int yLabelCount;// y 轴的 数据数量
    /**
     * Stored apart from the y bounds, so nothing here keeps it between yMinValue and yMaxValue.
     */
    private float baseline;//measure_target
    private String name;//今天
    private String value;//23kg
    private String change;
    /**
     * One inner list per line series, each holding that series' points; the getter hands back this
     * same reference, so changes made by callers show up here.
     */
    private List<List<ChartsBean>> chartsBean;//折线
    /**
     * A single flat list, one level shallower than chartsBean.
     */
    private List<ChartsBean> barChartsBean;//柱状


    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public float getyMinValue() {
        return yMinValue;
    }

    public void setyMinValue(float yMinValue) {
        this.yMinValue = yMinValue;
    }

    public float getyMaxValue() {
        return yMaxValue;
    }

    public void setyMaxValue(float yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    public int getxLabelCount() {
        return xLabelCount;
    }

    public void setxLabelCount(int xLabelCount) {
        this.xLabelCount = xLabelCount;
    }

    public int getyLabelCount() {
        return yLabelCount;
    }

    public void setyLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    public float getBaseline() {
        return baseline;
    }

    public void setBaseline(float baseline) {
        this.baseline = baseline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public List<List<ChartsBean>> getChartsBean() {
        return chartsBean;
    }

    public void setChartsBean(List<List<ChartsBean>> chartsBean) {
        this.chartsBean = chartsBean;
    }

    public List<ChartsBean> getBarChartsBean() {
        return barChartsBean;
    }

    public void setBarChartsBean(List<ChartsBean> barChartsBean) {
        this.barChartsBean = barChartsBean;
    }
}
