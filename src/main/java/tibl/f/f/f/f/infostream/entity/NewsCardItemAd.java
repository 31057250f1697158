/*
 * Ad slot item placed in the feed list. It reports itself as an ad place with the infostream data
 * type and display value -21. It stores the ad id and the position among the news items where the
 * ad goes, and hands impressions to the presenter.
 */
package tibl.f.f.f.f.infostream.entity;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 广告
 */
public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    @SerializedName("index")
    private int mIndex; // 当前广告需要存放在的位置. ad列表中, 当前广告需要排在资讯的第几个
    private String adId;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return "NewsCardItemAd{" +
                "mIndex=" + mIndex +
                ", adId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }

    @Override
    public int getDataType() {
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        return -21;
    }

    @Override
    public void handleNewsImpression(View view) {
        // The item holds no Context, so the view's context is passed on.
        Context ctx = view.getContext();
        InfoStreamPresenterImpl.handleNewsImpression(ctx, view, this);
    }
}
