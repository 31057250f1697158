/*
 * Base class for wrappers that place feed content inside a news card view. The constructor takes
 * the channel, error view, content container and page from the card, and subclasses supply back
 * and destroy handling. A per-ad map keeps the last click count for each ad id.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    protected final PrireRaPage mPrireRaPage;

    protected ChannelBean mChannel;
    protected Activity mActivity;
    protected TTNewsCardView mNewsCardView;
    protected boolean mIsFragmentAdded;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView = newsCardView.getErrorView();
        mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }

    /**
     * Returns null only when the map is null; a missing key or a null value becomes the text
     * "null" through String.valueOf.
     */
    public static String getValue(Map<String, Object> map, String key) {
        String value = null;
        if (map != null) {
            Object obj = map.get(key);
            value = String.valueOf(obj);
        }
        return value;
    }

    public void hide() {
    }

    public void show(boolean fromUser) {
    }

    public abstract boolean onBackPressed();

    public abstract void onDestroy();

    /**
     * Overrides call this first, so isFragmentAdded reports true from then on, even if the later
     * attach step throws.
     */
    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    // Last known ad click count per ad id
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * A null id is skipped, and a repeated id overwrites the earlier count.
     */
    protected void addClickCount(String adId, int clickCount) {
        if (adId != null) {
            mDramaAdClickCount.put(adId, clickCount);
        }
    }

    /**
     * Any id never stored, including null, gives 0.
     */
    protected int getClickCount(String adId) {
        Integer count = mDramaAdClickCount.get(adId);
        if (count != null) {
            return count;
        }
        return 0;
    }
}
