/*
 * A news card that hosts the fragment returned by NovelSDK.INSTANCE.getNovelFragment() inside
 * itself. The fragment is added once, and only after show has been called and the view is attached
 * to a window. Both onAttachedToWindow and show try the add, so whichever of them happens last
 * performs it.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.entity.ChannelBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.main.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage newsCard) {
        super(context, multiChannel, newsCard);
        mChannelResp = multiChannel.getFirstChannel();
        // A unique id is needed because the fragment transaction uses this view's id as the
        // container.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (mNovelFragmentAttached) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }
        // The fragment manager looks up the container by id among the activity's views, so the
        // card must be attached first.
        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // If the context is not a FragmentActivity, nothing is added and the flag stays false, so
        // later calls try again.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. The commit runs asynchronously.
            transaction.commitAllowingStateLoss();
            // The flag is never cleared, so detaching and reattaching the view does not add a
            // second fragment.
            mNovelFragmentAttached = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean isFirstVisible) {
        super.show(isFirstVisible);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
