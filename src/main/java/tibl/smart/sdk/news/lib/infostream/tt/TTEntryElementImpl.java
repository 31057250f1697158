/*
 * Wraps one video card from the imported DP widget SDK as a feed entry element. loadEntryElement
 * picks a card kind from ttContentPosID, asks DPHolder to build it and keeps the returned
 * IDPElement; getView, refresh, reportShow and destroy then forward to that element. Two listener
 * objects, one for the list-style cards and one for the single card, log each SDK event and send
 * request, show and click statistics tagged with the position id and the content position id.
 * relayoutViews finds the SDK's inner views under the given rootView by id, so it changes only the
 * views already inflated there. The destroyed flag is shared between destroy and the asynchronous
 * load callback, so an element arriving after destroy is destroyed instead of kept.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.pangrowthsdk.R$id;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.IEntryElement;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.entity.TextSize;
import tibl.sdk.lib.core.module.infostream.newscard.cache.EntryElementCache;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.StatsAgent;

/**
 * Each instance serves one feed position (mPosId) and one content setting (ttContentPosID). The
 * content setting is fixed at construction and decides both the loader used and the layout
 * adjustments made later.
 */
public class TTEntryElementImpl implements IEntryElement {
    private static final String TAG = "TTEntryElementImpl";
    /**
     * Chooses the card kind. -14, -24 and -1 select fixed loaders and positive values go to the
     * custom card loader. Any other value, such as 0 or -5, makes loadEntryElement request
     * nothing.
     */
    private final long ttContentPosID;
    /**
     * Only stored and returned through setLastUseTime and getLastUseTime; this class never updates
     * it on its own.
     */
    private long mLastUseTime;
    /**
     * Null until a load succeeds while the instance is not destroyed. Every forwarding method
     * checks it for null, so calls made before loading do nothing, and getView then returns null.
     */
    private IDPElement mIDPElement;
    /**
     * Set once by destroy and never cleared, so an instance cannot be reused after destroy. A
     * later load still runs, but its result is destroyed on arrival.
     */
    private boolean mIsDestroyed = false;
    /**
     * Held only for callers through setNewsEntry and getNewsEntry; nothing in this class reads it.
     */
    private NewsEntry ttNewsEntry;
    /**
     * Feed position id. It is attached to every statistics event and used to flag this position in
     * InfoStreamManager when a card is tapped.
     */
    private String mPosId;

