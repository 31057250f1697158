/*
 * Shows the novel SDK's fragment inside a feed card by adding it into this view through the host
 * FragmentActivity. The fragment is added at most once. This happens on whichever of show or
 * onAttachedToWindow first finds that show has been called and the view is attached. Unlike the
 * news card, there is no foreground or SDK-start check.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.widget.ViewUtils;

/**
 * 展示头条小说卡片内容
 *
 */
public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";

    private boolean mNovelFragmentAttached = false;
    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;

    public TTNovelCardView(Context context, MultiChannel channel, PrireRaPage parentPage) {
        super(context, channel, parentPage);

        mChannelResp = channel.getFirstChannel();

        // The fragment transaction adds into the container with this id, so the id must be set
        // before show can add the fragment.
        setId(ViewUtils.generateViewId());

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        mShowCalled = true;
        createTTNewsIfNeed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    /**
     * 动态添加头条碎片
     *
     */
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

        Context context = getContext();
        if (context instanceof FragmentActivity) {
            Fragment novelFragment = NovelSDK.INSTANCE.getNovelFragment();
            FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state; the add may then be missing from a restored state.
            supportFragmentManager.beginTransaction().add(getId(), novelFragment, "novel").commitAllowingStateLoss();
            // Set only after an add; with a context that is not a FragmentActivity the flag stays
            // false and each later call checks again.
            mNovelFragmentAttached = true;
        }
    }
}
