/*
 * Wraps one video card from the DP content widget so a news feed can treat it as an entry element.
 * The constructor fixes a feed position id and a content id. loadEntryElement uses the content id
 * to pick a card type and a DPHolder loader. Its callback passes the result on to the caller and
 * keeps the loaded element unless destroy() has already run. Until a load succeeds, the view,
 * refresh, show-report and destroy methods do nothing. relayoutViews restyles the SDK card's child
 * views for the same content-id groups. Two listeners log SDK events and send stats tagged with
 * both ids.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.IEntryElement;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.EntryElementCache;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;

import java.util.List;
import java.util.Map;

/**
 * Adapts a loaded IDPElement to IEntryElement. Apart from the destroyed flag, all state is set
 * once or replaced by a single assignment, and no method here synchronizes access.
 */
public class TTEntryElementImpl implements IEntryElement {
    private static final String TAG = "TTEntryElementImpl";
    /**
     * Null until the load callback succeeds while the element is not destroyed. The delegating
     * methods below check for null instead of requiring a completed load.
     */
    private IDPElement mIDPElement;
    /**
     * Selects the card kind in loadEntryElement and relayoutViews: -14 is a video card, -24 a
     * small video card, -1 a single card for news, and any positive value a custom card. Zero and
     * other negative values load nothing and get no relayout.
     */
    private final long ttContentPosID;
    private NewsEntry ttNewsEntry;
    /**
     * Only stored and returned here; callers such as a cache read it back through getLastUseTime.
     */
    private long mLastUseTime;
    /**
     * Tag for every stats event, and the key passed to InfoStreamManager.setIsJumpOtherPage when
     * the card is clicked.
     */
    private String mPosId;

    public TTEntryElementImpl(String posId, final long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        mPosId = posId;
    }

    @Override
    public void setNewsEntry(NewsEntry ttNewsEntry) {
        this.ttNewsEntry = ttNewsEntry;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return ttNewsEntry;
    }

    @Override
    public Object getElement() {
        return mIDPElement;
    }

