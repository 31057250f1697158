/*
 * Marks an ad slot in the feed. isAdPlace is true, getDisplay and getDataType return fixed values
 * that override the parent's, and impressions are forwarded to InfoStreamPresenterImpl with the
 * view's own context. mIndex is saved under the key "index", while adId has no annotation, so Gson
 * uses the field name.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 信息流中的广告位条目
 */
public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    @SerializedName("index")
    private int mIndex;
    private String adId;

    public String getAdId() {
        return adId;
    }

    @Override
    public int getDisplay() {
        return -21;
    }

    public int getIndex() {
        return mIndex;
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
        this.mIndex = index;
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

}
