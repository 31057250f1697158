/*
 * Hosts a BDVSDK scrolling video list inside a news card when the context is an Activity, and
 * shows a centered load-failure text otherwise. The constructor builds one of the two through
 * initBDCardView. onCardCreateNoLoad hides the failure text and sets the SDK environment. show
 * rebuilds the list if needed, reads the channel id from the first channel, and initializes and
 * refreshes the list. releaseCard unsets the environment, clears the list and drops it. A non-null
 * mRootView marks that the list exists, and show and releaseCard check it before touching the
 * list.
 */
package com.smart.system.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;

public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";
    private MultiChannel mChannel;
    private TextView mFailText;
    private ScrollVideoRelativeLayout mRootView;
    private Context mContext;
    /**
     * Starts at -1 and keeps its last successfully parsed value when a later parse in show fails.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            if (channelList == null || channelList.size() <= 0) {
                return;
            }
            mChannels = channelList;
            for (int i = 0; i < mChannels.size(); i++) {
                DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
            }
        }

        @Override
        public void onLoadFailed() {

        }
    };

    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mContext = context;
        mChannel = multiChannel;
        initBDCardView();
    }

    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(params);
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

    /**
     * Runs from the constructor and again from show after releaseCard has nulled mRootView. Each
     * run creates a fresh mFailText, and only the non-Activity path adds it to the layout.
     */
    public final void initBDCardView() {
        mFailText = new TextView(mContext);
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list fills the card except for a horizontal margin on each side, taken from the
        // content-margin dimension.
        int margin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margin, 0, margin, 0);
        params.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    @Override
    public void create() {
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        if (mRootView != null) {
            hideFailTip();
        }
        // Only an Activity context sets the SDK environment, as in initBDCardView.
        if (mContext instanceof Activity) {
            BDVSDK.setEnv((Activity) mContext);
        }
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
        // mRootView is only assigned on the Activity path, so mContext is an Activity whenever
        // this line is reached.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Dropping the reference makes the next show call initBDCardView and build a new list.
        mRootView = null;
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

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        // Covers a card shown again after releaseCard.
        if (mRootView == null) {
            initBDCardView();
        }

        // A null mRootView here means the context is not an Activity, so the failure text is all
        // this card can show.
        if (mRootView == null) {
            showFailTip();
            return;
        }

        try {
            // Any exception is caught, such as a non-numeric id ("abc") or a null first channel,
            // and mChannelId then keeps its previous value, which is -1 on a first show. A value
            // like "12" becomes 12.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(View.VISIBLE);
    }

}
