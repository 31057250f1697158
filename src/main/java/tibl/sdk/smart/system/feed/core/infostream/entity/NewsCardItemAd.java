/*
 * Marks a slot in the info stream reserved for a custom ad, keeping its list index and ad id. It
 * reports itself as an ad place, uses the info stream data type, and hands impression handling to
 * InfoStreamPresenterImpl together with the view's own context.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamPresenterImpl;

//自定义广告类型
public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();
    /**
     * Stored in JSON under the key index; adId carries no annotation, so Gson uses its field name.
     */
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

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        // Fixed display code for this type; NewsEntry and NewsItemTopic return their own distinct
        // negative codes.
        return -21;
    }
}
