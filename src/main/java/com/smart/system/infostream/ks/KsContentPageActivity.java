/*
 * Full-screen activity that hosts a scrolling video content page. It reads channel and position
 * ids from its launch intent, builds a KsDrawVideo over a generated FrameLayout, and places the
 * wrapper's fragment into that layout. Back presses go to the wrapper first. On destroy the
 * wrapper is torn down before the exit stat is recorded.
 */
package com.smart.system.infostream.ks;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.ViewUtils;

public class KsContentPageActivity extends AppCompatActivity {
	/**
	 * Intent extra keys read by parseIntent; the content position id is a long and the other three
	 * are strings.
	 */
	public final static String KEY_KS_CONTENT_POS_ID = "KEY_KS_CONTENT_POS_ID";
	public final static String KEY_CHANNEL_NAME = "KEY_CHANNEL_NAME";
	public final static String KEY_POS_ID = "KEY_POS_ID";
	public final static String KEY_AD_ID = "KEY_AD_ID";
	private long mKsContentPosId;
	private String mChannelName;
	private String mPosId;
	private String mAdId;

	private KsContentWrapper mKsContentWrapper;

	@Override
	public void onBackPressed() {
		// The press is consumed when the content page handles it; otherwise it falls through and
		// the activity handles it.
		if (mKsContentWrapper.onBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Leaves every field at its default when there is no intent; a missing content position id
	 * becomes 0.
	 */
	private void parseIntent(Intent intent) {
		if (intent != null) {
			mChannelName = intent.getStringExtra(KEY_CHANNEL_NAME);
			mPosId = intent.getStringExtra(KEY_POS_ID);
			mAdId = intent.getStringExtra(KEY_AD_ID);
			mKsContentPosId = intent.getLongExtra(KEY_KS_CONTENT_POS_ID, 0);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent(getIntent());

		// 创建布局
		FrameLayout frameLayout = new FrameLayout(this);
		// A generated id is needed because the fragment transaction below targets the container by
		// id.
		frameLayout.setId(ViewUtils.generateViewId());
		setContentView(frameLayout);

		// 添加信息流到布局
		mKsContentWrapper = new KsDrawVideo(frameLayout, mChannelName, mPosId, mKsContentPosId, mAdId);
		// initContentPage loads the page whose fragment getFragment returns, so it has to run
		// before the transaction.
		mKsContentWrapper.initContentPage();
		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(frameLayout.getId(),mKsContentWrapper.getFragment()).commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mKsContentWrapper.onDestroy();
		
		//统计
		PrireRaStatsUtils.exit_ks_activity(mPosId, mKsContentPosId, mChannelName);
	}
}
