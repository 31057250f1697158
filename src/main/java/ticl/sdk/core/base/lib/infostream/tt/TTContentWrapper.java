/*
 * Holds the state shared by content wrappers built on a news card view. The constructor copies the
 * card's channel, error view, content container and page, and subclasses mount their content into
 * that container. initDPWidgetFragment sets the flag that isFragmentAdded reports, and a map keeps
 * click counts per drama id.
 */
package ticl.sdk.core.base.lib.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.newscard.view.TTNewsCardView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    protected final PrireRaPage mPrireRaPage;
    protected boolean mIsFragmentAdded;
    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;
    /**
     * Keyed by drama id; entries are written only through addClickCount.
     */
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();
    protected FrameLayout mContentCntr;
    protected Activity mActivity;
    protected ChannelBean mChannel;

    /**
     * The card view is dereferenced at once, so it must not be null.
     */
    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView = newsCardView.getErrorView();
        mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }

    /**
     * A null map gives null, but a missing key or a null value gives the text "null" from
     * String.valueOf.
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            Object o = map.get(key);
            return String.valueOf(o);
        }
        return null;
    }

    protected void addClickCount(String dramaId, int clickCount) {
        // A null id is ignored; a repeated id overwrites the earlier count rather than adding to
        // it.
        if (dramaId != null) {
            mDramaAdClickCount.put(dramaId, clickCount);
        }
    }

    protected int getClickCount(String dramaId) {
        // Unknown ids yield 0, so a fresh id reads as never clicked.
        Integer integer = mDramaAdClickCount.get(dramaId);
        if (integer != null) {
            return integer;
        }
        return 0;
    }

    public void initDPWidgetFragment(Activity act) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean isRefresh) {

    }

    public void hide() {

    }

    public abstract boolean onBackPressed();

    public abstract void onDestroy();
}
