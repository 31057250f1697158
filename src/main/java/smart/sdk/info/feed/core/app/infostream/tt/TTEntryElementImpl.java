/*
 * Wraps one video card from the DP widget SDK as an IEntryElement for the info stream feed.
 * loadEntryElement picks a factory call on DPHolder from the content position id and keeps the
 * returned IDPElement, unless destroy() has already run. Until that asynchronous load succeeds,
 * refresh, reportShow, getView and getElement do nothing or return null. relayoutViews restyles
 * the SDK's inflated card views, and two listener objects log SDK events and forward click,
 * request and show events to StatsAgent, tagged with posId and contentPosId.
 */
package smart.sdk.info.feed.core.app.infostream.tt;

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

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.module.feed.news.sdk.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.IEntryElement;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;
import tibl.f.f.f.f.a.infostream.newscard.cache.EntryElementCache;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;
import tibl.app.module.feed.news.infostream.R;

/**
 * Each instance holds at most one SDK element, stored in mIDPElement; the content position id
 * fixed at construction selects both the card type and the layout rules for the whole life of the
 * instance.
 */
public class TTEntryElementImpl implements IEntryElement {
    private static final String TAG = "TTEntryElementImpl";
    /**
     * Compared as a long in getExpectHeight and relayoutViews, but narrowed to int in
     * loadEntryElement, so both paths agree only while the value fits in an int.
     */
    private final long ttContentPosID;

    private NewsEntry ttNewsEntry;

    private IDPElement mIDPElement;

    /**
     * Kept only for the caller through the interface getter and setter; nothing in this class
     * reads it.
     */
    private long mLastUseTime;

    /**
     * Set once by destroy() and never cleared; a load that completes after it is set destroys its
     * element instead of keeping it.
     */
    private boolean mIsDestroyed = false;

    /**
     * Feed position id, not the content id: it is the key passed to InfoStreamManager on clicks
     * and the posId field of every stats event.
     */
    private String mPosId;

    public TTEntryElementImpl(String posId, long contentPosID) {
        this.ttContentPosID = contentPosID;
        mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return ttNewsEntry;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        ttNewsEntry = newsEntry;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    /**
     * The flag is set before the element check so that a load still in flight when destroy() runs
     * is also cleaned up, in onSuccess. Calling this twice calls destroy() on the same stored
     * element again.
     */
    @Override
    public void destroy() {
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback cb) {
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int errorCode, String message) {
                if (cb != null) {
                    cb.onError(errorCode, message);
                }
            }

            @Override
            public void onSuccess(IDPElement dpElement) {
                if (cb != null) {
                    cb.onSuccess(dpElement);
                }
                // A null element is passed to cb but leaves mIDPElement untouched, so an earlier
                // element, if any, stays in use.
                if (dpElement != null) {
                    if (!isDestroyed()) {
                        mIDPElement = dpElement;
                    } else {
                        dpElement.destroy();
                    }
                }
            }
        };

        // The long id is narrowed to int before matching, so only its low 32 bits decide the card
        // type and the dp height in the default branch.
        switch ((int) ttContentPosID) {
            case -24:
                // The -24 and -14 cases send identical params, with the title shown and the shared
                // card listener, and differ only in which DPHolder loader they call.
                DPHolder.getInstance().loadSmallVideoCard(
                        DPWidgetVideoCardParams.obtain()
                                .hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl)
                        , callback);
                break;

