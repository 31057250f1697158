/*
 * Feed entry that marks an ad slot, holding an ad id and a position index. It reports display -21
 * and the infostream data type, and answers true to isAdPlace. Impressions go to the presenter
 * together with the view's own context.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class NewsCardItemAd extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    private String adId;
    /**
     * Written to JSON under "index", while adId keeps its field name.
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
    public void handleNewsImpression(View view) {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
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
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }


    @Override
    public int getDisplay() {
        return -21;
    }

    @Override
    public boolean isAdPlace(){return true;}
}
