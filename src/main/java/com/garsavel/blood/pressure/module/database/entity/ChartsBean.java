package com.garsavel.blood.pressure.module.database.entity;

/**
 * One chart point: the x axis label and the value drawn at it.
 */
public class ChartsBean {
    /**
     * Set from an int but kept as text: day 5 is stored as "5", with no leading zero.
     */
    private String tradeDate;
    private float value;

    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * Takes the reading's day number and keeps it as the label text.
     */
    public void setTradeDate(int tradeDate) {
        this.tradeDate = String.valueOf(tradeDate);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
