/*
 * Feed entry that stands for an ad slot. It carries an ad id and a position index, reports itself
 * as an ad place, and hands impression handling to InfoStreamPresenterImpl along with the ad
 * view's context.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    private String adId;
    /**
     * Serialized under the key "index"; adId keeps Gson's default field-name key.
     */
    @SerializedName("index")
    private int mIndex;

    public NewsCardItemAd() {
    }

    public String getAdId() {
        return adId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public void handleNewsImpression(View adView) {
        InfoStreamPresenterImpl.handleNewsImpression(adView.getContext(), adView, this);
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

    /**
     * Both codes are fixed (data type 13, display -21), whatever fields are set.
     */
    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public int getDisplay() {
        return -21;
    }

    @Override
    public boolean isAdPlace() {
        return true;
    }
}
