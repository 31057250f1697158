/*
 * Abstract base for content shown inside a news card. The constructor copies the channel, error
 * view, content container and page out of the given TTNewsCardView, so subclasses use these fields
 * instead of the card. It also keeps per-channel click counts and a flag that is set once a
 * fragment is placed.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {

    protected final PrireRaPage mPrireRaPage;
    protected ChannelBean mChannel;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected TTNewsCardView mNewsCardView;
    protected Activity mActivity;
    protected boolean mIsFragmentAdded;

    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * The card's getters are read only once, here, and ttNewsCardView must be non-null.
     */
    public TTContentWrapper(Activity act, TTNewsCardView ttNewsCardView) {
        mActivity = act;
        mChannel = ttNewsCardView.getChannelBean();
        mNewsCardView = ttNewsCardView;
        mErrorView = ttNewsCardView.getErrorView();
        mContentCntr = ttNewsCardView.getContentCntr();
        mPrireRaPage = ttNewsCardView.getPrireRaPage();
    }

    /**
     * Returns null only when map is null; a missing key or a null value gives the string "null",
     * through String.valueOf(Object).
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            return String.valueOf(map.get(key));
        }
        return null;
    }

    /**
     * Null ids are ignored, and a later call for the same id overwrites the stored count instead
     * of adding to it.
     */
    protected void addClickCount(String ohSDKChannelId, int newClickCount) {
        if (ohSDKChannelId != null) {
            mDramaAdClickCount.put(ohSDKChannelId, newClickCount);
        }
    }

    /**
     * Unknown ids, including null, read as 0.
     */
    protected int getClickCount(String ohSDKChannelId) {
        Integer clickCount = mDramaAdClickCount.get(ohSDKChannelId);
        if (clickCount != null) {
            return clickCount;
        }
        return 0;
    }

    /**
     * The shown subclass calls this first, so that isFragmentAdded turns true before its own
     * fragment is built.
     */
    public void initDPWidgetFragment(Activity act) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean b) {
    }

    public void hide() {
    }

    public abstract boolean onBackPressed();

    public abstract void onDestroy();
}
