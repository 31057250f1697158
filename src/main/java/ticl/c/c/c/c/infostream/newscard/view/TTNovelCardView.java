/*
 * Card that adds the novel SDK's fragment directly into itself, using its own generated id as the
 * fragment container. It does this once show has been called and the view is attached to a
 * FragmentActivity. show and onAttachedToWindow both call createTTNewsIfNeed, so whichever happens
 * second adds the fragment. mNovelFragmentAttached then stops later calls from adding another.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {

	public static final String TAG = "TTNovelCardView";
	private ChannelBean mChannelResp;
	private boolean mShowCalled = false;
	private boolean mNovelFragmentAttached = false;

	public TTNovelCardView(Context context, MultiChannel resp, PrireRaPage prireRaPage) {
		super(context, resp, prireRaPage);
		mChannelResp = resp.getFirstChannel();
		// The id must exist before the fragment transaction, which uses it as the container view
		// id.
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
		// With any other context nothing is added and the flag stays false, so each later show or
		// attach skips again. commitAllowingStateLoss lets the add go through even after the
		// activity state has been saved, but the transaction may then be lost on restore.
		if (getContext() instanceof FragmentActivity) {
			((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
					.add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel").commitAllowingStateLoss();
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
