/*
 * Feed item that marks an ad slot. isAdPlace is true, the data type is fixed to the info stream
 * value whatever setDataType stored, and impressions go to the presenter together with the item
 * view's context.
 */
package ticl.c.c.c.c.a.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 新闻广告
 *
 */
public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();
    /**
     * 广告id
     */
    private String adId;
    /**
     * 位置索引
     */
    @SerializedName("index")
    private int mIndex;

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public void handleNewsImpression(View item) {
        InfoStreamPresenterImpl.handleNewsImpression(item.getContext(), item, this);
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
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        // Fixed display code -21, distinct from NewsEntry's -22 and NewsItemTopic's -23.
        return -21;
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }
}
