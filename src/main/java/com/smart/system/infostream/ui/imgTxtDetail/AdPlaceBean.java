/*
 * Holds an ad id and ad position id, both set once at construction, plus a count that starts at
 * zero and grows by one per addExpCount call.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

public class AdPlaceBean {
    String adId;
    String adPosId;
    private int expCount;


    public AdPlaceBean(String adId, String adPosId) {
        this.adId = adId;
        this.adPosId = adPosId;
    }

    public void addExpCount(){
        expCount++;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getExpCount() {
        return expCount;
    }
}
