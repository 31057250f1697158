/*
 * Holds the state that feed content wrappers share: the constructor copies the activity, channel,
 * error view, content container and page from a TTNewsCardView, and subclasses build on it.
 * initDPWidgetFragment marks the fragment as added, and each subclass supplies onDestroy and
 * onBackPressed. A per-instance map keeps the last click count recorded for each drama id.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {

    protected Activity mActivity;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected boolean mIsFragmentAdded;
    protected final PrireRaPage mPrireRaPage;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * Returns null only for a null map; a missing key or a null value goes through String.valueOf
     * and comes back as the text "null", not as null.
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            return String.valueOf(map.get(key));
        }
        return null;
    }

    public TTContentWrapper(Activity activity, TTNewsCardView ttNewsCardView) {
        mActivity = activity;
        mChannel = ttNewsCardView.getChannelBean();
        mNewsCardView = ttNewsCardView;
        mErrorView = ttNewsCardView.getErrorView();
        mContentCntr = ttNewsCardView.getContentCntr();
        mPrireRaPage = ttNewsCardView.getPrireRaPage();
    }

    /**
     * Overwrites rather than adds: calling with ("a", 3) and then ("a", 5) leaves 5. Null ids are
     * dropped, so getClickCount(null) always returns 0.
     */
    protected void addClickCount(String dramaId, int clickCount) {
        if (dramaId != null) {
            mDramaAdClickCount.put(dramaId, clickCount);
        }
    }

    protected int getClickCount(String dramaId) {
        Integer clickCount = mDramaAdClickCount.get(dramaId);
        if (clickCount != null) {
            return clickCount;
        }
        return 0;
    }

    /**
     * Only sets the added flag; a subclass calls this first and then attaches its own fragment.
     */
    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void hide() {

    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();

    public void show(boolean isRefresh) {

    }
}
