/*
 * Base for wrappers that fill a TTNewsCardView with feed content. The constructor copies the
 * card's channel, error view, content container and page object into protected fields for
 * subclasses to use. Subclasses build and attach their content in initDPWidgetFragment, which must
 * run the base version so isFragmentAdded reports true, and release it in onDestroy.
 */
package ticl.h.h.h.h.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {

    protected Activity mActivity;
    protected FrameLayout mContentCntr;
    protected NewsCardPagerErrorView mErrorView;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    protected final PrireRaPage mPrireRaPage;
    protected boolean mIsFragmentAdded;

    /**
     * Holds the last count stored per click id. addClickCount overwrites the value rather than
     * adding to it, and never stores a null id.
     */
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * newsCardView must be non-null. Its parts are read only once here, so if the card later
     * returns different objects, the fields still point to the old ones.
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
     * A non-null map that lacks the key makes String.valueOf return the text "null", not a null
     * reference. Only a null map yields null.
     */
    public static String getValue(Map<String, Object> map, String key) {
        String r = null;
        if (null != map) {
            r = String.valueOf(map.get(key));
        }

        return r;
    }

    protected void addClickCount(String clickId, int count) {
        if (null != clickId) {
            mDramaAdClickCount.put(clickId, count);
        }
    }

    protected int getClickCount(String clickId) {
        // An unknown id, including null since addClickCount never stores it, reads as 0.
        Integer count = mDramaAdClickCount.get(clickId);
        if (null != count) {
            return count;
        }
        return 0;
    }

    public void initDPWidgetFragment(Activity activity) {
        // Sets the flag that isFragmentAdded returns; overrides call this before building their
        // own content.
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean doRequest) {
    }

    public void hide() {
    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();
}
