/*
 * Base class for the content shown inside a news card view. The constructor copies the channel,
 * error view, content container and page from the card view into protected fields, so subclasses
 * can read them without going back to the card. Subclasses attach their content in
 * initDPWidgetFragment and call super so that isFragmentAdded reports true; they must also
 * implement onDestroy and onBackPressed. The class also keeps a per-key click count that
 * subclasses can read and write.
 */
package ticl.c.c.c.c.a.infostream.tt;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.newscard.view.TTNewsCardView;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;

public abstract class TTContentWrapper {
    /**
     * Holds one count per non-null key and is read and written only through addClickCount and
     * getClickCount.
     */
    private HashMap<String, Integer> mDramaAdClickCount;
    protected Activity mActivity;
    protected ChannelBean mChannel;
    protected FrameLayout mContentCntr;
    protected NewsCardPagerErrorView mErrorView;
    protected boolean mIsFragmentAdded;
    protected TTNewsCardView mNewsCardView;
    protected final PrireRaPage mPrireRaPage;

    public TTContentWrapper(Activity activity, TTNewsCardView tTNewsCardView) {
        this.mDramaAdClickCount = new HashMap<>();
        this.mActivity = activity;
        this.mChannel = tTNewsCardView.getChannelBean();
        this.mNewsCardView = tTNewsCardView;
        this.mErrorView = tTNewsCardView.getErrorView();
        this.mContentCntr = tTNewsCardView.getContentCntr();
        this.mPrireRaPage = tTNewsCardView.getPrireRaPage();
    }

    /**
     * Replaces any stored count for the key with the given value rather than adding to it. A null
     * key is ignored, so getClickCount(null) still returns 0.
     */
    protected void addClickCount(String str, int i) {
        if (str != null) {
            this.mDramaAdClickCount.put(str, i);
        }
    }

    /**
     * Returns 0 for a key that was never stored, including null.
     */
    protected int getClickCount(String str) {
        Integer num = this.mDramaAdClickCount.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Only a null map gives null. A missing key or null value still becomes the text "null"
     * through string concatenation, so {"a"=5} looked up with "b" returns "null", not null.
     */
    public static String getValue(Map<String, Object> map, String str) {
        return map != null ? map.get(str) + "" : null;
    }

    /**
     * The base only records that content was attached; overriding classes call super before
     * attaching their fragment.
     */
    public void initDPWidgetFragment(Activity activity) {
        this.mIsFragmentAdded = true;
    }

    public boolean isFragmentAdded() {
        return this.mIsFragmentAdded;
    }

    /**
     * Default no-ops; subclasses override show and hide when they need them.
     */
    public void show(boolean z) {
    }

    public void hide() {
    }

    public abstract void onDestroy();

    public abstract boolean onBackPressed();
}
