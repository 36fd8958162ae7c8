/*
 * Maps a device model code to the pixel sizes used for watch-face images. Each constant pairs a
 * background width and height with a smaller preview width and height, and getStyle looks a
 * constant up by its code.
 */
package com.calrovia.plugin.ble.data.tracker;

import android.text.TextUtils;

/**
 * 表盘推送的样式
 */
public enum WFImageStyle {
    RealmeWatch("432R0", 320, 320, 230, 230),
    RealmeWatchPro("436R0", 360, 360, 260, 260),
    RealmeWatchS("450R0", 320, 385, 222, 267),
    OneWOne("437R0", 240, 240, 148, 148),
    OneWOne2("437B0", 240, 240, 148, 148),
    OneFOne("456B0", 120, 240, 90, 180),
    OneFOne2("456R0", 120, 240, 90, 180);
    private int bgWidth;
    private int bgHeight;

    private int preWidth;
    private int preHeight;
    private String model;

    WFImageStyle(String model, int bgWidth, int bgHeight, int preWidth, int preHeight) {
        this.model = model;
        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;
        this.preWidth = preWidth;
        this.preHeight = preHeight;
    }

    /**
     * Compares codes ignoring case and returns the first match in declaration order, so "437r0"
     * finds the entry for 437R0. A null, empty or unknown code gives null.
     */
    public static WFImageStyle getStyle(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        WFImageStyle[] values = values();
        for (WFImageStyle style : values) {
            if (style.getModel().equalsIgnoreCase(model)) {
                return style;
            }
        }
        return null;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public String getModel() {
        return model;
    }

    public int getPreHeight() {
        return preHeight;
    }

    public int getPreWidth() {
        return preWidth;
    }
}
