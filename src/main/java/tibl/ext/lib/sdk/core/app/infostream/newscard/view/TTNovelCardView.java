/*
 * Card that places the novel SDK's fragment inside itself, using its own generated view id as the
 * fragment container. The fragment is added once, after show has run and the view is attached,
 * whichever of show and onAttachedToWindow comes last. The context must be a FragmentActivity.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.ext.lib.sdk.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {

    public static final String TAG = "TTNovelCardView";

    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;
    /**
     * Prevents a second novel fragment from being added; it is set only after a transaction has
     * been committed.
     */
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel channelBean, PrireRaPage infoPage) {
        super(context, channelBean, infoPage);
        this.mChannelResp = channelBean.getFirstChannel();
        // createTTNewsIfNeed passes this generated id as the container id, so it must be set
        // before the fragment is added.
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
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. With any other context the flag stays false, and later calls check again but add
        // nothing.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(getId(),
                    NovelSDK.INSTANCE.getNovelFragment(), "novel")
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
    public void show(boolean foreground) {
        super.show(foreground);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
