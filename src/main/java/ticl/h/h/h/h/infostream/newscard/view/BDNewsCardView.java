/*
 * Hosts an SDK-provided scrolling video list inside a news card. The list is built only when the
 * card's context is an Activity; otherwise a centered load-failure text is shown. initBDCardView()
 * builds the video view from the constructor. show() sets its channel id and refreshes it, and
 * releaseCard() tears it down and nulls it, so the next show() rebuilds it. The SDK environment is
 * set in onCardCreateNoLoad() and unset in releaseCard(), both against the same Activity.
 */
package ticl.h.h.h.h.infostream.newscard.view;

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

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class BDNewsCardView extends AbsNewsCardView {
    private static final String TAG = "BDNewsCardView";

    private ScrollVideoRelativeLayout mRootView;
    /**
     * Stays -1 until show() parses a numeric SDK channel id, and keeps its last parsed value when
     * a later parse fails.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private Context mContext;

    /**
     * Replaced only by a non-empty result from the channel load listener.
     */
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();

    private MultiChannel mChannel;
    private TextView mFailText;

    public BDNewsCardView(Context context, MultiChannel channel, PrireRaPage PrireRaPage) {
        super(context, channel, PrireRaPage);
        mContext = context;
        mChannel = channel;
        initBDCardView();
    }

    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }

    private void loadChannels() {
        // The listener is registered before the load request, so it is already in place when any
        // result of that request is reported.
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
        // The fail text is created on every call, but it is only added to the layout on the
        // non-Activity path.
        mFailText = new TextView(mContext);
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }

        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The video view fills the card except for the card content margin on its left and right.
        int margin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margin, 0, margin, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        if (mRootView != null) {
            hideFailTip();
        }
        // Only an Activity context sets the SDK environment.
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
        // The Activity cast holds because mRootView is only ever set on the Activity path.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView = null;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        if (mRootView == null) {
            initBDCardView();
        }
        // If the view is still null after a rebuild, the context is not an Activity, so only the
        // fail tip can be shown.
        if (mRootView == null) {
            showFailTip();
            return;
        }
        try {
            // Any failure keeps the previous id. For example, "12" gives 12, while "abc" throws
            // NumberFormatException and a null first channel throws NullPointerException. Both are
            // caught here, which leaves -1 on the first show.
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

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            // A null or empty list leaves the current channels untouched; a non-empty one replaces
            // the field with the SDK's own list instance and logs each id.
            if (channelList != null && channelList.size() > 0) {
                mChannels = channelList;
                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
                }
            }
        }
    };
}
