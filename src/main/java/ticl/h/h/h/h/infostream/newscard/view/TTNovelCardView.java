/*
 * A card view that hosts the fragment returned by NovelSDK.getNovelFragment inside itself. The
 * fragment is added only after show has been called and the view is attached to a window.
 * Whichever of these happens last triggers the add. mNovelFragmentAttached keeps it from being
 * added twice.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.sdk.lib.base.feed.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;
    private ChannelBean mChannelResp;

    public TTNovelCardView(Context context, MultiChannel channelResp, PrireRaPage page) {
        super(context, channelResp, page);
        // Only the first channel of the group is kept.
        mChannelResp = channelResp.getFirstChannel();
        // A generated id lets the fragment transaction use this view as its container, since
        // FragmentTransaction.add finds the container by id.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG,  "TTNewsCardView view id:" + getId());
    }

    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG,  "createTTNewsIfNeed show not called");
            return;
        }
        if (mNovelFragmentAttached) {
            DebugLogUtil.d(TAG,  "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }
        // Before attachment the container is not in the activity's view hierarchy, so the add
        // waits for onAttachedToWindow.
        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG,  "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // If the context is not a FragmentActivity, nothing is added and the flag stays false, so
        // each later call checks again.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction().add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel").commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG,  "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean fromShowCache) {
        super.show(fromShowCache);
        // Set before the call so createTTNewsIfNeed passes its first check.
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
