/*
 * Wraps one video card element from the DP widget SDK so the info stream can treat it as an
 * IEntryElement. loadEntryElement picks a DPHolder loader from ttContentPosID, and the element
 * that reaches the factory callback is kept in mIDPElement; getView, refresh, reportShow and
 * destroy then forward to it. ttContentPosID also drives getExpectHeight and relayoutViews, which
 * restyle the SDK-built card's title, margins and dislike control with this app's dimensions once
 * the view exists. Two listener objects, one for multi-card widgets and one for the single news
 * card, log SDK events and send click, show and request results to StatsAgent, tagged with mPosId
 * and ttContentPosID.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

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

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IEntryElement;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.EntryElementCache;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;
import java.util.Map;

/**
 * Holds at most one SDK element. Until a load succeeds, the forwarding methods do nothing, and
 * getView and getElement return null.
 */
public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";

    /**
     * Set only inside the load callback, and only while the wrapper is not destroyed. It stays
     * null if the load fails, never completes, or ttContentPosID matches no loader.
     */
    private IDPElement mIDPElement;

    /**
     * Entry data attached by the caller; this class only stores and returns it.
     */
    private NewsEntry ttNewsEntry;
    /**
     * Selects the card kind. Each of -1, -24, -14 and any positive value maps to a loader in
     * loadEntryElement and a layout branch in relayoutViews, and a positive value also doubles as
     * the card height in dp.
     */
    private final long ttContentPosID;
    /**
     * Set by destroy() and read when a load completes, so an element that arrives after
     * destruction is destroyed instead of stored. Nothing resets it, so a destroyed instance stays
     * destroyed.
     */
    private boolean mIsDestroyed = false;
    /**
     * Timestamp supplied through setLastUseTime; this class only stores it and hands it back.
     */
    private long mLastUseTime;

    /**
     * Placement id sent with every stats event and used as the key for the jump-to-other-page flag
     * on click.
     */
    private String mPosId;

    /**
     * No loading happens here; loadEntryElement must run, and its callback must succeed, before
     * getView or getElement return anything.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        this.mPosId = posId;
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
    public void setLastUseTime(long lastUseTime) {
        this.mLastUseTime = lastUseTime;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public void destroy() {
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Before an element exists, refresh requests are dropped rather than queued.
     */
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

    /**
     * Returns null until a load succeeds, so callers must handle a missing view.
     */
    @Override
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    /**
     * Example: with ttContentPosID -1 this returns dp2px(240). For -24, -14 or 300 it returns
     * WRAP_CONTENT (-2) and the SDK view sizes itself; a positive id's height is instead set on
     * the card params at load time.
     */
    @Override
    public int getExpectHeight(Context ctx) {
        // only the single news video card has a fixed height
        if (ttContentPosID == -1L) {
            return DeviceUtils.dp2px(ctx, 240);
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Restyles the view tree the SDK built. The ids it looks up belong to the SDK's layouts, so
     * each lookup is null-checked and a missing view is skipped. Ids other than -1, -24, -14 or a
     * positive value leave the views untouched.
     */
    @Override
    public void relayoutViews(Context ctx, View rootView, View itemContentView, TextSize titleTextSize) {
        if (ttContentPosID == -24L
                || ttContentPosID == -14L
                || ttContentPosID > 0) {
            // Multi-card widgets lose the row padding and get their spacing from margins on the
            // title row and on the card list below it.
            rootView.setPadding(0, 0, 0, 0);
            Resources res = ctx.getResources();
            View titleLayout = itemContentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
            if (titleLayout != null) {
                // The cast expects the title layout to carry margin-capable layout params. The top
                // and left margins reuse the app's card padding dimensions, so the title sits at
                // the same inset as the card padding.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                params.topMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                params.leftMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                titleLayout.setLayoutParams(params);
            }
            View dislike = itemContentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
            if (dislike != null) {
                // For these card kinds, the SDK's dislike control is hidden.
                dislike.setVisibility(View.GONE);
            }
            View rv = itemContentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
            if (rv != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
                params.bottomMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                rv.setLayoutParams(params);
            }
            // The instanceof check rejects both a missing view and a view of an unexpected type
            // before the cast.
            View titleView = itemContentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
            if (titleView instanceof TextView) {
                // A TextSize that carries a size goes through the shared helper. Otherwise the
                // default title dimension is applied with COMPLEX_UNIT_PX, because
                // getDimensionPixelSize has already converted it to pixels.
                if (titleTextSize != null && titleTextSize.size != null) {
                    CommonUtils.setTextSize(((TextView) titleView), titleTextSize);
                } else {
                    ((TextView) titleView).setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (ttContentPosID == -1L) {
            // The single news card keeps row padding: it ends up with the start/end and top/bottom
            // card padding, passed as left, top, right, bottom.
            rootView.setPadding(0, 0, 0, 0);
            Resources res = ctx.getResources();
            int paddingTOrB = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingStarOrE = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            rootView.setPadding(paddingStarOrE, paddingTOrB, paddingStarOrE, paddingTOrB);
            View titleView = itemContentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);
            if (titleView instanceof TextView) {
                TextView titleTextView = ((TextView) titleView);
                // If the SDK left the title empty, a fixed fallback title fills it so the title
                // row is not blank.
                if (TextUtils.isEmpty(titleTextView.getText())) {
                    ((TextView) titleView).setText("精彩小视频>");
                }
                if (titleTextSize != null && titleTextSize.size != null) {
                    CommonUtils.setTextSize(titleTextView, titleTextSize);
                } else {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    /**
     * Starts an asynchronous load through DPHolder. Results come back on the factory callback, not
     * as a return value.
     */
    @Override
    public void loadEntryElement(final Context ctx, final EntryElementCache.LoadEntryCallback cb) {
        // Every branch below uses this one callback, so whichever loader runs reports through the
        // same success and error path.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String msg) {
                if (cb != null) {
                    cb.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(IDPElement idpElement) {
                if (cb != null) {
                    cb.onSuccess(idpElement);
                }
                // A null element is ignored. Otherwise the destroyed flag decides ownership: a
                // live wrapper keeps the element, and a destroyed one destroys it at once so no
                // element stays attached to a discarded entry.
                if (idpElement != null) {
                    if (!isDestroyed()) {
                        mIDPElement = idpElement;
                    } else {
                        idpElement.destroy();
                    }
                }
            }
        };
        // The long id is narrowed to int only to switch on it; for example, -24 stays -24.
        int code = (int) TTEntryElementImpl.this.ttContentPosID;
        switch (code) {
            // The single news card explicitly keeps the play button, title and bottom bar visible,
            // and its events go to the single-card listener.
            case -1:
                DPWidgetVideoSingleCardParams videoSingleCardParams = DPWidgetVideoSingleCardParams.obtain()
                        .hidePlay(false) // 默认显示播放按钮
                        .hideTitle(false) // 默认显示标题
                        .hideBottomInfo(false) // 默认显示底部栏
                        .listener(mIDPVideoSingleCardListenerImpl);
                DPHolder.getInstance().loadVideoSingleCard4News(videoSingleCardParams, callback);
                break;
            // Cases -24 and -14 build identical params with the video-card listener; they differ
            // only in which DPHolder loader receives them.
            case -24:
                DPWidgetVideoCardParams smallVideoSingleCardParams = DPWidgetVideoCardParams.obtain()
                        .hideTitle(false) // 默认显示标题
                        .listener(mIDPVideoCardListenerImpl);
                DPHolder.getInstance().loadSmallVideoCard(smallVideoSingleCardParams, callback);
                break;
            case -14:
                DPWidgetVideoCardParams videoCardParams = DPWidgetVideoCardParams.obtain()
                        .hideTitle(false) // 默认显示标题
                        .listener(mIDPVideoCardListenerImpl);
                DPHolder.getInstance().loadVideoCard(videoCardParams, callback);
                break;
            // Zero and negative ids other than the three cases above match no branch. Nothing is
            // requested, and neither cb method is ever called.
            default:
                if (code > 0) {
                    // A positive id is the card height in dp: an id of 300 gives
                    // cardHeight(dp2px(ctx, 300)). This reuses the variable declared in case -14,
                    // which compiles because switch cases share one scope, and it is assigned here
                    // before use.
                    videoCardParams = DPWidgetVideoCardParams.obtain()
                            .hideTitle(false) // 默认显示标题
                            .cardHeight(DeviceUtils.dp2px(ctx, code)) // 卡片高度
                            .listener(mIDPVideoCardListenerImpl); // 视频卡片列表视图监听器回调
                    DPHolder.getInstance().loadCustomVideoCard(videoCardParams, callback);
                }
        }
    }

    /**
     * Listener for the multi-card widgets (-24, -14 and positive ids). Each callback first runs
     * the superclass implementation and most then log with ttContentPosID; only click, show and
     * request results are also sent to StatsAgent.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPItemClick(Map<String, Object> data) {
            super.onDPItemClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + data);
            // Marks this placement as having jumped to another page before the click is recorded;
            // the flag is keyed by mPosId, not by card.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            // The payload carries both the placement id and the card kind id, so clicks from
            // different card kinds on one placement stay distinguishable.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
            // Show is counted from the SDK's show callback, separately from reportShow(), which
            // only forwards a show report to the element.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        // The two page-change overloads only log, one without the item data and one with it.
        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + data);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            super.onDPVideoPlay(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> data) {
            super.onDPVideoPause(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> data) {
            super.onDPVideoContinue(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        // Of all the callbacks here, only this one-argument overload does not log; the
        // two-argument overload below logs both success and data.
        @Override
        public void onDPReportResult(boolean success) {
            super.onDPReportResult(success);
        }

        @Override
        public void onDPReportResult(boolean success, Map<String, Object> data) {
            super.onDPReportResult(success, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + data);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            // Request failures and successes share one event name and differ only by ret: "0"
            // here, "1" in onDPRequestSuccess.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> data) {
            super.onDPClickAuthorName(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        // Only the data map is logged, not the like flag.
        @Override
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }
    };

    /**
     * Listener for the -1 single news card. It mirrors the multi-card listener: a click sets the
     * jump flag and records the click event, show and request results use the same event names,
     * and the rest only log, so in the stats the two listeners differ only by contentPosId.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPClick(Map<String, Object> data) {
            // The single card reports clicks through onDPClick rather than onDPItemClick; the
            // resulting stats event is the same.
            super.onDPClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + data);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
            // Same show event and payload as the multi-card listener, so both card kinds count
            // together under one event name.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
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
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + data);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            super.onDPVideoPlay(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> data) {
            super.onDPVideoPause(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> data) {
            super.onDPVideoContinue(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        // As in the multi-card listener, this overload passes straight to the superclass without
        // logging.
        @Override
        public void onDPReportResult(boolean success) {
            super.onDPReportResult(success);
        }

        @Override
        public void onDPReportResult(boolean success, Map<String, Object> data) {
            super.onDPReportResult(success, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + data);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
        }

        // Same ret convention as the multi-card listener: "0" marks a failed request.
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        // "1" marks a successful request, paired with the "0" sent from onDPRequestFail.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> data) {
            super.onDPClickAuthorName(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        // As in the multi-card listener, only the data map is logged here, not the like flag.
        @Override
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);

        }
    };

}
