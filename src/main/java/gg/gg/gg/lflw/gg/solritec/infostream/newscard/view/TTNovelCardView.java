/*
 * A card that adds the novel SDK's fragment into itself, using its own generated view id as the
 * container. Both show and onAttachedToWindow call createTTNewsIfNeed, so the fragment is added by
 * whichever of the two comes last, once both have happened. It is added at most once per view, and
 * only when the context is a FragmentActivity.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import app.content.feed.sdk.module.core.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private ChannelBean mChannelResp;
    /**
     * Becomes true once the fragment transaction is committed and stops any second add.
     */
    private boolean mNovelFragmentAttached = false;
    private boolean mShowCalled = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mChannelResp = multiChannel.getFirstChannel();
        // The fragment transaction uses this id as its container, so the id must be set before any
        // add.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        mShowCalled = true;
        createTTNewsIfNeed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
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

        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, at the risk that this transaction is not restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
            // Only set in the FragmentActivity branch, so with any other context each call checks
            // again and never adds anything.
            mNovelFragmentAttached = true;
        }
    }

}
