/*
 * Shows a BDVSDK scrolling video list inside a news card, but only when the card's Context is an
 * Activity; any other context gets a centered load-failure text instead. The constructor builds
 * the views once. show rebuilds the video view if an earlier releaseCard dropped it, reads the SDK
 * channel id from the MultiChannel's first channel, and then initializes and refreshes the list.
 * onCardCreateNoLoad passes the Activity to BDVSDK.setEnv. releaseCard undoes that, resets the
 * list to the last channel id and drops the view, so a show must follow any release before the
 * list can be used again.
 */
package com.smart.system.infostream.newscard.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.R;

/**
 * 百度视频  新闻 View
 */
public class BDNewsCardView extends AbsNewsCardView {
    private static final String TAG = "BDNewsCardView";

    private Context mContext;
    private ScrollVideoRelativeLayout mRootView; // BDVideoView
    /**
     * Starts at -1 and then keeps the last id parsed in show. When parsing fails, the previous
     * value, or -1, goes to init and later to resetChannelId.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private TextView mFailText;
    private MultiChannel mChannel;

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channels) {
            if (channels != null && channels.size() > 0) {
                mChannels = channels;
                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
                }
            }
        }

        @Override
        public void onLoadFailed() {

        }
    };

    public BDNewsCardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mContext = context;
        mChannel = channel;
        initBDCardView();
    }

    /**
     * Runs only on the non-Activity path of initBDCardView, so only there is the text added to the
     * card. It is sized to its content and centered in the card.
     */
    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        // A semi-transparent black so the message reads as a muted hint.
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }

    private void loadChannels() {
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel("");
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide -->");
        super.hide();
    }

    public void hideFailTip() {
        mFailText.setVisibility(View.GONE);
    }

    public final void initBDCardView() {
        // Each call assigns a new TextView, and show calls this method again whenever mRootView is
        // null.
        mFailText = new TextView(mContext);
        // setActivity needs an Activity, so any other context takes the fail-text branch and
        // leaves mRootView null.
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }


        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only the left and right margins come from the dimension resource. A margin of 16 px on a
        // 400 px card leaves the list 368 px wide, at the full card height.
        int margin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margin, 0, margin, 0);
        params.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // The fail tip is hidden only when the player view exists.
        if (mRootView != null)
            hideFailTip();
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
        // mRootView is set only when mContext is an Activity, so the cast holds once the null
        // check has passed.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        // Uses the id from the latest show, or -1 if show has never parsed one.
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Clearing the field makes the next show build a new view through initBDCardView.
        mRootView = null;
    }

    @Override
    public void show(boolean isFirst) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isFirst);
        // After a release the view is built again here; on a non-Activity context it stays null
        // and the fail tip is shown.
        if (mRootView == null) {
            initBDCardView();
        }
        if (mRootView == null) {
            showFailTip();
            return;
        }
        try {
            // An SDK channel id of "12" becomes 12. A non-numeric or null id throws, the exception
            // is caught, and the previous mChannelId stays in place.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getPositionId() returns the base class's id taken from the MultiChannel, not this
        // class's own mPositionId field.
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(View.VISIBLE);
    }

    /**
     * The card's work happens in show, onCardCreateNoLoad and releaseCard, so these lifecycle
     * hooks do nothing.
     */
    @Override
    public void create() {
    }

    @Override
    public void destroy() {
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
}
