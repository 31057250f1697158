/*
 * Holds what a content wrapper shares with its news card view, plus a click count for each
 * position id, and leaves destruction and back handling to subclasses. The constructor copies the
 * channel, error view, content container and page from the card view. initDPWidgetFragment marks
 * the fragment as added.
 */
package tibl.e.e.e.e.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.sdk.lib.app.core.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    /**
     * A null map gives null. A missing key or a null value gives the text "null", because
     * String.valueOf turns a null object into that string.
     */
    public static String getValue(Map<String, Object> map, String str) {
        if (map != null) {
            return String.valueOf(map.get(str));
        }
        return null;
    }

    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();
    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected final PrireRaPage mPrireRaPage;
    protected boolean mIsFragmentAdded;


    /**
     * newsCardView must be non-null, since every field except mActivity is read from it.
     */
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


    public void show(boolean z) {

    }

    public void hide() {

    }

    protected void addClickCount(String posId, int count) {
        if (posId != null) {
            // Replaces any earlier count for the id instead of adding to it. A null id is ignored.
            mDramaAdClickCount.put(posId, count);
        }
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();

    protected int getClickCount(String posId) {
        Integer val = mDramaAdClickCount.get(posId);
        // An id that was never stored, including null, gives 0.
        return val != null ? val : 0;
    }

}
