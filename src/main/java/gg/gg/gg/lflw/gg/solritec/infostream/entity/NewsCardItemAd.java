/*
 * Ad placeholder item in the feed. It reports the infostream data type, a fixed display code of
 * -21, and isAdPlace true so that list code can treat it as an ad slot. mIndex is serialized as
 * "index" and records the item's position in the list, while adId carries the ad unit. Impressions
 * are handed to the presenter's static handler.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * <p>广告列表新闻实体</p>
 *
 */
public class NewsCardItemAd extends InfoStreamNewsBean  {
    /**
     * <p>调试标签</p>
     */
    public final static String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    /**
     * <p>在列表中的位置</p>
     */
    @SerializedName("index")
    private int mIndex;
    /**
     * 广告id
     */
    private String adId;

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        return -21;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
    @Override
    public boolean isAdPlace() {
        return true;
    }

    /**
     * <p>处理新闻曝光</p>
     *
     * @param view 曝光的视图
     */
    @Override
    public void handleNewsImpression(View view) {
        // The view must be non-null, because the context passed to the presenter is taken from it.
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(),view,this);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    @Override
    public String toString() {
        return "NewsCardItemAd{" +
                "mIndex=" + mIndex +
                ", adId='" + adId + '\'' +
                '}';
    }
}
