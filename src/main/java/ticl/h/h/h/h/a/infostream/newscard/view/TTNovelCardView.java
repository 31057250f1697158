/*
 * A news card that hosts a novel fragment from the Pangolin NovelSDK inside itself. The fragment
 * is added only once three conditions hold: show has been called, no fragment has been added yet,
 * and the view is attached to a window. Both onAttachedToWindow and show try the insert, so
 * whichever of them comes last adds the fragment. The view gets a generated id because the
 * fragment transaction uses it as the container.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import app.core.base.shared.module.impl.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private boolean mShowCalled = false;
    private ChannelBean mChannelResp;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        this.mChannelResp = multiChannel.getFirstChannel();
        // The container id must be set before any fragment transaction. add(getId(), ...) needs it
        // to find this view in the activity.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    /**
     * Each early return leaves mNovelFragmentAttached false, so a later attach or show can try
     * again.
     */
    private void createTTNewsIfNeed() {
        if (!this.mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        } else if (mNovelFragmentAttached) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        } else if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // 插入小说
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction().add(getId(),
                    NovelSDK.INSTANCE.getNovelFragment(),
                    "novel")
                    .commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }

    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean nonCard) {
        super.show(nonCard);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
