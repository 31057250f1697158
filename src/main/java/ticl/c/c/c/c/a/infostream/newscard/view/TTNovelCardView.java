/*
 * A card that adds the NovelSDK novel fragment into itself, using its own generated id as the
 * container, once show has been called and the view is attached. Both show and attachment try the
 * add, and a flag keeps it to a single add.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.sdk.core.lib.feed.module.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView{
    public static final String TAG = "TTNovelCardView";
    private boolean mShowCalled = false;
    private ChannelBean mChannelResp;
    private boolean mNovelFragmentAttached = false;



    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mChannelResp = multiChannel.getFirstChannel();
        // The generated id is the container id the fragment transaction uses.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

    }

    private void createTTNewsIfNeed() {
        if(!mShowCalled) {
            DebugLogUtil.d(TAG,"createTTNewsIfNeed show not called");
            return;
        }
        // Set only after a transaction has been committed, so the fragment is added at most once.
        if(mNovelFragmentAttached) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }

        if(!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }

        // With a context that is not a FragmentActivity, the flag stays false and each later
        // trigger checks again.
        if(getContext() instanceof FragmentActivity){
            ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        // Attachment can follow show, so both trigger the add.
        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
