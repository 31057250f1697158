package com.smart.sdk.zhitouadvertise;

/** Request of a zhitou splash ad: its size in pixels (0 means "the screen's"). */
public class AdConfig {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
