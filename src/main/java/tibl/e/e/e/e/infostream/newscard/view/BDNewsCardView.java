/*
 * Hosts a video SDK's scrolling video layout inside a news card, or shows a centred failure text
 * when the card's context is not an Activity. The constructor builds the view once. show()
 * rebuilds it if it was released, takes the channel id from the multi-channel's first channel,
 * then initialises and refreshes the layout. releaseCard() resets the layout and drops it, so the
 * next show() builds a new one. onCardCreateNoLoad() registers the Activity with the SDK and
 * releaseCard() unregisters it, and the channel-load listener only stores and logs the returned
 * channel list.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaodutv.BDVSDK;
import com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout;
import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

public class BDNewsCardView extends AbsNewsCardView {
    private static final String TAG = "BDNewsCardView";
    private Context mContext;
    private ScrollVideoRelativeLayout mRootView;
    /**
     * Stays -1 until show() parses the first channel's SDK id. A failed parse keeps the previous
     * value, which releaseCard() then passes to resetChannelId.
     */
    private int mChannelId=-1;
    private String mPositionId = "default";
    /**
     * Replaced only by a non-null, non-empty list from a successful channel load.
     */
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private TextView mFailText;
    private MultiChannel mChannel;
    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mContext = context;
        mChannel = multiChannel;
        initBDCardView();
    }

    /**
     * Styles the fail text and adds it centred in the card. After that, showFailTip() and
     * hideFailTip() only toggle its visibility.
     */
    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }

    /**
     * The listener is registered before the load starts, so the results reach
     * mOnVideoChannelLoadListener.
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

    /**
     * Each call creates a new fail TextView, but only the non-Activity path adds it to the card.
     * On the Activity path a non-null mRootView afterwards is what marks success, and show()
     * relies on that.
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
        // The layout fills the card except for equal left and right margins taken from the card
        // content margin dimension.
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margins = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        lp.setMargins(margins, 0,
                margins, 0);
        lp.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(lp);
        addView(mRootView);
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad -->");
        // The fail tip is hidden only when the video layout exists.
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
        // Steps run in this order: unregister the Activity from the SDK, clear the layout's data,
        // reset it to the last channel id, refresh it, then drop it. Nulling mRootView makes the
        // next show() rebuild the layout.
        BDVSDK.unsetEnv((Activity)mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView= null;
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(foreground);
        // Rebuilds the layout lazily after releaseCard(). super.show() has already run at this
        // point.
        if (mRootView == null) {
            initBDCardView();
        }

        // Still null means the context is not an Activity, so the card shows only the fail text.
        if (mRootView == null) {
            showFailTip();
            return;
        }

        // For example, an SDK channel id of "1024" gives 1024. A non-numeric id or a missing first
        // channel throws, the exception is caught, and mChannelId keeps its previous value (-1 on
        // a first show).
        try {
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialises the layout with the channel and position ids, then refreshes it to load
        // content.
        mRootView.init(mChannelId,getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    /**
     * These lifecycle callbacks do nothing; this card is driven by show(), hide(),
     * onCardCreateNoLoad() and releaseCard().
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

    //------------------------------------------------------------------------
    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> dataList) {
            // A null or empty result keeps the previous channel list.
            if (dataList != null && dataList.size() > 0) {
                mChannels = dataList;
                for (int index = 0; index < mChannels.size(); index++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(index).id);
                }
            }
        }

        // A failed load is ignored, so mChannels keeps whatever it held before.
        @Override
        public void onLoadFailed() {
        }
    };
}
