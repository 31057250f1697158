/*
 * Card that hosts a scrolling video view from the BDVSDK library and falls back to a centred
 * load-failure text. The video view is built only when the context is an Activity; any other
 * context gets only the fail text. show builds the view if it is missing, parses the channel id
 * from the first sub-channel, then inits and refreshes the view. releaseCard unsets the SDK
 * environment, resets the view and drops it, so the next show builds a new one. onCardCreateNoLoad
 * hides the fail tip and sets the SDK environment without loading anything.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$string;

/**
 * BD SDK 视频卡片
 */
public class BDNewsCardView extends AbsNewsCardView {
    private final static String TAG = "BDNewsCardView";

    private Context mContext;
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    /**
     * Stays -1 until show parses a channel id; a failed parse keeps the last value, which is still
     * passed to the view.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private MultiChannel mChannel;

    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();

    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mContext = context;
        mChannel = multiChannel;
        initBDCardView();

    }

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            if (channelList != null && channelList.size() > 0) {
                mChannels = channelList;
                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
                }
            }
        }

        @Override
        public void onLoadFailed() {
        }
    };

    //请求频道信息
    private void loadChannels() {
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel("");//频道名称输入为空
    }

    private void initFailView() {
        mFailText.setText(R$string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        // The tip wraps its text and is centred in the card, so it sits in the middle at any card
        // size.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(lp);
        addView(mFailText);
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide -->");
        super.hide();
    }

    public void hideFailTip() {
        mFailText.setVisibility(GONE);
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    public final void initBDCardView() {
        // A new fail text is created on every call, but it is only added to the card for a
        // non-Activity context, which ends here with mRootView left null.
        mFailText = new TextView(mContext);
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        // The cast needs the Activity check above, because it would throw for any other context.
        mRootView.setActivity((Activity) mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The view fills the card, with the content margin on its left and right sides only.
        int margin = getResources().getDimensionPixelSize(R$dimen.smart_info_card_content_margin);
        lp.setMargins(margin, 0, margin, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(lp);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // This only hides the tip; the video view is not inited or refreshed until show.
        if (mRootView != null) {
            hideFailTip();
        }
        // Only an Activity context sets the SDK environment, as in the branch above.
        if (mContext instanceof Activity) {
            BDVSDK.setEnv((Activity) mContext);
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard -->");
        // Only an Activity card builds the video view and sets the SDK environment, so a card
        // without one, or one already released, has nothing to release.
        if (mRootView == null) {
            return;
        }
        // Clearing the data and resetting the last channel id before refresh empties the view's
        // content. Dropping the reference makes the next show call initBDCardView again.
        BDVSDK.unsetEnv((Activity)mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(foreground);
        // A view that was released or never built is rebuilt here; for a non-Activity context it
        // stays null, and the fail tip is shown instead.
        if (mRootView == null) {
            initBDCardView();
        }

        if (mRootView == null) {
            // 失败
            showFailTip();
            return;
        }

        try {
            // The SDK id is a string, so "1057" gives 1057. A non-numeric id, or a null channel,
            // throws here and is caught, which leaves mChannelId at its last value, -1 if none was
            // ever set.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position id passed here is the one the base class read from the channel.
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    @Override
    public void stop() {

    }
}
