/*
 * Base class for wrappers that place a widget's content into a news card's content container. The
 * constructor reads the channel, error view, container and PrireRaPage from the given
 * TTNewsCardView, so subclasses can use these fields straight away. Subclasses must supply
 * onDestroy and onBackPressed, and override initDPWidgetFragment to attach their widget. A private
 * map keeps a click count for each id.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.HashMap;
import java.util.Map;

public abstract class TTContentWrapper {

    /**
     * Maps an id to its last stored count. It is only written through addClickCount and only read
     * through getClickCount.
     */
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();
    protected TTNewsCardView mNewsCardView;
    protected ChannelBean mChannel;
    protected FrameLayout mContentCntr;
    protected Activity mActivity;
    protected NewsCardPagerErrorView mErrorView;
    protected boolean mIsFragmentAdded;
    protected final PrireRaPage mPrireRaPage;

    public TTContentWrapper(Activity activity, TTNewsCardView ttNewsCardView) {
        mActivity = activity;
        mChannel = ttNewsCardView.getChannelBean();
        mNewsCardView = ttNewsCardView;
        mErrorView = ttNewsCardView.getErrorView();
        mContentCntr = ttNewsCardView.getContentCntr();
        mPrireRaPage = ttNewsCardView.getPrireRaPage();
    }

    /**
     * Replaces any earlier count for the id rather than adding to it. A null id is skipped, so
     * getClickCount(null) always returns 0.
     */
    protected void addClickCount(String id, int count) {
        if (id != null) {
            mDramaAdClickCount.put(id, count);
        }
    }

    protected int getClickCount(String id) {
        Integer integer = mDramaAdClickCount.get(id);
        return integer != null ? integer : 0;
    }

    /**
     * Overrides should call this first so that isFragmentAdded reports true once the widget is
     * attached.
     */
    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean visible) {
    }

    public void hide() {
    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();

    /**
     * String.valueOf turns a missing key or a null value into the text "null", so getValue(map,
     * "x") on a map without "x" returns "null". A real null comes back only when the map itself is
     * null.
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            return String.valueOf(map.get(key));
        }
        return null;
    }
}
