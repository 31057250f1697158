/*
 * Plain holder for an image's width, height and optional aspect ratio, set at construction and
 * exposed through getters only.
 */
package com.smart.system.infostream.ui.newscard;

public class ImageSize {

    private int width;
    private int height;
    private int aspectRatio;

    public int getAspectRatio() {
        return aspectRatio;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * With this constructor aspectRatio stays at its default of 0.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int aspectRatio) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }
}
