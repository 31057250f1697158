/*
 * Card that hosts the novel SDK's fragment inside its own view, adding it at most once. The
 * fragment is added only when show has been called, the view is attached to a window, and the
 * context is a FragmentActivity. show and onAttachedToWindow both call createTTNewsIfNeed, so
 * whichever happens last adds the fragment. Failing calls simply return and are retried on the
 * next trigger.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.entity.ChannelBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public final static String TAG = "TTNovelCardView";
    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel channelResp, PrireRaPage dataSource) {
        super(context, channelResp, dataSource);
        mChannelResp = channelResp.getFirstChannel();
        // The fragment transaction needs a container id, so the card gives itself a generated one.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    private void createTTNewsIfNeed() {
        // Any call to show, including show(false), sets this flag and lets creation proceed.
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if(mNovelFragmentAttached){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }
        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // If the context is not a FragmentActivity, the attached flag stays false, so a later
        // attach or show call tries again.
        if(getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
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
    public void show(boolean show) {
        super.show(show);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