            case -14:
                DPHolder.getInstance().loadVideoCard(
                        DPWidgetVideoCardParams.obtain()
                                .hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl)
                        , callback);
                break;

            case -1:
                // Only this case uses the single-card listener and also keeps the play button and
                // bottom info visible.
                DPHolder.getInstance().loadVideoSingleCard4News(
                        DPWidgetVideoSingleCardParams.obtain()
                                .hidePlay(false)
                                .hideTitle(false)
                                .hideBottomInfo(false)
                                .listener(mIDPVideoSingleCardListenerImpl)
                        , callback);
                break;

            default:
                // positive values give the custom card height in dp
                if ((int) ttContentPosID > 0) {
                    DPHolder.getInstance().loadCustomVideoCard(
                            DPWidgetVideoCardParams.obtain()
                                    .hideTitle(false)
                                    .cardHeight(DeviceUtils.dp2px(context, (int) ttContentPosID))
                                    .listener(mIDPVideoCardListenerImpl)
                            , callback);
                }
                break;
        }
    }

    @Override
    public void refresh() {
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
        // Null until a load has succeeded, so callers must handle a missing view.
        return (this.mIDPElement != null ? this.mIDPElement.getView() : null);
    }

    @Override
    public Object getElement() {
        // Returns the raw IDPElement as Object, or null before a successful load.
        return this.mIDPElement;
    }

    @Override
    public int getExpectHeight(Context context) {
        // Only the -1 single card gets a fixed height of 240 dp, for example 720 px when dp2px
        // scales by 3; every other id returns WRAP_CONTENT (-2) and lets the SDK view size itself.
        if (ttContentPosID == -1L) {
            return DeviceUtils.dp2px(context, 240);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void relayoutViews(Context context, View contentView, View realView, TextSize size) {
        // These are the same ids that use the multi-card loaders in loadEntryElement; each view
        // lookup is guarded, so a layout missing one of these ids simply skips that step.
        if (ttContentPosID == -24L || ttContentPosID == -14L || ttContentPosID > 0) { // 穿山甲
            contentView.setPadding(0, 0, 0, 0);

            Resources res = context.getResources();

            View title = realView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
            if (title != null) {
                // The cast assumes the title's parent supplies MarginLayoutParams; other params
                // types would throw ClassCastException here, as with the rv lookup below.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                // Vertical and start spacing come from the feed's own card dimensions, so SDK
                // cards line up with other feed items.
                lp.topMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                lp.leftMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);

                title.setLayoutParams(lp);
            }

            // 去掉不喜欢按钮
            View rl = realView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
            if (rl != null) {
                rl.setVisibility(View.GONE);
            }

            View rv = realView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
            if (rv != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
                // Only the bottom margin is changed here, giving the list the same vertical gap
                // below it as the title has above.
                lp.bottomMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                rv.setLayoutParams(lp);
            }

            View tv = realView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
            if (tv instanceof TextView) {
                TextView tvTitle = (TextView) tv;
                // A TextSize whose inner size is null falls back to the fixed title dimension,
                // applied in raw pixels because getDimensionPixelSize already converted it.
                if (size != null && size.size != null) {
                    CommonUtils.setTextSize(tvTitle, size);
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (-1L == ttContentPosID) { // 穿山甲
            contentView.setPadding(0, 0, 0, 0);

            Resources res = context.getResources();
            int padding = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingStrartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            // Replaces the zero padding set just above with the feed's dimensions on all four
            // sides.
            contentView.setPadding(paddingStrartOrEnd, padding, paddingStrartOrEnd, padding);

            View title = realView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);
            if (title instanceof TextView) {
                TextView tvTitle = (TextView) title;
                // A default label is written only when the SDK left the title empty, so
                // SDK-provided text is never overwritten.
                if (TextUtils.isEmpty(tvTitle.getText())) {
                    tvTitle.setText("精彩小视频>");
                }

                if (size != null && size.size != null) {
                    CommonUtils.setTextSize(tvTitle, size);
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    /**
     * 穿山甲视频卡片事件
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        // Marks the feed position as having jumped to another page before logging the click, so
        // the feed can tell on return that the user left it.
        @Override
        public void onDPItemClick(Map<String, Object> map) {
            // Each override calls super first, keeping whatever default handling the SDK listener
            // base class has, and then logs the event with the content id.
            super.onDPItemClick(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + map);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            super.onDPVideoPlay(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            super.onDPVideoPause(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            super.onDPVideoContinue(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickLike(boolean b, Map<String, Object> map) {
            super.onDPClickLike(b, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickComment(Map<String, Object> map) {
            super.onDPClickComment(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> map) {
            super.onDPClickAvatar(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> map) {
            super.onDPClickAuthorName(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
            super.onDPRequestStart(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> map) {
            super.onDPRequestSuccess(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + map);

            // Success and failure share one event name and differ only in ret, "1" here and "0" in
            // onDPRequestFail, so request outcomes can be counted from a single event.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int code, String s, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(code, s, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + s + ", " + map);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0"));
        }

        @Override
        public void onDPReportResult(boolean b, Map<String, Object> map) {
            super.onDPReportResult(b, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + b + ", " + map);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);

            // Paired with the click and request events, this show event lets views be compared
            // with clicks for the same posId and contentPosId.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        // Only the multi-card listener overrides swipe entry; the single-card listener below has
        // no such callback.
        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int i, Map<String, Object> map) {
            super.onDPPageChange(i, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i + ", " + map);
        }

        // The one-argument overload only delegates to super and logs nothing, unlike the
        // two-argument form above.
        @Override
        public void onDPReportResult(boolean b) {
            super.onDPReportResult(b);
        }

        @Override
        public void onDPPageChange(int i) {
            super.onDPPageChange(i);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }
    };

    /**
     * Used only for the -1 single card. It mirrors the multi-card listener, but its click callback
     * is onDPClick, and its log lines carry the same listener prefix.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPClick(Map<String, Object> map) {
            super.onDPClick(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + map);
            // Same flag and click event as the multi-card listener, so clicks on either card type
            // look the same in the stats.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            super.onDPVideoPlay(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            super.onDPVideoPause(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            super.onDPVideoContinue(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickLike(boolean b, Map<String, Object> map) {
            super.onDPClickLike(b, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickComment(Map<String, Object> map) {
            super.onDPClickComment(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> map) {
            super.onDPClickAvatar(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> map) {
            super.onDPClickAuthorName(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
            super.onDPRequestStart(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> map) {
            super.onDPRequestSuccess(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + map);

            // Request results go under the same event name and ret values as the multi-card
            // listener, so one report covers both card types.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int code, String s, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(code, s, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + s + ", " + map);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0"));
        }

        @Override
        public void onDPReportResult(boolean b, Map<String, Object> map) {
            super.onDPReportResult(b, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + b + ", " + map);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);

            // Show events for single cards reuse the multi-card event name, told apart only by the
            // contentPosId value.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPPageChange(int i, Map<String, Object> map) {
            super.onDPPageChange(i, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i + ", " + map);
        }

        // Only delegates to super, matching the multi-card listener's overload.
        @Override
        public void onDPReportResult(boolean b) {
            super.onDPReportResult(b);
        }

        @Override
        public void onDPPageChange(int i) {
            super.onDPPageChange(i);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
        }

        // A close logs only; it neither destroys the element nor clears mIDPElement, which happens
        // only through destroy().
        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }
    };
}
