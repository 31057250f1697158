/*
 * Hosts the Baidu video SDK's scrolling video layout inside a news card when given an Activity
 * context, and shows a centered load-failure text otherwise. The constructor builds the view. Each
 * show parses the channel's SDK channel id, re-initializes the layout with it and the position id,
 * and refreshes. releaseCard unsets the SDK environment, clears and refreshes the layout, then
 * drops it, so the next show builds a new one. onCardCreateNoLoad sets the SDK environment, and
 * loadChannels wraps a channel listener and a channel load request.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻卡片 百度视频代理
*/
public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";
    private Context mContext;
    private MultiChannel mChannel;
    /**
     * Starts at -1 and keeps its last parsed value when parsing fails, so only a numeric SDK
     * channel id overwrites it.
     */
    private int mChannelId = -1;
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    private String mPositionId = "default";

    public BDNewsCardView(Context context, MultiChannel channel, PrireRaPage infoPage) {
        super(context, channel, infoPage);
        mContext = context;
        mChannel = channel;

        initBDCardView();
    }

    /**
     * mRootView stays null unless the context is an Activity, and show, onCardCreateNoLoad and
     * releaseCard test mRootView to tell the two cases apart.
     */
    public final void initBDCardView(){
        mFailText = new TextView(mContext);
        if(mContext instanceof Activity) {
            mRootView = ScrollVideoRelativeLayout.createView(mContext);
            mRootView.setActivity((Activity) mContext);
            LayoutParams videoLayout = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            int videoMargin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
                // Side margins come from a dimension resource, and top and bottom stay 0 so the
                // video fills the card's height.
                videoLayout.setMargins(videoMargin, 0, videoMargin, 0);
            videoLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRootView.setLayoutParams(videoLayout);

            addView(mRootView);
        }else{
            DebugLogUtil.d("BDNewsCardView","can't support bd video view.");
            initFailView();
        }
    }

    private void initFailView() {

        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        // Black with 0x66 alpha, a translucent gray.
        mFailText.setTextColor(Color.parseColor("#66000000"));
        LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(lp);
        addView(mFailText);
    }

    public void hideFailTip() {
        mFailText.setVisibility(GONE);
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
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
        // Only an Activity context sets the SDK environment.
        if (mContext instanceof Activity) {
            BDVSDK.setEnv((Activity) mContext);
        }
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        // A card that releaseCard has released, or that was never built, gets its layout built
        // again here before use.
        if(mRootView == null){
            initBDCardView();
        }
        if(mRootView != null){
            try{
                // An SDK channel id of "12" sets 12, while a non-numeric id throws, is caught, and
                // leaves the previous mChannelId (initially -1) in use.
                mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 每次show时重新初始化并刷新数据
            mRootView.init(mChannelId, getPositionId());
            mRootView.refresh();
            DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
        }else{
            showFailTip();
        }
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide -->");
        super.hide();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
    @Override
    public void stop(){
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard -->");
        // Only an Activity card builds the video view and sets the SDK environment, so a card
        // without one, or one already released, has nothing to release.
        if (mRootView == null) {
            return;
        }
        // The cast holds here because mRootView is only created for an Activity context.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // The reference is dropped last, so the next show sees null and rebuilds the layout.
        mRootView = null;
    }

    @Override
    public void destroy() {
    }

    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> list) {
            // A null or empty list leaves the previous mChannels unchanged.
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

    private void loadChannels() {
        /*
         * 在此增加频道变化时更新数据监听
         */
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel("");
    }

}
