/*
 * Hosts a scrolling video view from the video SDK inside a news card. The constructor calls
 * initBDCardView, which builds the video view only for an Activity context. For any other context
 * it adds a centred failure text and leaves mRootView null. show rebuilds the view if needed,
 * parses the first channel's SDK id into mChannelId, and initialises and refreshes the view with
 * that id and the position id. onCardCreateNoLoad sets the SDK environment and releaseCard undoes
 * it and drops the view. A null mRootView therefore means there is no video view, and the next
 * show builds a new one.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.R;

public class BDNewsCardView extends AbsNewsCardView {

    private static final String TAG = "BDNewsCardView";
    private TextView mFailText;
    private Context mContext;

    private MultiChannel mChannel;
    /**
     * Stays -1 until show parses an SDK channel id. releaseCard passes the last value it holds to
     * resetChannelId.
     */
    private int mChannelId = -1;
    private String mPositionId = "default";

    /**
     * Replaced only by a non-null, non-empty list from the load listener. Failures and empty
     * results keep the previous list.
     */
    private List<ChannelLabelListData.ChannelLabel> mChannels = new ArrayList<>();
    private ScrollVideoRelativeLayout mRootView;

    public BDNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage infoPage) {
        super(context, multiChannel, infoPage);
        mContext = context;
        mChannel = multiChannel;
        initBDCardView();
    }

    /**
     * The text is 15sp, which is setTextSize's default unit, in translucent black, centred in the
     * card.
     */
    private void initFailView() {
        mFailText.setText(R.string.smart_info_data_load_fail);
        mFailText.setTextSize(15);
        mFailText.setTextColor(Color.parseColor("#66000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        mFailText.setLayoutParams(params);
        addView(mFailText);
    }

    private BDVSDK.OnVideoChannelLoadListener mOnVideoChannelLoadListener = new BDVSDK.OnVideoChannelLoadListener() {
        @Override
        public void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channelList) {
            if (channelList != null && channelList.size() > 0) {
                mChannels = channelList;
                for (int pos = 0; pos < mChannels.size(); pos++) {
                    DebugLogUtil.d(TAG, "channelList id = " + mChannels.get(pos).id);
                }
            }
        }

        @Override
        public void onLoadFailed() {
        }
    };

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
     * Each call makes a new failure TextView. The video view fills the card minus equal left and
     * right margins taken from the dimension resource.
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
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin_lr = getResources().getDimensionPixelSize(R.dimen.smart_info_card_content_margin);
        params.setMargins(margin_lr, 0, margin_lr, 0);
        params.addRule(CENTER_HORIZONTAL);
        mRootView.setLayoutParams(params);
        addView(mRootView);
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
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard -->");
        // Only an Activity card builds the video view and sets the SDK environment, so a card
        // without one, or one already released, has nothing to release.
        if (mRootView == null) {
            return;
        }
        // Reverses the setEnv done in onCardCreateNoLoad. It then clears the view, resets it to
        // the last parsed channel id and refreshes it before dropping it.
        BDVSDK.unsetEnv((Activity) mContext);
        mRootView.clearData();
        mRootView.resetChannelId(mChannelId);
        mRootView.refresh();
        // Null makes the next show rebuild the view through initBDCardView.
        mRootView = null;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->");
        super.show(isForeground);
        if (mRootView == null) {
            initBDCardView();
        }
        // mRootView is still null after the rebuild only when the context is not an Activity, so
        // the failure text is shown instead.
        if (mRootView == null) {
            showFailTip();
            return;
        }
        // A parse failure is caught, leaving mChannelId at its previous value (initially -1).
        try {
            // For example, an id of "12" gives 12. A non-numeric id, or a null first channel or
            // id, throws and is caught.
            mChannelId = Integer.valueOf(mChannel.getFirstChannel().getSdkChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView.init(mChannelId, getPositionId());
        mRootView.refresh();
        DebugLogUtil.d(TAG, "show mChannelId = " + mChannelId + " posId = " + getPositionId());
    }

    public void showFailTip() {
        mFailText.setVisibility(VISIBLE);
    }

    /**
     * The deprecated lifecycle hooks are left empty here. Card work is driven by show, hide,
     * onCardCreateNoLoad and releaseCard.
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

}
