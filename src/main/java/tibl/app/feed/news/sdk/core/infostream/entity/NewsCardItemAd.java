/*
 * Ad placeholder item in the feed list. It reports the info-stream data type, a fixed display code
 * and isAdPlace() == true, and it passes impression handling to InfoStreamPresenterImpl together
 * with the container's context. Its position is serialized under "index".
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();
    private String adId;
    @SerializedName("index")
    private int mIndex;

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getDataType() {
        // Returns the same constant regardless of dataType, so setDataType has no effect on this
        // class.
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }
    @Override
    public int getDisplay() {
        // Fixed display code for ad items; NewsEntry and NewsItemTopic return their own distinct
        // constants.
        return -21;
    }
    @Override
    public boolean isAdPlace() {
        return true;
    }
    @Override
    public void handleNewsImpression(View adContainer) {
        // adContainer must be non-null because its context is read before the presenter call.
        InfoStreamPresenterImpl.handleNewsImpression(adContainer.getContext(), adContainer, this);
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
