/*
 * Mutable parameter holder for one ad request: a position id, an ad id, a width and height in dp,
 * and a list index. Each setter returns this, so a request can be built in one chained expression.
 */
package com.smart.system.infostream.ui.ad;

public class ReqAdParams {

    private String posId;
    private String adId;
    private int widthDp;
    private int heightDp;
    /**
     * Stays -1 until setListIndex is called.
     */
    private int listIndex = -1;

    public String getAdId() {
        return adId;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getListIndex() {
        return listIndex;
    }

    public String getPosId() {
        return posId;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public ReqAdParams setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public ReqAdParams setHeightDp(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    public ReqAdParams setListIndex(int listIndex) {
        this.listIndex = listIndex;
        return this;
    }

    public ReqAdParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ReqAdParams setWidthDp(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    @Override
    public String toString() {
        // The hex hashCode tells apart instances that hold equal fields. listIndex is the only
        // field left out of this string.
        return "ReqAdParams-" + Integer.toHexString(hashCode()) + "{" +
                "posId='" + posId + '\'' +
                ", adId='" + adId + '\'' +
                ", widthDp=" + widthDp +
                ", heightDp=" + heightDp +
                '}';
    }
}
