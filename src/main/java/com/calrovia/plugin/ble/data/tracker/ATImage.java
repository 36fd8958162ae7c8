/*
 * Holds a watch image as a width, height and byte array, all replaceable through setters. The
 * constructor and setImageBytes store the given array itself, so later changes the caller makes to
 * it show through getImageBytes.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.util.Arrays;

/**
 * 手表相关的图片
 */
public class ATImage {
    private int width;
    private int height;
    private byte[] imageBytes;

    public ATImage(int width, int height, byte[] imageBytes) {
        this.width = width;
        this.height = height;
        this.imageBytes = imageBytes;
    }

    /**
     * 获取图片的高度
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取图片字节流
     * @return
     */
    public byte[] getImageBytes() {
        return imageBytes;
    }

    /**
     * 获取图片的宽
     * @return
     */
    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Every image byte is printed through Arrays.toString, so the string grows with the image
        // size.
        return "ATImage{" +
                ", width=" + width +
                ", height=" + height +
                ", imageBytes=" + Arrays.toString(imageBytes) +
                '}';
    }
}
