/*
 * Adapts one video widget from the IDPWidgetFactory library to the IEntryElement contract, so the
 * feed can load, show, refresh and release it like any other entry. The constructor's
 * ttContentPosID chooses which widget loadEntryElement requests, how tall getExpectHeight reports
 * it and how relayoutViews restyles its views. When a load succeeds the widget is kept in
 * mIDPElement, which getView, getElement, refresh and reportShow all delegate to. The two
 * listeners log widget events and turn show, click and request results into StatsAgent events
 * keyed by mPosId and ttContentPosID. destroy may arrive before a load finishes, so the load
 * callback checks the destroyed flag before keeping the widget.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.app.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.EntryElementCache;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;
import tibl.news.feed.sdk.core.infostream.R;

public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";

    /**
     * Null until a load succeeds on a live entry; every delegating method checks it for null and
     * does nothing (or returns null) before then.
     */
    private IDPElement mIDPElement;
    /**
     * Sent as "posId" with every stats event and passed to InfoStreamManager.setIsJumpOtherPage on
     * a click.
     */
    private String mPosId;

    /**
     * Set once by destroy and never reset, so a widget delivered later by an in-flight load is
     * destroyed instead of kept.
     */
    private boolean mIsDestroyed = false;

    /**
     * Selects the widget kind: -1 requests a single card, -14 a video card, -24 a small card, and
     * any positive value a custom card whose height is that many dp; other values request nothing.
     */
    private final long ttContentPosID;
    /**
     * Only stored and returned here; the value comes from setLastUseTime callers.
     */
    private long mLastUseTime;
    private NewsEntry ttNewsEntry;

    /**
     * Listener for the card widgets loaded for -14, -24 and positive IDs; each callback calls
     * super, and all but onDPReportResult(boolean) log the event with ttContentPosID.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPClickAuthorName(Map<String, Object> extra) {
            super.onDPClickAuthorName(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extra) {
            super.onDPClickAvatar(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickComment(Map<String, Object> extra) {
            super.onDPClickComment(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickLike(boolean isLiked, Map<String, Object> extra) {
            super.onDPClickLike(isLiked, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extra);

        }

        // A show becomes a "smart_info_tt_entry_show" stats event carrying both IDs; the extra map
        // may be null and is only logged.
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extra) {
            super.onDPClientShow(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extra);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);

        }

        // A click marks the position as having jumped to another page before recording
        // "smart_info_tt_entry_click", so InfoStreamManager knows the user has left through this
        // entry.
        @Override
        public void onDPItemClick(Map<String, Object> extra) {
            super.onDPItemClick(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extra);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);

        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);

        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);

        }

        // This overload only forwards to super and logs nothing; the two-argument overload below
        // is the one that logs.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        // A failed request is recorded as "smart_info_tt_entry_req" with ret "0"; the code and
        // message are only logged, not sent.
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extra) {
            super.onDPRequestFail(code, msg, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + extra);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extra) {
            super.onDPRequestStart(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extra);

        }

        // A successful request shares the event name of the failure case but with ret "1", so one
        // event counts both outcomes; the returned list is only logged.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dramas) {
            super.onDPRequestSuccess(dramas);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + dramas);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extra) {
            super.onDPVideoCompletion(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extra) {
            super.onDPVideoContinue(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoOver(Map<String, Object> extra) {
            super.onDPVideoOver(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoPause(Map<String, Object> extra) {
            super.onDPVideoPause(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extra) {
            super.onDPVideoPlay(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extra) {
            super.onDPReportResult(isSuccess, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extra);

        }

        // Second overload of the page-change callback that also carries the extra map; both
        // overloads log the position.
        @Override
        public void onDPPageChange(int position, Map<String, Object> extra) {
            super.onDPPageChange(position, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extra);

        }


    };

    /**
     * Listener for the single card loaded when ttContentPosID is -1; it mirrors the card listener
     * but reports clicks through onDPClick, and its log lines reuse the card listener's prefix.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        // Same click handling as the card listener's onDPItemClick: mark the jump for mPosId, then
        // record "smart_info_tt_entry_click".
        @Override
        public void onDPClick(Map<String, Object> extra) {
            super.onDPClick(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extra);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extra) {
            super.onDPClickAuthorName(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extra) {
            super.onDPClickAvatar(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickComment(Map<String, Object> extra) {
            super.onDPClickComment(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPClickLike(boolean isLiked, Map<String, Object> extra) {
            super.onDPClickLike(isLiked, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extra);

        }

        // Records "smart_info_tt_entry_show" exactly as the card listener does, so shows of both
        // widget kinds land in one event.
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extra) {
            super.onDPClientShow(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extra);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);

        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);

        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);

        }

        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        // Request failure is recorded with ret "0", matching the card listener's request event.
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extra) {
            super.onDPRequestFail(code, msg, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + extra);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extra) {
            super.onDPRequestStart(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extra);

        }

        // Request success is recorded with ret "1"; the dramas list is passed to super and logged
        // only.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dramas) {
            super.onDPRequestSuccess(dramas);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + dramas);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extra) {
            super.onDPVideoCompletion(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extra) {
            super.onDPVideoContinue(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoOver(Map<String, Object> extra) {
            super.onDPVideoOver(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoPause(Map<String, Object> extra) {
            super.onDPVideoPause(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extra) {
            super.onDPVideoPlay(extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extra);

        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extra) {
            super.onDPReportResult(isSuccess, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extra);

        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extra) {
            super.onDPPageChange(position, extra);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extra);

        }

    };

    /**
     * Only stores the IDs; no widget is requested until loadEntryElement is called.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        this.mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Sets the flag before releasing the current widget so that a load finishing afterwards sees
     * it and destroys its own widget. mIDPElement is not cleared, so getElement and getView still
     * return it afterwards.
     */
    @Override
    public void destroy() {
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public Object getElement() {
        return mIDPElement;
    }

    /**
     * Only the single card (-1) gets a fixed height, 240 dp converted to pixels; every other ID
     * reports WRAP_CONTENT (-2) and lets the widget size itself, including positive IDs whose card
     * height is set when loading.
     */
    @Override
    public int getExpectHeight(Context ctx) {
        if (ttContentPosID == -1) {
            return DeviceUtils.dp2px(ctx, 240);
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return ttNewsEntry;
    }

    /**
     * Returns null before a successful load, so callers must handle a missing view.
     */
    @Override
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    /**
     * Builds one callback shared by all branches, then picks the widget request from
     * ttContentPosID. For an ID matched by no branch, such as 0 or -5, no request is made and
     * neither loadCallback method is ever called.
     */
    @Override
    public void loadEntryElement(Context ctx, final EntryElementCache.LoadEntryCallback loadCallback) {
        // The load callback forwards the result to loadCallback first and only then decides
        // whether to keep the element; a null loadCallback is allowed.
        final IDPWidgetFactory.Callback widgetCallback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int i, String s) {
                if (loadCallback != null) {
                    loadCallback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(IDPElement element) {
                if (loadCallback != null) {
                    loadCallback.onSuccess(element);
                }
                // keep the element, or release it if this entry was destroyed while loading
                if (element != null) {
                    // Keeps the element only while the entry is live; if destroy already ran, the
                    // new element is released at once so it is not held by a dead entry.
                    if (!isDestroyed()) {
                        mIDPElement = element;
                    } else {
                        element.destroy();
                    }
                }
            }
        };

        // The long ID is cast to int for the switch and the range checks below; IDs used by the
        // feed fit in an int.
        switch ((int) ttContentPosID) {
            case -1:
                // Single card with play icon, title and bottom info all shown, wired to the
                // single-card listener.
                DPWidgetVideoSingleCardParams singleCardParams = DPWidgetVideoSingleCardParams.obtain()
                        .hidePlay(false).hideTitle(false).hideBottomInfo(false)
                        .listener(mIDPVideoSingleCardListenerImpl);
                DPHolder.getInstance().loadVideoSingleCard4News(singleCardParams, widgetCallback);
                break;

            case -14:
                // Video card for -14 using the library's default height, title shown.
                DPWidgetVideoCardParams videoCardPortralitParams = DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .listener(mIDPVideoCardListenerImpl);
                DPHolder.getInstance().loadVideoCard(videoCardPortralitParams, widgetCallback);
                break;

            default:
                // A positive ID doubles as the card height in dp: for example 180 gives dp2px(ctx,
                // 180) pixels, passed to cardHeight before loadCustomVideoCard.
                if ((int) ttContentPosID > 0) {
                    DPWidgetVideoCardParams videoCardHorizontalParams = DPWidgetVideoCardParams.obtain()
                            .hideTitle(false)
                            .cardHeight(DeviceUtils.dp2px(ctx, (int) ttContentPosID))
                            .listener(mIDPVideoCardListenerImpl);
                    DPHolder.getInstance().loadCustomVideoCard(videoCardHorizontalParams, widgetCallback);
                } else if ((int) ttContentPosID == -24) {
                    DPWidgetVideoCardParams smallCardParams = DPWidgetVideoCardParams.obtain()
                            .hideTitle(false)
                            .listener(mIDPVideoCardListenerImpl);
                    DPHolder.getInstance().loadSmallVideoCard(smallCardParams, widgetCallback);
                }
                break;

        }
    }

    /**
     * Does nothing until a widget has been loaded.
     */
    @Override
    public void refresh() {
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    /**
     * Restyles the library's own views by their resource IDs, so each lookup is null-checked or
     * type-checked; IDs that match neither branch leave the views untouched.
     */
    @Override
    public void relayoutViews(Context context, View itemView, View cardView, TextSize textSizeConf) {
        // All card widgets share one layout, so -14, -24 and positive IDs get the same restyling.
        if (ttContentPosID == -14
                || ttContentPosID == -24
                || ttContentPosID > 0) {
            // The card draws flush to the item edges; spacing is instead put on the title and list
            // views inside it.
            itemView.setPadding(0, 0, 0, 0);
            Resources res = context.getResources();
            View titleView = cardView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
            if (null != titleView) {
                // Assumes the title view's parent gives it MarginLayoutParams; any other type
                // would make this cast throw ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                params.leftMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                titleView.setLayoutParams(params);
            }

            View disLikeView = cardView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
            if (disLikeView != null) {
                // The library's dislike control is hidden for every card entry.
                disLikeView.setVisibility(View.GONE);
            }

            View riverView = cardView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
            if (riverView != null) {
                // Same MarginLayoutParams assumption as the title view; adds the standard item
                // padding below the card's list.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) riverView.getLayoutParams();
                params.bottomMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                riverView.setLayoutParams(params);
            }

            View titleTv = cardView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
            if (titleTv instanceof TextView) {
                TextView textView = (TextView) titleTv;
                // Without a text size configuration, or with one whose size is null, the title
                // falls back to the feed's default title dimension in pixels.
                if (textSizeConf == null || textSizeConf.size == null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                } else {
                    CommonUtils.setTextSize(textView, textSizeConf);
                }
            }
        } else if (-1 == ttContentPosID) {
            // Padding is cleared here and set to the standard item padding at the end of this
            // branch, so the single card ends up padded while card widgets stay flush.
            itemView.setPadding(0, 0, 0, 0);
            Resources res = context.getResources();
            View titleView = cardView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);

            if (titleView instanceof TextView) {
                TextView textView = (TextView) titleView;
                // An empty title is replaced with a fixed fallback text so the single card never
                // shows a blank heading.
                if (TextUtils.isEmpty(textView.getText())) {
                    textView.setText("精彩小视频>");
                }
                // Same size rule as the card branch: the default dimension unless a non-null
                // TextSize with a size is given.
                if (textSizeConf == null || textSizeConf.size == null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                } else {
                    CommonUtils.setTextSize(textView, textSizeConf);
                }
            }

            itemView.setPadding(
                    res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd),
                    res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom),
                    res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd),
                    res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom));
        }
    }

    /**
     * Forwards the show report to the widget; nothing happens before a successful load.
     */
    @Override
    public void reportShow() {
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long time) {
        mLastUseTime = time;
    }

    /**
     * Stores whatever entry is passed, null included, for getNewsEntry to return.
     */
    @Override
    public void setNewsEntry(NewsEntry ttAd) {
        this.ttNewsEntry = ttAd;
    }


}