    @Override
    public void setLastUseTime(long time) {
        mLastUseTime = time;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    /**
     * Read by the load callback, so an element that arrives after destroy() is destroyed
     * immediately instead of being kept.
     */
    private boolean mIsDestroyed = false;

    @Override
    public void destroy() {
        // The flag is set before the null check, so destroy() still has an effect when it runs
        // while a load is in flight and mIDPElement is still null.
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void refresh() {
        // Does nothing until an element has loaded.
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    @Override
    public void reportShow() {
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public View getView() {
        // Returns null until the load succeeds, so callers must handle a missing view.
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public int getExpectHeight(Context ctx) {
        // Only the -1 single card gets a fixed height of 240dp, converted to pixels. Every other
        // id returns -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the card measures
        // itself.
        if (-1 == ttContentPosID) {
            return DeviceUtils.dp2px(ctx, 240);
        }
        return -2;
    }

    @Override
    public void relayoutViews(Context context, View itemView, View entryView, TextSize titleTextSize) {
        // Matches the ids that loadEntryElement sends to the multi-card loaders (-14, -24 and
        // positive). This check uses the full long value.
        if (ttContentPosID == -14L
                || ttContentPosID == -24L
                || ttContentPosID > 0) {

            // The outer padding is cleared because spacing is instead applied as margins on the
            // SDK card's child views below.
            itemView.setPadding(0, 0, 0, 0);
            Resources res = context.getResources();

            // Child views are looked up by the SDK's own resource ids. Each lookup is
            // null-checked, so a missing child is skipped instead of failing the whole relayout.
            View view = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
            if (view != null) {
                // The cast requires the child's layout params to be MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.topMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                lp.leftMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                view.setLayoutParams(lp);
            }

            // Hides the SDK's dislike control on these cards.
            view = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            // Only a bottom margin is set on the inner list view; the title layout above it gets
            // the top and left margins.
            view = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
            if (view != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.bottomMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                view.setLayoutParams(lp);
            }

            view = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // A caller-supplied TextSize with a non-null size takes priority. Otherwise the
                // title uses the module's dimension, applied in raw pixels because
                // getDimensionPixelSize already returns pixels.
                if (titleTextSize != null && titleTextSize.size != null) {
                    CommonUtils.setTextSize(tv, titleTextSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (-1 == ttContentPosID) {
            // The single card keeps its spacing as padding on the item view itself, not as child
            // margins.
            itemView.setPadding(0, 0, 0, 0);
            Resources res = context.getResources();

            int paddingTB = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingSE = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            // Start/end padding is passed as left/right here, so it does not flip for
            // right-to-left layouts.
            itemView.setPadding(paddingSE, paddingTB, paddingSE, paddingTB);

            View infoTV = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);
            if (infoTV instanceof TextView) {
                TextView tv = (TextView) infoTV;
                // When the SDK leaves the single card's news title empty, a fixed Chinese label is
                // shown in its place.
                if (TextUtils.isEmpty(tv.getText())) {
                    tv.setText("精彩小视频>");
                }

                // Same size rule as for the multi-card title: an explicit TextSize wins, otherwise
                // the dimension in pixels.
                if (titleTextSize != null && titleTextSize.size != null) {
                    CommonUtils.setTextSize(tv, titleTextSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    @Override
    public void loadEntryElement(Context ctx, final EntryElementCache.LoadEntryCallback cb) {

        // Shared by all loader branches. Failures only go to cb, and successes go to cb and may
        // also be stored.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int i, String msg) {
                if (cb != null) {
                    cb.onError(i, msg);
                }
            }

            @Override
            public void onSuccess(IDPElement idpElement) {
                // cb is told before mIDPElement is assigned. During cb.onSuccess, getElement() and
                // getView() still return null or a previous element, so cb should use the element
                // it is given.
                if (cb != null) {
                    cb.onSuccess(idpElement);
                }

                if (idpElement != null) {
                    // If destroy() ran while the request was pending, the new element is destroyed
                    // immediately so it is not kept or leaked.
                    if (!isDestroyed()) {
                        mIDPElement = idpElement;
                    } else {
                        idpElement.destroy();
                    }
                }
            }
        };

        // The switch sees only the low 32 bits of the long id. For example, 4294967282L casts to
        // -14 and takes the video-card branch, while relayoutViews, which compares the long,
        // treats it as positive.
        switch ((int) ttContentPosID) {
            case -14:
                // The -14 and -24 cards share mIDPVideoCardListenerImpl and both keep their titles
                // visible.
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);
                break;
            case -24:
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);
                break;
            case -1:
                // The -1 single card keeps the play button, title and bottom info visible, and
                // reports through its own listener type.
                DPWidgetVideoSingleCardParams params = DPWidgetVideoSingleCardParams.obtain()
                        .hidePlay(false)
                        .hideTitle(false)
                        .hideBottomInfo(false)
                        .listener(mIDPVideoSingleCardListenerImpl);
                DPHolder.getInstance().loadVideoSingleCard4News(params, callback);
                break;
            default:
                // positive ids give the custom card height in dp
                if (((int) ttContentPosID) > 0) {
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).cardHeight(DeviceUtils.dp2px(ctx, (int) ttContentPosID)).listener(mIDPVideoCardListenerImpl), callback);
                }
                break;
        }
    }

    /**
     * Listens to the -14, -24 and positive-id cards. Every override calls super, and most of them
     * only log. Click, client show, request failure and request success also send stats events
     * tagged with mPosId and ttContentPosID.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPItemClick(Map<String, Object> params) {
            super.onDPItemClick(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + params);

            // Records that this feed position is navigating to another page before the click event
            // is sent.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            // The click event carries the same tags as the show event below, so the two can be
            // compared per position and content id.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> params) {
            super.onDPClientShow(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + params);

            // Sent on the SDK's client-show callback, separately from any reportShow() call made
            // through the element.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> params) {
            super.onDPPageChange(position, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + params);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> params) {
            super.onDPVideoPlay(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> params) {
            super.onDPVideoPause(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> params) {
            super.onDPVideoContinue(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> params) {
            super.onDPVideoCompletion(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> params) {
            super.onDPVideoOver(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        // The only override here that neither logs nor sends stats.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> params) {
            super.onDPReportResult(isSuccess, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + params);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> params) {
            super.onDPRequestStart(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> params) {
            super.onDPRequestFail(code, msg, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + params);

            // Request failure and success share one event name and are told apart by ret: "0" for
            // failure here, "1" for success below.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> params) {
            super.onDPRequestSuccess(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + params);

            // Reports a successful request whatever the size of the returned list, including an
            // empty one.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> params) {
            super.onDPClickAvatar(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> params) {
            super.onDPClickAuthorName(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickComment(Map<String, Object> params) {
            super.onDPClickComment(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> params) {
            super.onDPClickLike(isLike, params);
            // The log line includes params but not isLike, so the like state cannot be seen in
            // these logs.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + params);
        }
    };

    /**
     * Listens to the -1 single card and mirrors the other listener. Its click arrives as onDPClick
     * instead of onDPItemClick. Log lines keep the "IDPVideoCardListener" prefix, so entries from
     * the two listeners are told apart by the content id.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPClick(Map<String, Object> params) {
            super.onDPClick(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + params);

            // Same navigation flag as the multi-card click, keyed by mPosId.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> params) {
            super.onDPClientShow(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + params);

            // Show stats use the same event name as the multi-card listener. Only contentPosId (-1
            // here) shows which card kind was displayed.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> params) {
            super.onDPPageChange(position, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + params);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> params) {
            super.onDPVideoPlay(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> params) {
            super.onDPVideoPause(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> params) {
            super.onDPVideoContinue(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> params) {
            super.onDPVideoCompletion(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> params) {
            super.onDPVideoOver(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPReportResult(boolean isSuccess) {
            // Forwards to super only, with no log, as in the multi-card listener.
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> params) {
            super.onDPReportResult(isSuccess, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + params);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> params) {
            super.onDPRequestStart(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> params) {
            super.onDPRequestFail(code, msg, params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + params);

            // A failure is recorded with ret "0", and the code and message go only to the debug
            // log, not into the stats event.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> params) {
            super.onDPRequestSuccess(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + params);

            // Success is recorded with ret "1" under the same event name as failures.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> params) {
            super.onDPClickAvatar(params);
            // Like the author-name, comment and like callbacks below, this one only logs, so these
            // taps do not set the navigation flag and send no stats.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> params) {
            super.onDPClickAuthorName(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickComment(Map<String, Object> params) {
            super.onDPClickComment(params);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + params);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> params) {
            super.onDPClickLike(isLike, params);
            // As in the multi-card listener, isLike is left out of the log line.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + params);
        }
    };
}
