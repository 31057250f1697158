/*
 * Base for the pages shown inside a TT news card. The constructor takes the channel, error view,
 * content container and page from the card. Subclasses build and attach their SDK widget in
 * initDPWidgetFragment and release it in onDestroy. The class also keeps per-key click counts and
 * a helper for reading SDK callback maps.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.HashMap;
import java.util.Map;

public abstract class TTContentWrapper {

    protected Activity mActivity;
    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected ChannelBean mChannel;
    protected boolean mIsFragmentAdded;  // 是否已初始化 DP widget fragment
    private HashMap<String,Integer> mDramaAdClickCount = new HashMap<>();
    protected final PrireRaPage mPrireRaPage;

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        this.mActivity = activity;
        this.mChannel = newsCardView.getChannelBean();
        this.mNewsCardView = newsCardView;
        this.mErrorView = newsCardView.getErrorView();
        this.mContentCntr = newsCardView.getContentCntr();
        this.mPrireRaPage = newsCardView.getPrireRaPage();
    }

    /**
     * Subclasses that override this must call super, so that isFragmentAdded reports true.
     */
    public void initDPWidgetFragment(Activity activity) {
        this.mIsFragmentAdded = true;
    }

    public abstract boolean onBackPressed();

    public abstract void onDestroy();

    public void show(boolean force) {
    }

    public void hide() {
    }

    public boolean isFragmentAdded() {
        return this.mIsFragmentAdded;
    }

    /**
     * Returns null only when the map is null. A missing key or a null value gives the string
     * "null" from String.valueOf, so check for that text rather than for null.
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            Object object = map.get(key);
            return String.valueOf(object);
        }
        return null;
    }

    protected int getClickCount(String key) {
        Integer count = mDramaAdClickCount.get(key);
        return count != null ? count : 0;
    }

    /**
     * Stores count as given and replaces any earlier value instead of adding to it. To increment,
     * pass getClickCount(key) + 1. A null key is ignored.
     */
    protected void addClickCount(String key, int count) {
        if (key != null) {
            mDramaAdClickCount.put(key, count);
        }
    }
}
