/*
 * Embeds an external video SDK feed in a channel card. With an Activity context it builds the
 * SDK's scroll view, filling the card minus side margins. With any other context it shows only a
 * centered load-failure text. On show, the view is rebuilt if missing, the channel's SDK id is
 * parsed into an int, and the view is started with that id and the card's position id. releaseCard
 * unsets the SDK environment, resets the view and drops it, so the next show builds a fresh one.
 * onCardCreateNoLoad sets the SDK environment, which must come before releaseCard's unset.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.smart.system.sdk.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.smart.system.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

public class BDNewsCardView extends AbsNewsCardView {
    private static final String TAG = "BDNewsCardView";
    private Context mContext;
    private ScrollVideoRelativeLayout mRootView;
    /**
     * Stays -1 until a show parses the channel's SDK id. After that it keeps the last value
     * parsed.
     */
    private int mChannelId = -1;
    private TextView mFailText;
    private String mPositionId = "default";
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private MultiChannel mChannel;

    public BDNewsCardView(Context context, MultiChannel multiChannel,
                          PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mContext = context;
        initBDCardView();
    }

    /**
     * Only a non-empty list replaces the stored channels. A null or empty result, or a failure,
     * leaves the earlier list in place.
     */
    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {

        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> list) {
            if (list != null && list.size() > 0) {
                mChannels = list;
                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
                }
            }
        }

        @Override
        public void onLoadFailed() {
        }
    };

    /**
     * Centers the failure text and adds it to the card. Only the non-Activity path calls this.
     */
    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15.0F);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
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

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    public void hideFailTip() {
        mFailText.setVisibility(GONE);
    }

    /**
     * 添加布局控件
     */
    public final void initBDCardView() {
        // A new failure text is made on every call, but only the non-Activity path adds it to the
        // card.
        mFailText = new TextView(mContext);
        // The SDK view needs an Activity, so any other context gets the failure text and leaves
        // mRootView null.
        if (mContext instanceof Activity) {
            mRootView = ScrollVideoRelativeLayout.createView(mContext);
            mRootView.setActivity((Activity) mContext);
        } else {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Margins go on the left and right only, with the view centered horizontally.
        int margins = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margins, 0, margins, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // The failure text is hidden only when the SDK view exists.
        if (mRootView != null) {
            hideFailTip();
        }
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
        // The cast holds because mRootView is non-null only when the context is an Activity.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        // Resets the view to the last parsed channel id before refreshing it. Dropping it
        // afterwards makes the next show rebuild it.
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView = null;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        // Rebuilds the view after a release. With a non-Activity context this still leaves it
        // null.
        if (mRootView == null) {
            initBDCardView();
        }

        if (mRootView == null) {
            showFailTip();
            return;
        }

        // A non-numeric id (for example "abc" instead of "12") or a missing first channel is
        // caught, and mChannelId keeps its previous value, which is -1 on the first show.
        try {
            mChannelId = Integer.valueOf(mMultiChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is started with the channel id and the position id passed down from the base
        // class.
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
