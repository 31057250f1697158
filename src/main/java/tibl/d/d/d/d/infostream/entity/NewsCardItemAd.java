/*
 * Feed item marking an ad slot. It carries the ad place id and the news index at which the ad
 * goes, reports itself as an ad place, and passes impression handling to InfoStreamPresenterImpl
 * with the view's context.
 */
package tibl.d.d.d.d.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 流插广告
 */
public class NewsCardItemAd extends InfoStreamNewsBean {
    /**
     * Matches the className that an instance of exactly this class writes into its JSON.
     */
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();
    @SerializedName("index")
    private int mIndex;//广告位置：第几条新闻
    private String adId;//广告位id

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getDataType() {
        // Fixed value, regardless of the inherited dataType field.
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        // Fixed display code, distinct from NewsEntry's -22 and NewsItemTopic's -23.
        return -21;
    }

    @Override
    public void handleNewsImpression(View view) {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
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
