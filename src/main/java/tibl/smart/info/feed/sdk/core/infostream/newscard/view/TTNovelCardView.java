/*
 * Puts the NovelSDK novel fragment into this card's own view through the support FragmentManager,
 * using the card's generated id as the container. The fragment is added once, after show has been
 * called and the view is attached. Either event may come first, because both call
 * createTTNewsIfNeed.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.smart.info.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";

    private boolean mShowCalled = false;
    /**
     * Set only after the fragment transaction is committed, and never reset, so at most one novel
     * fragment is added per card.
     */
    private boolean mNovelFragmentAttached = false;
    private ChannelBean mChannelResp;

    public TTNovelCardView(Context context, MultiChannel channelsBean, PrireRaPage infoPage) {
        super(context, channelsBean, infoPage);

        mChannelResp = channelsBean.getFirstChannel();

        // The generated id is the container id passed to the fragment transaction, so it must
        // exist before any add.
        this.setId(ViewUtils.generateViewId());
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
        // Under a context that is not a FragmentActivity nothing is added and the flag stays
        // false, so each later trigger checks again.
        if (getContext() instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            Fragment fragment = NovelSDK.INSTANCE.getNovelFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost of losing it if that state is restored.
            fragmentManager.beginTransaction().add(getId(), fragment, "novel").commitAllowingStateLoss();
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
        // Set before createTTNewsIfNeed, whose first check would otherwise return.
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
