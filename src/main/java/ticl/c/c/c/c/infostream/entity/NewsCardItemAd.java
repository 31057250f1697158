/*
 * Marks an ad slot in the feed, holding the ad ID and its position index. It reports itself as an
 * ad place, uses the generic feed data type and the fixed display code -21, and passes impressions
 * on to InfoStreamPresenterImpl.
 */
package ticl.c.c.c.c.infostream.entity;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 广告占位
 */
public class NewsCardItemAd extends InfoStreamNewsBean
{
    public static final String CLASS_NAME = NewsCardItemAd.class.getSimpleName();

    private String adId;
    @SerializedName("index")
    private int mIndex;

    public String getAdId()
    {
        return adId;
    }

    public int getIndex()
    {
        return mIndex;
    }

    /**
     * Ignores any dataType set on the instance and always reports ITEM_TYPE_INFOSTREAM, which is
     * 13.
     */
    @Override
    public int getDataType()
    {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay()
    {
        return -21;
    }

    @Override
    public boolean isAdPlace()
    {
        return true;
    }

    /**
     * Uses the view's own Context for the presenter call.
     */
    @Override
    public void handleNewsImpression(View view)
    {
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    public void setAdId(String adId)
    {
        this.adId = adId;
    }

    public void setIndex(int index)
    {
        mIndex = index;
    }

    @Override
    public String toString()
    {
        return "NewsCardItemAd{"
                + "mIndex=" + mIndex
                + ", adId='" + adId + '\''
                + '}';
    }
}
