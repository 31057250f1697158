/*
 * Base for objects that embed an SDK feed layout into a DyFeedCardView and receive its lifecycle
 * calls. It keeps the activity, the card view and the card's channel. Create, resume, pause, start
 * and stop default to no-ops, while destroy and back handling are left to subclasses.
 */
package com.smart.system.infostream.ui.newscard.douyin;

import android.app.Activity;

import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.ui.newscard.view.DyFeedCardView;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsDyFeedWrapper {
    protected Activity mActivity;
    protected boolean mIsFragmentAdded;

    protected final DyFeedCardView mNewsCardView;

    protected ChannelBean mChannel;

    public AbsDyFeedWrapper(Activity activity, DyFeedCardView newsCardView) {
        mActivity = activity;
        // The channel is captured once here, so a later channel change on the card is not seen.
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
    }

    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();


    /**
     * A null map gives null; a missing key or a null value gives the text "null".
     */
    public static String getValue(Map<String, Object> extraMap, String key) {
        if (extraMap != null) {
            return String.valueOf(extraMap.get(key));
        }
        return null;
    }

    protected void addClickCount(String adPosition, int num) {
        if (adPosition != null) {
            mDramaAdClickCount.put(adPosition, num);
        }
    }

    /**
     * Positions that were never stored count as 0.
     */
    protected int getClickCount(String adPosition) {
        Integer click = mDramaAdClickCount.get(adPosition);
        if (click != null) {
            return click;
        }
        return 0;
    }

    public void onCreate() {
    }

    /**
     * Subclasses call this first, so the flag is set even when no layout gets created.
     */
    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void onResume() {
    }

    public void onPause() {
    }


    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();

    protected boolean isResumed() {
        return mNewsCardView.isResumed();
    }
}
