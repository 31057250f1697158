/*
 * A news card that hosts the novel SDK's fragment inside itself. The fragment is added only when
 * show() has been called and the view is attached to a window; both show() and onAttachedToWindow
 * try, so whichever happens second does the add. mNovelFragmentAttached stops it from being added
 * twice.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";

    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context aContext, MultiChannel aItem, PrireRaPage aPageSource) {
        super(aContext, aItem, aPageSource);
        mChannelResp = aItem.getFirstChannel();
        // A generated id is needed because the fragment transaction uses this view's id as the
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

        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // If the context is not a FragmentActivity, nothing is added and the flag stays false, so
        // later calls try again.
        if (getContext() instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel").commitAllowingStateLoss();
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
    public void show(boolean aMoveTop) {
        super.show(aMoveTop);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