    /**
     * Read by the load callback, which may run after destroy has been called.
     */
    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Stores the two ids only; no SDK request happens until loadEntryElement is called.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        mPosId = posId;
    }

    // Video card SDK callbacks
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        // Used for the -14, -24 and positive-height cards. Request success and request failure
        // both send smart_info_tt_entry_req and differ only in ret, 1 for success and 0 for
        // failure, so the event counts every finished request.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dramaList) {
            // Calls the SDK base handler first, as every override in both listeners does, then
            // adds logging and statistics.
            super.onDPRequestSuccess(dramaList);
            // The returned list is only logged; its entries are neither kept nor counted.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + dramaList);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            // data may be null, which string concatenation writes into the log as the text null.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        // A tap on a card item first flags this position in InfoStreamManager as having jumped to
        // another page, then sends the click event. The single card's onDPClick repeats the same
        // two steps.
        @Override
        public void onDPItemClick(Map<String, Object> data) {
            super.onDPItemClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + data);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        // Only forwards to the base handler. This one-argument overload is neither logged nor
        // counted, unlike the two-argument overload further down.
        @Override
        public void onDPReportResult(boolean success) {
            super.onDPReportResult(success);
        }

        // The SDK's show callback, not reportShow, is what sends smart_info_tt_entry_show, so one
        // show event is counted each time the SDK calls this method.
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        // From here to the end of this listener, every callback only records the SDK event and its
        // data in the debug log, with no statistics.
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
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

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        // Only the data map is logged here; the like flag itself is not written to the log.
        @Override
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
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
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {
            super.onDPReportResult(isSuccess, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + data);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + data);
        }
    };

    /**
     * Listener for the -1 single card. It sends the same event names as the card listener, so
     * statistics can tell the two card kinds apart only through contentPosId. Its log lines also
     * reuse the IDPVideoCardListener prefix.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        // The single card reports taps through onDPClick instead of onDPItemClick. It sets the
        // same jump flag and sends the same click event as the card listener.
        @Override
        public void onDPClick(Map<String, Object> data) {
            super.onDPClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + data);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dramaList) {
            super.onDPRequestSuccess(dramaList);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + dramaList);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        // As in the card listener, this overload only calls the base handler.
        @Override
        public void onDPReportResult(boolean success) {
            super.onDPReportResult(success);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        // As in the card listener, the callbacks from here to the end of this listener only log.
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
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

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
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
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {
            super.onDPReportResult(isSuccess, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + data);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + data);
        }
    };

    /**
     * Sets the flag before destroying the current element, so a load still in flight sees the flag
     * and destroys its own result. mIDPElement is not cleared, so getElement still returns the
     * same object after destroy.
     */
    @Override
    public void destroy() {
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    /**
     * Returns the raw IDPElement as an Object; it is null before a successful load.
     */
    @Override
    public Object getElement() {
        return mIDPElement;
    }

    /**
     * With -1 the single card gets a fixed height of 240 dp, converted to pixels. Every other
     * setting returns WRAP_CONTENT so the SDK view sizes itself. For example, a setting of 180
     * still returns WRAP_CONTENT here, while the 180 dp goes into the card's own cardHeight.
     */
    @Override
    public int getExpectHeight(Context context) {
        if (ttContentPosID == -1L) {
            return DeviceUtils.dp2px(context, 240);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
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
     * Returns null until a load has stored an element.
     */
    @Override
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    /**
     * Asynchronous: the result arrives through ttCallback, and cb may be null. For settings that
     * match no case and are not positive, no loader is called and cb is never notified.
     */
    @Override
    public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback cb) {
        IDPWidgetFactory.Callback ttCallback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String message) {
                if (cb != null) {
                    cb.onError(code, message);
                }
            }

            // cb is told first, and only then is the element kept, provided destroy has not run.
            // If destroy has run, the element is destroyed right away, so cb may hold an element
            // that is destroyed just after it returns. During cb.onSuccess, getElement still
            // returns the earlier value, which is null on a first load.
            @Override
            public void onSuccess(IDPElement ttDpElement) {
                if (cb != null) {
                    cb.onSuccess(ttDpElement);
                }
                if (ttDpElement != null) {
                    if (!isDestroyed()) {
                        mIDPElement = ttDpElement;
                    } else {
                        ttDpElement.destroy();
                    }
                }
            }
        };
        // The long setting is narrowed to int for the switch, and the positive check in the
        // default branch uses the narrowed value too. Each case builds its own parameter object,
        // attaches the matching listener and hands the object to a different DPHolder loader.
        switch ((int) ttContentPosID) {
            case -14:
                DPWidgetVideoCardParams videoCardParams = DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .listener(mIDPVideoCardListenerImpl);
                DPHolder.getInstance().loadVideoCard(videoCardParams, ttCallback);
                break;
            case -24:
                DPWidgetVideoCardParams smallVideoCardParams = DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .listener(mIDPVideoCardListenerImpl);
                DPHolder.getInstance().loadSmallVideoCard(smallVideoCardParams, ttCallback);
                break;
            // -1 uses the single-card parameters with the play button, the title and the bottom
            // info all shown, together with the single-card listener.
            case -1:
                DPWidgetVideoSingleCardParams smallVideoSingleCardParams = DPWidgetVideoSingleCardParams.obtain()
                        .hidePlay(false)
                        .hideTitle(false)
                        .hideBottomInfo(false)
                        .listener(mIDPVideoSingleCardListenerImpl);
                DPHolder.getInstance().loadVideoSingleCard4News(smallVideoSingleCardParams, ttCallback);
                break;
            default:
                // Positive values give the custom card height in dp
                if ((int) ttContentPosID > 0) {
                    // Example: a setting of 200 asks for a card 200 dp high, converted to pixels
                    // by DeviceUtils.dp2px for the given context.
                    DPWidgetVideoCardParams videoCardParams2 = DPWidgetVideoCardParams.obtain()
                            .hideTitle(false)
                            .cardHeight(DeviceUtils.dp2px(context, (int) ttContentPosID))
                            .listener(mIDPVideoCardListenerImpl);
                    DPHolder.getInstance().loadCustomVideoCard(videoCardParams2, ttCallback);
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

    /**
     * Applies only to the three kinds of layout the loader can build; for any other setting, such
     * as 0, nothing is changed. Both branches take the title text size from textSize when it has a
     * size, and otherwise from the smart_info_card_item_title_text_size dimension.
     */
    @Override
    public void relayoutViews(Context context, View backgroundCover, View rootView, TextSize textSize) {
        // Card layouts: the background cover loses its padding, and the spacing is applied instead
        // as margins on the SDK title view and list view.
        if (ttContentPosID == -14L || ttContentPosID == -24L || ttContentPosID > 0) {
            backgroundCover.setPadding(0, 0, 0, 0);

            Resources res = context.getResources();
            View cardTitleLayout = rootView.findViewById(R$id.ttdp_video_card_title_layout);
            if (cardTitleLayout != null) {
                // The cast assumes the SDK view's layout params support margins; otherwise it
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardTitleLayout.getLayoutParams();
                layoutParams.topMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                layoutParams.leftMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                cardTitleLayout.setLayoutParams(layoutParams);
            }

            // Each view is looked up and null-checked separately, because the inflated SDK layout
            // may lack any of them. The dislike control is hidden whenever it is present.
            View cardTitleDislike = rootView.findViewById(R$id.ttdp_video_card_dislike);
            if (cardTitleDislike != null) {
                cardTitleDislike.setVisibility(View.GONE);
            }

            View cardRv = rootView.findViewById(R$id.ttdp_video_card_rv);
            if (cardRv != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardRv.getLayoutParams();
                layoutParams.bottomMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                cardRv.setLayoutParams(layoutParams);
            }

            View cardTitleTv = rootView.findViewById(R$id.ttdp_video_card_title_tv);
            // The instanceof check also covers a missing view, since null is never an instance of
            // TextView.
            if (cardTitleTv instanceof TextView) {
                TextView textView = (TextView) cardTitleTv;
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(textView, textSize);
                } else {
                    // getDimensionPixelSize already returns pixels, so the size is set with
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (-1L == ttContentPosID) {
            // Single card: the background cover itself keeps the card padding, rather than margins
            // being set on the inner views.
            backgroundCover.setPadding(0, 0, 0, 0);
            Resources res = context.getResources();
            backgroundCover.setPadding(res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd),
                    res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom),
                    res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd),
                    res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom));
            View singleCardLayout = rootView.findViewById(R$id.ttdp_video_single_card_news_title);
            if (singleCardLayout instanceof TextView) {
                TextView textView = (TextView) singleCardLayout;
                // An empty title gets a fixed default label, so the single card never shows a
                // blank title line.
                if (TextUtils.isEmpty(textView.getText())) {
                    textView.setText("精彩小视频>");
                }
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(textView, textSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    /**
     * Only forwards to the SDK element and sends no statistics itself; the show event comes from
     * onDPClientShow.
     */
    @Override
    public void reportShow() {
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        this.mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntry entry) {
        this.ttNewsEntry = entry;
    }
}
