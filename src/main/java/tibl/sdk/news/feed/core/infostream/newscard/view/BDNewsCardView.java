/*
 * Hosts a BDVSDK video list inside a news card. The SDK view can only be built from an Activity
 * context; otherwise the card holds just a centered failure text. show builds the view when it is
 * missing, reads the SDK channel id from the card's first channel, and initializes and refreshes
 * the view with it. releaseCard unsets the SDK environment, resets the view and drops it, so the
 * next show builds a new one. onCardCreateNoLoad hides the failure tip and sets the SDK
 * environment.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$string;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";

    private ScrollVideoRelativeLayout mRootView;
    private TextView mFailText;
    private int mChannelId = -1;
    private String mPositionId = "default";

    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private MultiChannel mChannel;

    private Context mContext;

    /**
     * A null or empty result leaves the stored channel list unchanged; otherwise the list is
     * replaced by the SDK's list and each id is logged.
     */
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


    public BDNewsCardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mContext = context;

        initBDCardView();
    }

    /**
     * Used on the non-Activity path, where it centers the failure text in the card.
     */
    private void initFailView() {
        mFailText.setText(R$string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFailText.setLayoutParams(layoutParams);
        addView(mFailText);
    }


    /**
     * The listener is registered before the request so the SDK's result reaches onLoadSuccess.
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
        // The failure text is created before the context check because showFailTip and hideFailTip
        // need it to be non-null.
        mFailText = new TextView(mContext);
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd video view.");
            initFailView();
            return;
        }

        mRootView = ScrollVideoRelativeLayout.createView(mContext);
        mRootView.setActivity((Activity) mContext);

        // The SDK view fills the card except for the content margin on its left and right.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int marginHorizontal = getResources().getDimensionPixelSize(R$dimen.smart_info_card_content_margin);
        lp.setMargins(marginHorizontal, 0, marginHorizontal, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(lp);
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
        // The view is cleared, pointed back at the last channel id and refreshed before the
        // reference is dropped; the next show then rebuilds it through initBDCardView.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        mRootView = null;
    }

    @Override
    public void create() {
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);

        if (mRootView == null) {
            initBDCardView();
        }

        // Still null after the rebuild attempt means the context is not an Activity, so the
        // failure text is shown instead.
        if (mRootView == null) {
            showFailTip();
            return;
        }

        try {
            // For example an SDK id of "12" gives 12. A null or non-numeric id throws, is caught
            // and printed, and the previous value, -1 at first, is passed on below.
            mChannelId = Integer.valueOf(mMultiChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();

        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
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
    public void destroy() {
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }
}
