/*
 * Fixes a width, height and text size for each image kind, exposed as public final fields so
 * callers read them directly.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * 图片类型
 */
public enum ATImageSize {

    /**
     * 来电图片
     */
    IncomingCall(288, 128, 30),
    /**
     * 天气信息
     */
    WeatherInfo(320, 32, 25),
    /**
     * 音乐信息
     */
    MusicInfo(1000, 28, 26),
    /**
     * Iot设备图片
     */
    IotDevice(120, 120, 30),
    /**
     * 其他图片
     */
    Other(288, 440, 30);

    /**
     * 图片的宽度
     */
    public final int width;
    /**
     * 图片的高度
     */
    public final int height;
    /**
     * 图片文字的大小
     */
    public final int textSize;

    /**
     * Example: MusicInfo is 1000 wide and 28 high with text size 26.
     */
    private ATImageSize (int width, int height, int textSize) {
        this.width = width;
        this.height = height;
        this.textSize = textSize;
    }
}
