/*
 * Hosts the video SDK's ScrollVideoRelativeLayout as a news card, falling back to a load-failure
 * text when the card was not created with an Activity context. The constructor builds either the
 * video layout or the failure text. show rebuilds the layout if it is missing, parses the channel
 * id from the first channel, and initializes and refreshes the layout with that id and the
 * position id. releaseCard unsets the SDK environment, resets the layout and drops it, so the next
 * show builds a new one. onCardCreateNoLoad hides the failure text and sets the SDK environment.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$string;

public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";
    private MultiChannel mChannel;
    /**
     * Stays -1 until a channel id parses, and keeps the last parsed value when a later parse
     * fails.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private ScrollVideoRelativeLayout mRootView;
    private Context mContext;

    private TextView mFailText;

    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mContext = context;
        mChannel = multiChannel;
        initBDCardView();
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
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        if (mRootView == null) {
            initBDCardView();
        }
        // Still null here means the context is not an Activity, so only the failure text can be
        // shown.
        if (mRootView == null) {
            showFailTip();
            return;
        }
        try {
            // Any exception here is printed and swallowed, for example a non-numeric id such as
            // "abc" from the first channel. mChannelId then keeps its previous value, which is -1
            // on the first show.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();

        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide -->");
        super.hide();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard -->");
        // Only an Activity card builds the video view and sets the SDK environment, so a card
        // without one, or one already released, has nothing to release.
        if (mRootView == null) {
            return;
        }
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Dropping the reference is what makes the next show call go through initBDCardView again.
        mRootView = null;
    }

    public void showFailTip() {
        mFailText.setVisibility(View.VISIBLE);
    }

    public void hideFailTip() {
        mFailText.setVisibility(View.GONE);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override code that runs before
     * its own fields are set.
     */
    public final void initBDCardView() {
        // 百度视频需在Activity中启动，否则无效
        mFailText = new TextView(mContext);

        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }

        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        // -1 by -1 is MATCH_PARENT in both directions; only the left and right margins are set
        // below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        int margin = getResources().getDimensionPixelSize(R$dimen.smart_info_card_content_margin);
        params.setMargins(margin, 0, margin, 0);
        params.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    private void initFailView() {
        mFailText.setText(R$string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        // Semi-transparent black text at 15 sp, the unit setTextSize uses by default.
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(params);
        addView(mFailText);
    }

    private void loadChannels() {
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel("");
    }

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            // A null or empty result leaves the previous channel list in place.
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
}
