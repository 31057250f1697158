/*
 * Card that hosts a scrolling video layout from the BDVSDK library when it is built with an
 * Activity context, and otherwise shows a centered load-failure text. The constructor builds the
 * view. onCardCreateNoLoad registers the Activity with the SDK environment, and show() initialises
 * the layout with the channel id and position id and then refreshes it. releaseCard() unsets the
 * environment, clears the layout and drops it, so a later show() rebuilds it. A null mRootView is
 * the shared signal that the video layout is absent, either because the context is not an Activity
 * or because the card was released.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

import java.util.ArrayList;
import java.util.List;

public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";

    private Context mContext;
    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    /**
     * Stays -1 until show() parses the first channel's SDK channel id. A failed parse keeps the
     * last value, so the layout can be initialised with -1.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";
    private MultiChannel mChannel;


    public BDNewsCardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mContext = context;
        mChannel = channel;
        initBDCardView();
    }



    /**
     * Always creates a new fail text, but attaches it only when the context is not an Activity.
     * With an Activity it adds the video layout instead, filling the card and inset left and right
     * by the content margin dimension.
     */
    public final void initBDCardView(){
        //text config
        mFailText = new TextView(mContext);
        if (!(mContext instanceof Activity)) {

            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }
        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity)mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        lp.setMargins(margin, 0, margin, 0);
        lp.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(lp);
        addView(mRootView);
    }

    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        // Alpha 0x66 on black, roughly 40% opaque black text.
        mFailText.setTextColor(Color.parseColor("#66000000"));
        LayoutParams lpNodata = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpNodata.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(lpNodata);
        addView(mFailText);
    }


    public void hideFailTip(){
        mFailText.setVisibility(View.GONE);
    }

    public void showFailTip(){
        mFailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // The fail text is attached to the card only in the non-Activity case, so hiding it here
        // matters only when the layout exists.
        if(mRootView != null)
            hideFailTip();
        //Adsdk环境声明
        if (mContext instanceof Activity) {
            BDVSDK.setEnv((Activity) mContext);
        }
    }

    @Override
    public void show(boolean show) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(show);

        // After releaseCard has set the layout to null, showing again rebuilds it here. For a
        // non-Activity context it stays null, and the fail text is shown instead.
        if(mRootView == null){
            initBDCardView();
        }
        if (mRootView == null) {
            showFailTip();
            return;
        }

        try {
            // For example, an SDK channel id of "12" gives 12. A null or non-numeric id, or a
            // missing first channel, throws, is printed, and leaves mChannelId unchanged.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Init and refresh run on every call, including show(false), using the current channel id
        // and position id.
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
        // Casting to Activity is reached only when the layout exists, which requires an Activity
        // context.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Nulling the layout makes a second release return early and makes the next show() build a
        // fresh layout.
        mRootView = null;
    }

    @Override
    public void create(){}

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


    /*===================channel===================*/
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    /**
     * Keeps the list only when the SDK returns a non-empty one. A null or empty list, or
     * onLoadFailed, leaves the previous list in place.
     */
    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            if (channelList != null && channelList.size() > 0) {
                mChannels = channelList;

                for (int i = 0; i < mChannels.size(); i++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(i).id );
                }
            }

        }

        @Override
        public void onLoadFailed() {

        }
    };
    /**
     * The listener is registered before the request so the SDK's load result reaches
     * mOnVideoChannelLoadListener.
     */
    private void loadChannels(){
        BDVSDK.setOnVideoChannelLoadListener(mOnVideoChannelLoadListener);
        BDVSDK.loadVideoChannel("");
    }


}
