/*
 * Shows the novel fragment from NovelSDK in this card, adding it as a child of the card itself
 * once show has been called and the view is attached to a window. Both show and onAttachedToWindow
 * try the add, so the order of those two calls does not matter.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

/**
 * 穿山甲小说
 */

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel channelRespWrapper, PrireRaPage prireRaPage) {
        super(context, channelRespWrapper, prireRaPage);

        this.mChannelResp = channelRespWrapper.getFirstChannel();
        // The generated id serves as the container id for the fragment transaction, so each card
        // needs its own.
        setId(ViewUtils.generateViewId());

        DebugLogUtil.d(TAG, "TTNewsCardView view id:"+getId());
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
        DebugLogUtil.d(TAG, "onAttachedToWindow "+getId());
        createTTNewsIfNeed();
    }

    private void createTTNewsIfNeed() {
        if(!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        // The flag is set only after a successful add, so when the context is not a
        // FragmentActivity, later calls try again.
        if(mNovelFragmentAttached) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }
        if(!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }

        if(getContext() instanceof FragmentActivity) {
            FragmentActivity ctx = (FragmentActivity) getContext();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost of the transaction being lost on restore.
            ctx.getSupportFragmentManager().beginTransaction().add(getId(),
                    NovelSDK.INSTANCE.getNovelFragment(), "novel").commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }
}
