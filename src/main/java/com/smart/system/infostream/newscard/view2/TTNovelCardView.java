/*
 * A card that adds the NovelSDK novel fragment into itself once it has been shown and is attached
 * to a window. show and onAttachedToWindow both call createTTNewsIfNeed, so the later of the two
 * adds the fragment, and a flag prevents a second add.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private boolean mNovelFragmentAttached = false;
    private ChannelBean mChannelResp;
    private boolean mShowCalled = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mChannelResp = multiChannel.getFirstChannel();
        // The fragment transaction uses this id as its container, so each card needs its own
        // generated id.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    private void createTTNewsIfNeed() {
        if (!mShowCalled){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (mNovelFragmentAttached){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }
        if (!isAttachedToWindow()){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }
        // A context that is not a FragmentActivity adds nothing and leaves the flag false, so
        // every later call tries again. commitAllowingStateLoss lets the add go through after the
        // activity state is saved, and the add may then be lost on restore.
        if(getContext() instanceof FragmentActivity){
            ((FragmentActivity)getContext()).getSupportFragmentManager()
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
    public void show(boolean firstShowOrShowSource) {
        super.show(firstShowOrShowSource);
        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
