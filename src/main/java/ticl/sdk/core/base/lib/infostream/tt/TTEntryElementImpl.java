/*
 * Wraps one video card from the content widget SDK as a feed entry element. The content position
 * id given at construction picks which card type loadEntryElement requests through DPHolder, and
 * relayoutViews later restyles the returned view to match the surrounding info-stream cards. The
 * loaded IDPElement is kept in one field. getView, refresh, reportShow and destroy all delegate to
 * it and do nothing, or return null, until a load has succeeded. The destroyed flag links destroy
 * to loading, so an element that arrives after destroy is released at once instead of kept. Two
 * listener fields turn card events into debug logs, and clicks, request results and impressions
 * also into stats events tagged with both ids.
 */
package ticl.sdk.core.base.lib.infostream.tt;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.pangrowthsdk.R;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.core.sdk.news.feed.infostream.R.dimen;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.core.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.IEntryElement;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.entity.TextSize;
import ticl.c.c.c.c.infostream.newscard.cache.EntryElementCache;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.StatsAgent;

public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";

    /**
     * Selects the card type: -1 is the single video card, -14 the video card, -24 the small video
     * card, and any positive value a custom card of that height in dp. It is final and is attached
     * to every log line and stats event the listeners produce.
     */
    private final long ttContentPosID;
    private NewsEntry ttNewsEntry;
    /**
     * Only stored and returned here; no method in this class reads it itself.
     */
    private long mLastUseTime;
    /**
     * Set by destroy and never cleared. The load callback checks it so that an element arriving
     * late is destroyed rather than stored.
     */
    private boolean mIsDestroyed = false;
    /**
     * Null until a load succeeds while not destroyed; every method that delegates to it checks for
     * null first.
     */
    private IDPElement mIDPElement;
    /**
     * Feed position id, passed to InfoStreamManager on clicks and sent with every stats event as
     * posId.
     */
    private String mPosId;

    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        this.mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before releasing, so a load still in flight sees it when it completes.
        // The field is not reset, so each further destroy call destroys the same element again.
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public Object getElement() {
        // Returns the raw IDPElement typed as Object, or null before a successful load.
        return mIDPElement;
    }

    @Override
    public int getExpectHeight(Context context) {
        // Only the single video card gets a fixed height of 240 dp, converted to pixels by dp2px.
        // Every other id, custom heights included, returns WRAP_CONTENT (-2) and lets the card
        // size itself.
        if (ttContentPosID == -1L) {
            return DeviceUtils.dp2px(context, 240);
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

    @Override
    public View getView() {
        // Null until a load has stored an element, so callers must handle a missing view.
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadCallback) {
        // One callback serves every card type; it reports to the caller and decides whether this
        // wrapper keeps the element.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement dpElement) {
                // The caller gets the raw element first, whatever the destroyed state; only
                // afterwards does this wrapper keep or release it.
                if (loadCallback != null) {
                    loadCallback.onSuccess(dpElement);
                }
                // A null element is still passed to the caller above, but nothing is stored.
                if (dpElement != null) {
                    // If destroy ran while loading, the late element is destroyed here, since no
                    // later destroy call would reach it.
                    if (!isDestroyed()) {
                        mIDPElement = dpElement;
                    } else {
                        dpElement.destroy();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are only forwarded; mIDPElement keeps whatever value it had.
                if (loadCallback != null) {
                    loadCallback.onError(code, msg);
                }
            }
        };

        // The long id is narrowed to int for the switch, so values outside int range wrap:
        // 4294967297 becomes 1 and would request a 1 dp custom card.
        int dpPosId = (int) ttContentPosID;
        switch (dpPosId) {
            case -24:
                // The small video card shares the card listener with the -14 and custom cards.
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl),
                        callback);
                break;
            case -14:
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl),
                        callback);
                break;
            case -1:
                // The single card is the only type using the single-card listener, and it shows
                // play button, title and bottom info.
                DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain()
                                .hidePlay(false)
                                .hideTitle(false)
                                .hideBottomInfo(false)
                                .listener(mIDPVideoSingleCardListenerImpl),
                        callback);
                break;
            default:
                // a positive id is the custom card height in dp
                if (dpPosId > 0) {
                    // The height comes from the id itself, for example 180 becomes dp2px(context,
                    // 180). Zero and negative ids other than the three cases above skip this, so
                    // nothing loads and neither callback method runs.
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain()
                                    .hideTitle(false)
                                    .cardHeight(DeviceUtils.dp2px(context, dpPosId))
                                    .listener(mIDPVideoCardListenerImpl),
                            callback);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        // Before a successful load there is nothing to refresh, and the call does nothing.
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    /**
     * Restyles the SDK card's own child views, found by SDK resource ids; each lookup is
     * null-checked, so a missing child is skipped. Ids outside both branches leave the views
     * untouched.
     */
    @Override
    public void relayoutViews(Context context, View containerView, View itemView, TextSize textSize) {
        // video card, small video card and custom height card
        if (ttContentPosID == -14L
                || ttContentPosID == -24L
                || ttContentPosID > 0L) {
            // Container padding is cleared because this card is spaced by the margins set on its
            // title and list below.
            containerView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            View titleLayout = itemView.findViewById(R.id.ttdp_video_card_title_layout);
            if (titleLayout != null) {
                // Assumes the title's layout params are MarginLayoutParams; any other type throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                // Top and start margins reuse the item padding dimensions so the title lines up
                // with other feed cards.
                layoutParams.topMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
                layoutParams.leftMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingStartOrEnd);
                titleLayout.setLayoutParams(layoutParams);
            }

            // 不喜欢按钮
            View dislikeView = itemView.findViewById(R.id.ttdp_video_card_dislike);
            // Hidden rather than removed, so the card's layout keeps its structure.
            if (dislikeView != null) {
                dislikeView.setVisibility(View.GONE);
            }

            View recyclerView = itemView.findViewById(R.id.ttdp_video_card_rv);
            if (recyclerView != null) {
                // Same MarginLayoutParams assumption as the title; the bottom margin mirrors the
                // title's top margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                layoutParams.bottomMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
                recyclerView.setLayoutParams(layoutParams);
            }

            View titleView = itemView.findViewById(R.id.ttdp_video_card_title_tv);
            if (titleView instanceof TextView) {
                TextView tv = (TextView) titleView;
                // A TextSize with a non-null size wins. A null TextSize or a null size falls back
                // to the default title dimension, applied as pixels because getDimensionPixelSize
                // has already converted it.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(tv, textSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimen.smart_info_card_item_title_text_size));
                }
            }
            return;
        }

        // single video card
        if (ttContentPosID == -1L) {
            // The zero padding is replaced right away by the item padding on all four sides, so
            // this card is inset by padding rather than by margins.
            containerView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            int containerPaddingTopOrBottom = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
            int containerPaddingStartOrEnd = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingStartOrEnd);
            containerView.setPadding(containerPaddingStartOrEnd, containerPaddingTopOrBottom,
                    containerPaddingStartOrEnd, containerPaddingTopOrBottom);

            View titleView = itemView.findViewById(R.id.ttdp_video_single_card_news_title);
            if (titleView instanceof TextView) {
                TextView tv = (TextView) titleView;
                // Only an empty title gets the fixed fallback text; a title the SDK already set is
                // kept.
                if (TextUtils.isEmpty(tv.getText())) {
                    tv.setText("精彩小视频>");
                }
                // Same text size rule as the video card branch.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(tv, textSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }


    @Override
    public void reportShow() {
        // Delegates the impression report; it does nothing before a successful load.
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        this.mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        this.ttNewsEntry = newsEntry;
    }

    /**
     * Used for the -24, -14 and custom-height cards. Its methods read ttContentPosID and mPosId
     * through the outer instance when events fire. Even though this field is initialised before
     * the constructor body runs, they see the constructor values.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPItemClick(@Nullable Map<String, Object> extraMap) {
            // Each override calls the listener's own method first and then logs. Only the click,
            // request result and client show events do more.
            super.onDPItemClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extraMap);
            // A click marks this feed position as having jumped to another page before the click
            // stat is sent.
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
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> requestMap) {
            super.onDPRequestStart(requestMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + requestMap);
        }

        @Override
        public void onDPRequestSuccess(@Nullable List<Map<String, Object>> responseList) {
            super.onDPRequestSuccess(responseList);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + responseList);
            // Success and failure share one event name and differ only in ret, "1" here.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int errCode, @Nullable String msg, @Nullable Map<String, Object> extraMap) {
            super.onDPRequestFail(errCode, msg, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errCode + ", " + msg + ", " + extraMap);
            // Failure sends ret "0"; the error code and message go only to the debug log.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraMap);
            // The impression stat fires from the SDK's show event, separately from reportShow.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPPageChange(int pos) {
            super.onDPPageChange(pos);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pos);
        }

        // Both page change overloads only log.
        @Override
        public void onDPPageChange(int pos, Map<String, Object> extraMap) {
            super.onDPPageChange(pos, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pos + ", " + extraMap);
        }

        @Override
        public void onDPVideoOver(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPReportResult(boolean success, @Nullable Map<String, Object> extraMap) {
            super.onDPReportResult(success, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + extraMap);
        }

        @Override
        public void onDPClickLike(boolean selected, @Nullable Map<String, Object> extraMap) {
            super.onDPClickLike(selected, extraMap);
            // Only the event is logged; the selected flag is not included.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(@Nullable Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAvatar(@Nullable Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAuthorName(@Nullable Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraMap);
        }
    };

    /**
     * Mirrors the card listener but reacts to onDPClick instead of onDPItemClick. Its log text
     * keeps the IDPVideoCardListener prefix, so only the id, -1 here, tells the two listeners
     * apart in logs.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPClick(@Nullable Map<String, Object> extraMap) {
            super.onDPClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extraMap);
            // Same jump flag and click stat as the card listener, so clicks on both card families
            // count as one event.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> requestMap) {
            super.onDPRequestStart(requestMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + requestMap);
        }

        @Override
        public void onDPRequestSuccess(@Nullable List<Map<String, Object>> responseList) {
            super.onDPRequestSuccess(responseList);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + responseList);
            // Request success, tagged with ret "1".
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int errCode, @Nullable String msg, @Nullable Map<String, Object> extraMap) {
            super.onDPRequestFail(errCode, msg, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errCode + ", " + msg + ", " + extraMap);
            // Request failure, tagged with ret "0".
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraMap);
            // Impression stat for the single card.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPPageChange(int pos) {
            super.onDPPageChange(pos);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pos);
        }

        @Override
        public void onDPPageChange(int pos, Map<String, Object> extraMap) {
            super.onDPPageChange(pos, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pos + ", " + extraMap);
        }

        @Override
        public void onDPVideoOver(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(@Nullable Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPReportResult(boolean success, @Nullable Map<String, Object> extraMap) {
            super.onDPReportResult(success, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + extraMap);
        }

        @Override
        public void onDPClickLike(boolean selected, @Nullable Map<String, Object> extraMap) {
            super.onDPClickLike(selected, extraMap);
            // The selected flag is not logged here either.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(@Nullable Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAvatar(@Nullable Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraMap);
        }

        // Like every remaining event in this listener, it only logs.
        @Override
        public void onDPClickAuthorName(@Nullable Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraMap);
        }
    };
}
