/*
 * Base for wrappers that host an SDK content widget inside a news card view. The constructor pulls
 * the channel, error view, content container and page object from that card. Subclasses build the
 * widget and attach it in initDPWidgetFragment, and must supply onDestroy and onBackPressed. A
 * per-key click counter map is also available to them.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;

import java.util.HashMap;
import java.util.Map;

public abstract class TTContentWrapper {
    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected final PrireRaPage mPrireRaPage;
    /**
     * Set to true by initDPWidgetFragment and never cleared here, so overrides must call super or
     * isFragmentAdded stays false.
     */
    protected boolean mIsFragmentAdded;

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView = newsCardView.getErrorView();
        mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }


    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public abstract void onDestroy();

    public void show(boolean force) {

    }


    public void hide() {

    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    /**
     * Returns the string "null", not null, when the key is absent or maps to null, since
     * String.valueOf(Object) turns null into "null". Only a null map yields a real null.
     */
    public static String getValue(Map<String, Object> map, String key) {
        return map != null ? String.valueOf(map.get(key)) : null;
    }

    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * Keys never stored read as 0.
     */
    protected int getClickCount(String key) {
        Integer integer = mDramaAdClickCount.get(key);
        return integer != null ? integer : 0;
    }

    /**
     * Overwrites rather than adds, so counting one more click means passing getClickCount(key) +
     * 1. A null key is ignored.
     */
    protected void addClickCount(String key, int value) {
        if (key != null) {
            mDramaAdClickCount.put(key, value);
        }
    }

    public abstract boolean onBackPressed();
}
