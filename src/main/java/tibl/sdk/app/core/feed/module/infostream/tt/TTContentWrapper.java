/*
 * Base for wrappers that place feed content into a news card's content container. The constructor
 * reads the channel, error view, container and page from the given card view once and keeps those
 * references, so the card must already hold them. Subclasses override initDPWidgetFragment,
 * calling super first so isFragmentAdded turns true. They must also supply onDestroy and
 * onBackPressed. show and hide are empty hooks. A per-id map keeps the last click count stored for
 * each id.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TTNewsCardView;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {

    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected TTNewsCardView mNewsCardView;
    protected final PrireRaPage mPrireRaPage;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected boolean mIsFragmentAdded;

    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    /**
     * All references come from the card view at construction; if the card later swaps its error
     * view or container, this wrapper keeps the old ones.
     */
    public TTContentWrapper(Activity activity, TTNewsCardView mNewsCardView) {
        mActivity = activity;
        this.mChannel = mNewsCardView.getChannelBean();
        this.mNewsCardView = mNewsCardView;
        this.mErrorView = mNewsCardView.getErrorView();
        this.mContentCntr = mNewsCardView.getContentCntr();
        mPrireRaPage = mNewsCardView.getPrireRaPage();
    }

    /**
     * A null map gives null, but a missing key or a null value gives the text "null", because
     * String.valueOf(Object) turns null into "null".
     */
    public static String getValue(Map<String, Object> map, String key) {
        if (map != null) {
            return String.valueOf(map.get(key));
        }
        return null;
    }

    /**
     * A null id is ignored. A repeated id overwrites rather than adds, so storing 2 and then 3 for
     * "a" leaves 3.
     */
    protected void addClickCount(String dramaId, int clickCount) {
        if (dramaId == null) {
            return;
        }
        mDramaAdClickCount.put(dramaId, clickCount);
    }

    /**
     * Unknown ids, including null, read as 0.
     */
    protected int getClickCount(String dramaId) {
        Integer adClickCount = mDramaAdClickCount.get(dramaId);
        if (adClickCount != null) {
            return adClickCount;
        } else {
            return 0;
        }
    }

    /**
     * Only raises the flag; subclasses do the actual fragment work after calling this.
     */
    public void initDPWidgetFragment(Activity activity) {
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public void show(boolean isCustomVisible) {

    }

    public void hide() {

    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();
}
