/*
 * Shows Kuaishou short-video content inside a news card by adding the content wrapper's Fragment
 * into this view, using the view's own generated id as the container. A wrapper is chosen once
 * from the card's first channel type. The fragment is added only after onResumeV2 has run, the
 * view is attached to a window and the wrapper's page has initialised. Attach, create and resume
 * each try to add it. Resume also keeps retrying on the main handler until the add succeeds or the
 * card is destroyed.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ks.KsContentWrapper;
import com.smart.system.infostream.ks.KsDrawVideo;
import com.smart.system.infostream.ks.KsFeedVideo;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.ViewUtils;

public class KsSmallVideoCardView extends AbsNewsCardView {

    public static final String TAG = "KsSmallVideoCardView";

    /**
     * Set only in onResumeV2, so attach and create callbacks before the first resume do nothing.
     */
    private boolean mShowCalled = false;

    /**
     * Keeps the fragment from being added more than once into the same container.
     */
    private boolean mFragmentAttached = false;

    @Nullable
    private KsContentWrapper mKsContentWrapper;

    public KsSmallVideoCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams params) {
        super(context, multiChannel, params);
        // A unique id is needed because the fragment transaction uses this view as its container.
        setId(ViewUtils.generateViewId());
        // Null when the channel type matches none of the known values, and every later add attempt
        // then fails.
        mKsContentWrapper = newKsContent(multiChannel.getFirstChannel());
    }

    private KsContentWrapper newKsContent(ChannelBean channel) {
        // The SDK channel id is parsed with 0 passed in as the fallback value.
        long klCID = CommonUtils.parseLong(channel.getSdkChannelId(), 0L);
        // "common" channels get the draw-video wrapper, which is also given this view, while
        // "single" and "double" channels share the feed-video wrapper.
        if ("common".equals(channel.getKsChannelType())) {
            return new KsDrawVideo(this, channel.getName(), channel.getPositionId(), klCID, channel.getKsAdId());
        } else if ("single".equals(channel.getKsChannelType())
                || "double".equals(channel.getKsChannelType())) {
            return new KsFeedVideo(channel.getName(), channel.getPositionId(), klCID, channel.getKsAdId());
        }

        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addFragmentIfNeed();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        addFragmentIfNeed();
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        mShowCalled = true;
        // With 5, up to six attempts are made at counts 5 down to 0, two seconds apart. A count of
        // -1 is a no-op.
        addFragmentIfNeed(5);
    }

    private void addFragmentIfNeed(final int retryCount) {
        if (retryCount >= 0) {
            boolean create = addFragmentIfNeed();
            DebugLogUtil.d(TAG, "addFragmentIfNeed %s retryCount[%d]", create, retryCount);
            // Stops scheduling once the card is destroyed, so posted runnables don't keep running
            // after teardown.
            if (!create && !isDestroyed()) {
                ThreadUtils.mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addFragmentIfNeed(retryCount - 1);
                    }
                }, 2_000L);
            }
        }
    }

    /**
     * The checks run in order and the first one that fails returns false. It returns true once
     * initContentPage succeeds, even if the context is not a FragmentActivity and nothing was
     * added.
     */
    private boolean addFragmentIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createFragmentIfNeed show not called");
            return false;
        }

        if(mFragmentAttached) {
            DebugLogUtil.d(TAG, "createFragmentIfNeed mFragmentAttached");
            return false;
        }

        // A container view must be in the window for the fragment manager to find it by id.
        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createFragmentIfNeed view is not AttachedToWindow");
            return false;
        }

        if (mKsContentWrapper == null || !mKsContentWrapper.initContentPage()) {
            DebugLogUtil.d(TAG, "createFragmentIfNeed initContentPage 失败");
            return false;
        }

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of losing it on restore.
        if(getContext() instanceof FragmentActivity) {
            Fragment fragment = mKsContentWrapper.getFragment();
            ((FragmentActivity)getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(getId(), fragment)
            .commitAllowingStateLoss();
            mFragmentAttached = true;
            DebugLogUtil.d(TAG, "createFragmentIfNeed commitAllowingStateLoss");
        }

        return true;
    }

    @Override
    public boolean onBackPressed(boolean longPress) {
        if(mKsContentWrapper != null) {
            // The wrapper handles the back press first, and the card's default handling only runs
            // when it declines.
            if(mKsContentWrapper.onBackPress()) {
                return true;
            }
        }
        return super.onBackPressed(longPress);
    }
}
