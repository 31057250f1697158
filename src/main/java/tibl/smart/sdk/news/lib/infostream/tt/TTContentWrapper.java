/*
 * Holds the state shared by a card's content area: the constructor copies the channel, error view,
 * content container and page from the given news card view, and subclasses build their content on
 * it. It also keeps a per-group count map and a flag that initDPWidgetFragment sets and
 * isFragmentAdded reports. Subclasses supply back-press and destroy handling; show and hide do
 * nothing unless overridden.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TTNewsCardView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    protected Activity mActivity;
    protected TTNewsCardView mNewsCardView;
    protected FrameLayout mContentCntr;
    protected NewsCardPagerErrorView mErrorView;
    protected ChannelBean mChannel;
    protected final PrireRaPage mPrireRaPage;
    protected boolean mIsFragmentAdded;
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();


    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        this.mActivity = activity;
        this.mChannel = newsCardView.getChannelBean();
        this.mNewsCardView = newsCardView;
        this.mErrorView = newsCardView.getErrorView();
        this.mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }

    /**
     * A null map gives null, but a missing key or a null value gives the text "null", because
     * String.valueOf turns a null object into that string.
     */
    public static String getValue(Map<String, Object> data, String key) {
        String val = null;
        if (data != null) {
            Object object = data.get(key);
            val = String.valueOf(object);
        }
        return val;
    }

    /**
     * Overwrites the stored count for the group rather than adding to it; a null group is ignored.
     */
    protected void addClickCount(String group, int adCount) {
        if (group != null) {
            mDramaAdClickCount.put(group, adCount);
        }
    }


    /**
     * Returns 0 for any group with no entry, including a null group.
     */
    protected int getClickCount(String group) {
        int adCount = 0;
        Integer count = mDramaAdClickCount.get(group);
        if (count != null) {
            adCount = count.intValue();
        }
        return adCount;
    }

    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean isVisibleToUser) {

    }

    public abstract boolean onBackPressed();

    public abstract void onDestroy();


    public void hide() {

    }
}
