/*
 * Hosts a BDVSDK ScrollVideoRelativeLayout list view inside a news card. Construction builds the
 * SDK view only when the context is an Activity; any other context gets a centred load-failure
 * text instead. show rebuilds the view if it was released, reads the numeric SDK channel id of the
 * multi-channel's first channel, and then initialises and refreshes the list. releaseCard unsets
 * the SDK environment, clears and resets the view, and drops it so the next show builds a fresh
 * one. onCardCreateNoLoad hides the failure tip and sets the SDK environment for Activity
 * contexts, while pause, resume, stop, create and destroy do nothing.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.app.sdk.lib.module.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.app.sdk.lib.module.infostream.R;

/**BD 视频 SDK 卡片*/
@SuppressWarnings("unused")
public class BDNewsCardView extends AbsNewsCardView {

	private MultiChannel mChannel;

	private static final String TAG = "BDNewsCardView";
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    /**
     * Holds the last channel id parsed in show. It stays -1 until a parse succeeds and is also
     * what releaseCard resets the view to.
     */
    private int mChannelId = -1;
	private String mPositionId = "default";
	private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private Context mContext;

	public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
		super(context, multiChannel, prireRaPage);
        this.mContext = context;
        this.mChannel = multiChannel;
        initBDCardView();
	}


	private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        // The text size of 15 is in scaled pixels, and the colour is black at alpha 0x66, so it
        // draws as translucent grey.
        mFailText.setTextColor(Color.parseColor("#66000000"));
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
		@Override
		public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
			if (channelList != null && channelList.size() > 0) {
				mChannels = channelList;
				for (int i = 0; i < mChannels.size(); ++i) {
					DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
				}
			}
		}

		@Override
		public void onLoadFailed() {

		}
	};

	private void loadChannels() {
		BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
		BDVSDK.loadVideoChannel("");
	}

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide -->");
        super.hide();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    public void hideFailTip() {
        mFailText.setVisibility(GONE);
    }

	@Override
	public void create() {
	}

	@Override
	public void destroy() {
	}

    public final void initBDCardView() {
        mFailText = new TextView(mContext);
        // The SDK view needs an Activity. For any other context only the failure text is added and
        // mRootView stays null, which show and releaseCard both check.
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The card content margin is applied to the left and right edges only; top and bottom stay
        // at zero.
        final int padding = this.getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        layoutParams.setMargins(padding, 0, padding, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(layoutParams);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // mRootView is non-null only for an Activity context whose view has not yet been released.
        if (mRootView != null) {
            hideFailTip();
        }
        // 设置 SDK 运行环境
        if (mContext instanceof Activity) {
            BDVSDK.setEnv((Activity) mContext);
        }
    }


    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard -->");
        // Only an Activity card builds the video view and sets the SDK environment, so a card
        // without one, or one already released, has nothing to release.
        if (mRootView == null) {
            return;
        }
        // 清理环境
        BDVSDK.unsetEnv((Activity)mContext);
        // 清理页面.
        mRootView.clearData();
        // 重置频道.
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Dropping the reference makes the next show rebuild the view through initBDCardView.
        mRootView = null;
    }
    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        if (mRootView == null) {
            initBDCardView();
        }
        if (mRootView == null) {
            // 非 Activity 上下文时无法创建视图
            showFailTip();
            return;
        }
        try {
            // Any failure here, such as a null first channel or a non-numeric id, is caught and
            // leaves mChannelId unchanged. For example an id of "12" gives 12, while "abc" on the
            // first show leaves -1, which is then passed to init.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init and refresh run on every show, not only the first, so each show reinitialises the
        // view with the current channel and position id.
        mRootView.init(mChannelId, getPositionId());
        // 重置列表. (刷新)
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }
}
