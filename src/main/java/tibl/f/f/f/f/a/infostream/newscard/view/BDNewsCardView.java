/*
 * Hosts the BDVSDK scrolling video list as a feed card. The SDK view is built only with an
 * Activity context; otherwise a centred load-failure text is shown instead. show() builds the view
 * if it is absent, converts the first channel's SDK channel id, then initialises and refreshes the
 * view with that id and the card's position id. releaseCard() unsets the SDK environment, clears
 * and resets the view and drops it, so the next show() builds a fresh one. onCardCreateNoLoad()
 * hides the failure tip and sets the SDK environment.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.R;

/**
 * 视频卡片
 */
public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";

    private Context mContext;
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    /**
     * Stays -1 until the first successful conversion in show(); a failed conversion keeps the last
     * good value.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private MultiChannel mChannel;
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> ChannelList) {
            if (ChannelList != null && ChannelList.size() > 0){
                mChannels = ChannelList;
                for (int i = 0; i < mChannels.size(); i++){
                    DebugLogUtil.d(TAG, "channelList id = "+mChannels.get(i).id);
                }
            }
        }

        @Override
        public void onLoadFailed() {

        }
    };

    public BDNewsCardView(Context context, MultiChannel MultiChannel, PrireRaPage PrireRaPage) {
        super(context, MultiChannel, PrireRaPage);
        mContext = context;
        mChannel = MultiChannel;

        initBDCardView();
    }

    private void initFailView() {
        // The failure text is centred in the card and is added to it only on the non-Activity
        // path.
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(lp);
        addView(mFailText);
    }

    /**
     * 拉取渠道信息
     */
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
        mFailText.setVisibility(GONE);
    }

    public final void initBDCardView() {
        // A new failure TextView is created on every call, including rebuilds from show() after a
        // release.
        mFailText = new TextView(mContext);
        // Without an Activity the method returns with mRootView still null, and show() treats that
        // as the failure case.
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG,"can't support bd video view.");
            initFailView();
            return;
        }

        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The same horizontal margin on both sides and none vertically, taken from the shared card
        // content margin dimension.
        int paddingH = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        layoutParams.setMargins(paddingH, 0, paddingH, 0);
        layoutParams.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(layoutParams);

        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        if (mRootView != null){
            // The tip is hidden only when the video view exists.
            hideFailTip();
        }
        // Only an Activity context sets the SDK environment.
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
        // The cast holds because mRootView is only built when mContext is an Activity. This undoes
        // the setEnv from onCardCreateNoLoad.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Dropping the reference makes the next show() rebuild the view through initBDCardView.
        mRootView = null;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        // Rebuilds the view after releaseCard, or retries for a card that never had it.
        if (mRootView == null){
            initBDCardView();
        }

        if (mRootView == null) {
            showFailTip();
            return;
        }

        try {
            // If the channel lookup or the conversion throws, the exception is only printed and
            // mChannelId keeps its earlier value, which is -1 on the first show.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e){
            e.printStackTrace();
        }

        // getPositionId() here is the base class value read from the channel at construction, not
        // the mPositionId field declared in this class.
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = "+ mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    @Override
    public void create() {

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
