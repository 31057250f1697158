/*
 * Holds what a content wrapper shares with the news card view it is attached to. The constructor
 * copies the card's channel, error view, content container and page, so a wrapper only reflects
 * the card as it was when the wrapper was built. Subclasses must supply onDestroy and
 * onBackPressed. An override of initDPWidgetFragment has to call this version, because that call
 * alone sets the flag that isFragmentAdded reports.
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected final PrireRaPage mPrireRaPage;

    protected boolean mIsFragmentAdded;

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView = newsCardView.getErrorView();
        mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }

    /**
     * Returns null only when the map itself is null; otherwise whatever the map holds for the key
     * is passed through String.valueOf.
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            return String.valueOf(map.get(key));
        }
        return null;
    }

    /**
     * Per-id counts. addClickCount stores the given number rather than adding to it, so a second
     * call for the same id replaces the first count.
     */
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * A null id is dropped, so nothing is ever stored under a null key.
     */
    protected void addClickCount(String id, int count) {
        if (id != null) {
            mDramaAdClickCount.put(id, count);
        }
    }

    /**
     * Ids never stored read as 0, which also avoids unboxing a null Integer.
     */
    protected int getClickCount(String id) {
        Integer value = mDramaAdClickCount.get(id);
        return value != null ? value : 0;
    }

    public abstract void onDestroy();

    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public abstract boolean onBackPressed();

    public void hide() {

    }

    public void show(boolean refresh) {

    }
}
