/*
 * Feed item that marks an ad slot: it reports itself as an ad place and as the info stream data
 * type, and it forwards impression handling to the presenter along with the item view's context.
 * Its index is read from JSON under the key "index".
 */
package ticl.h.h.h.h.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean{
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();
    @SerializedName("index")
    private int mIndex;
    private String adId;

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    /**
     * Fixed display code for ad slots, distinct from the -22 used by NewsEntry and the -23 used by
     * NewsItemTopic.
     */
    @Override
    public int getDisplay() {
        return -21;
    }

    @Override
    public void handleNewsImpression(View itemView) {
        InfoStreamPresenterImpl.handleNewsImpression(itemView.getContext(),itemView,this);
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public String toString() {
        return "NewsCardItemAd{" +
                "mIndex=" + mIndex +
                ", adId='" + adId + '\'' +
                '}';
    }
}
