/*
 * A feed card that embeds a novel fragment from NovelSDK directly inside itself, using the card's
 * generated id as the fragment container id. show and onAttachedToWindow both call
 * createTTNewsIfNeed, which adds the fragment once show has been called and the view is attached,
 * whichever comes second. The mNovelFragmentAttached flag keeps the fragment from being added
 * twice.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";


    private boolean mShowCalled = false;

    /**
     * Set only after the transaction is committed. If the context is not a FragmentActivity it
     * stays false, so each later call checks again and does nothing.
     */
    private boolean mNovelFragmentAttached = false;

    private ChannelBean mChannelResp;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mChannelResp = multiChannel.getFirstChannel();
        // The id has to be set before any add, because it names the container the fragment goes
        // into.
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
            FragmentManager manager = activity.getSupportFragmentManager();
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // but such a transaction can be lost on restore; the tag "novel" labels the fragment
            // in the manager.
            manager.beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }
}
