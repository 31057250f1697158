/*
 * Hosts a BDVSDK ScrollVideoRelativeLayout inside a card, or a centered failure message when the
 * card's context is not an Activity. The constructor builds one or the other through
 * initBDCardView. onCardCreateNoLoad hides the tip and calls BDVSDK.setEnv. show parses the SDK
 * channel ID from the first channel, then initialises and refreshes the video view. releaseCard
 * calls unsetEnv, resets and refreshes the view, then drops it, so the next show rebuilds it
 * through initBDCardView.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class BDNewsCardView extends AbsNewsCardView{
    private static final String TAG = "BDNewsCardView";
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    private Context mContext;
    /**
     * Starts at -1 and keeps its last successfully parsed value; releaseCard passes it to
     * resetChannelId.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private MultiChannel mChannel;
    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        this.mContext = context;
        this.mChannel = multiChannel;
        initBDCardView();
    }

    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }

    private void loadChannels(){
        final String className = "";
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel(className);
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
        mFailText = new TextView(mContext);
        // The video layout needs an Activity, which is passed to setActivity and BDVSDK.setEnv, so
        // any other context falls back to the failure text and leaves mRootView null.
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin =  getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margin, 0, margin, 0);
        params.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // The tip is hidden only when the video view exists; setEnv depends on the context alone,
        // so it runs even when mRootView is null.
        if (null != mRootView) {
            hideFailTip();
        }
        // 启动域环境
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
        // 释放域环境
        BDVSDK.unsetEnv(((Activity)mContext));
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView = null;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        if (null == mRootView) {
            initBDCardView();
        }
        // This second null check catches the non-Activity case, where initBDCardView still leaves
        // mRootView null.
        if (null == mRootView) {
            showFailTip();
            return;
        }
        try {
            // For a channel whose SDK ID is "12", mChannelId becomes 12; a non-numeric or null ID,
            // or a missing first channel, throws and is caught, leaving the previous value, which
            // is -1 on the first show.
            final String sdkChanneId = mChannel.getFirstChannel().getSdkChannelId();
            mChannelId = Integer.valueOf(sdkChanneId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // 配置频道id
        mRootView.init(mChannelId, this.getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + this.getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    /**
     * These lifecycle hooks are left empty; setup and teardown happen in show, onCardCreateNoLoad
     * and releaseCard.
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

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            // A null or empty result keeps the previously stored list instead of clearing it.
            if (null != channelList && channelList.size() > 0) {
                mChannels = channelList;

                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id);
                }
            }
        }

        public void onLoadFailed() {

        }
    };
}
