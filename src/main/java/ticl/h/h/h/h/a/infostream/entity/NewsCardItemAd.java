/*
 * Ad slot in the feed: a news bean that always reports itself as an ad place, with data type 13
 * and display code -21, carrying its index and ad id. Impression handling goes to
 * InfoStreamPresenterImpl, which gets the item view and its context.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    /**
     * Only the index has an explicit JSON key; adId is written under Gson's default field name.
     */
    @SerializedName(value = "index")
    private int mIndex;
    private String adId;

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public void handleNewsImpression(View itemView) {
        InfoStreamPresenterImpl.handleNewsImpression(itemView.getContext(), itemView, this);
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

    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }

    @Override
    public int getDisplay() {
        return -21;
    }
}
