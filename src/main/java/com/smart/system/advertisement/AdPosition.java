package com.smart.system.advertisement;

import java.util.UUID;

/**
 * Where and how large an ad is wanted: width and height in dp (0 = not set, the loader then
 * uses the screen), the express-draw size, the caller's position id and a request id that tags
 * the log lines and reports of one request.
 */
public class AdPosition {
    private int width;
    private int height;
    private float drawWidth;
    private float drawHeight;
    private String fromId;
    /**
     * This is the first 8 characters of a random UUID, which is exactly its first group of hex
     * digits, e.g. "3f2a9c1d".
     */
    private String reqId = UUID.randomUUID().toString().substring(0, 8);

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public float getDrawHeight() {
        return drawHeight;
    }

    public String getFromId() {
        return fromId;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * This lets a caller carry an existing request id over, so log lines of one request share it.
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        return "AdPosition{width=" + width + ", height=" + height + ", drawWidth=" + drawWidth
                + ", drawHeight=" + drawHeight + ", fromId=" + fromId + ", reqId=" + reqId + '}';
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called after build still change it.
         */
        private final AdPosition position = new AdPosition();

        public Builder setWidth(int width) {
            position.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            position.height = height;
            return this;
        }

        public Builder setDrawWidth(float drawWidth) {
            position.drawWidth = drawWidth;
            return this;
        }

        public Builder setDrawHeight(float drawHeight) {
            position.drawHeight = drawHeight;
            return this;
        }

        public Builder setFromId(String fromId) {
            position.fromId = fromId;
            return this;
        }

        public AdPosition build() {
            return position;
        }
    }
}
