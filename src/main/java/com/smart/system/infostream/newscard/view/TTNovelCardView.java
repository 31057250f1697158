/*
 * Embeds the novel SDK's fragment in a news card, adding it once show() has run and the view is
 * attached to a window, whichever comes last. The two flags share that state between the attach
 * callback and show(), and the attached flag stops a second add.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;

public class TTNovelCardView extends AbsNewsCardView {

    public final static String TAG = "TTNovelCardView";
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    private ChannelBean mChannelResp;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mChannelResp = multiChannel.getFirstChannel();

        // A fragment transaction needs a container id, so the view gets a generated one before any
        // fragment is added.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean isRealShow) {
        super.show(isRealShow);
        mShowCalled = true;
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

        final Context context = getContext();
        // Any other context adds nothing and leaves the flag false, so a later show or attach
        // retries.
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // commitAllowingStateLoss lets the add proceed after the activity has saved its state,
            // where commit() would throw.
            fragmentActivity.getSupportFragmentManager().beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel").commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }
}
