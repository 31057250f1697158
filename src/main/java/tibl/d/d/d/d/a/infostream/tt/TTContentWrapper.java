/*
 * Base for the content wrappers placed inside a TTNewsCardView. The constructor takes the channel,
 * error view, content container and page from the card view, so subclasses can use them without
 * going back to the card. `show` and `hide` do nothing here. Subclasses must handle back presses
 * and teardown, and they build their widget in `initDPWidgetFragment`, which here only sets the
 * added flag.
 */
package tibl.d.d.d.d.a.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import app.feed.news.core.lib.ui.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {

    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected boolean mIsFragmentAdded;

    protected final PrireRaPage mPrireRaPage;
    protected NewsCardPagerErrorView mErrorView;
    protected FrameLayout mContentCntr;
    protected TTNewsCardView mNewsCardView;

    /**
     * Keyed by title. Each key holds the last int passed to `addClickCount` for that title.
     */
    private HashMap<String, Integer> mDramaAdClickCount = new HashMap<>();

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView = newsCardView.getErrorView();
        mContentCntr = newsCardView.getContentCntr();
        mPrireRaPage = newsCardView.getPrireRaPage();
    }

    public void show(boolean hasUserVisibleHint) {
    }

    public void hide() {

    }

    public static String getValue(Map<String, Object> map, String key) {
        // A null map gives null. A map that lacks the key gives the four-character string "null",
        // because `String.valueOf` is applied to the null value.
        return map != null ? String.valueOf(map.get(key)) : null;
    }

    protected void addClickCount(String title, int categoryIndex) {
        if (title != null) {
            // A repeated title overwrites its earlier value rather than adding to it.
            mDramaAdClickCount.put(title, categoryIndex);
        }
    }

    protected int getClickCount(String title) {
        Integer value = mDramaAdClickCount.get(title);
        if (value != null) {
            return value;
        }

        // Titles that were never stored, including null, read as 0.
        return 0;
    }

    public abstract boolean onBackPressed();

    public void initDPWidgetFragment(Activity activity) {
        // Overrides that build and attach a widget should call super so `isFragmentAdded` reports
        // true.
        mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return mIsFragmentAdded;
    }

    public abstract void onDestroy();
}
