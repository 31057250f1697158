/*
 * A feed card view that hosts the NovelSDK novel fragment inside itself. The fragment is added
 * once, and only after show has been called and the view is attached to a window. Those two can
 * happen in either order, and whichever comes later triggers createTTNewsIfNeed.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.entity.ChannelBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.lib.ui.infostream.widget.ViewUtils;

/**
 * 功能描述：头条小说
 */
public class TTNovelCardView extends AbsNewsCardView {

    public static final String TAG = "TTNovelCardView";

    /**
     * Set by any call to show, including show(false).
     */
    private boolean mShowCalled = false;
    /**
     * Stops the fragment from being added more than once. It is set only once the add has been
     * committed, so a context that is not a FragmentActivity leaves it false, and every later call
     * checks again.
     */
    private boolean mNovelFragmentAttached = false;
    private ChannelBean mChannelResp;

    public TTNovelCardView(Context context, MultiChannel channel, PrireRaPage screen) {
        super(context, channel, screen);

        mChannelResp = channel.getFirstChannel();
        // A unique id is needed because the fragment transaction finds its container by this id.
        setId(ViewUtils.generateViewId());

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + this.getId());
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

        // Only a FragmentActivity context gives access to the support fragment manager; with any
        // other context nothing is added.
        if (getContext() instanceof FragmentActivity) {

            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where commit would throw. The transaction is scheduled rather than run at
            // once, and "novel" is the fragment's tag in the manager.
            transaction
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + this.getId());
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean isShow) {
        super.show(isShow);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
