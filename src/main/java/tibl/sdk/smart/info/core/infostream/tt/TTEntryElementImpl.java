/*
 * Wraps one video card widget as an IEntryElement of an info stream, with ttContentPosID choosing
 * the card kind: -24 loads a small video card, -14 a video card, -1 a single news card, and a
 * positive value a custom card whose height in dp equals that value. loadEntryElement asks
 * DPHolder to build the card asynchronously. The factory callback forwards the result to the
 * cache's LoadEntryCallback and keeps the element unless destroy has already run. Two listener
 * objects log the widget's events and send show, click and request stats keyed by posId and
 * contentPosId. relayoutViews then restyles the card's inner views per kind, and getView, refresh
 * and reportShow delegate to the element once it exists.
 */
package tibl.sdk.smart.info.core.infostream.tt;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.IEntryElement;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.sdk.smart.system.core.infostream.newscard.cache.EntryElementCache;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

/**
 * 基于 DP SDK 视频卡片的 Entry 元素
 */
public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";
    /**
     * Card selector and stats id: -24, -14 and -1 pick fixed card kinds, a positive value is read
     * as the custom card height in dp, and any other value (0 or another negative) loads no card
     * at all.
     */
    private final long ttContentPosID;
    /**
     * Stream position id; it is attached to every stats event and passed to InfoStreamManager when
     * a card is clicked.
     */
    private String mPosId;

    /**
     * Null until a load succeeds; only the factory callback assigns it, so every delegating method
     * checks it for null first.
     */
    private IDPElement mIDPElement;
    private NewsEntry ttNewsEntry;
    /**
     * Stored by setLastUseTime and returned unchanged; it stays 0 until first set.
     */
    private long mLastUseTime;
    /**
     * Set once by destroy and never reset; a load result that arrives after that point is
     * destroyed instead of stored.
     */
    private boolean mIsDestroyed = false;

    private boolean isDestroyed() {
        return mIsDestroyed;
    }


    /**
     * Construction does no loading; the card exists only after loadEntryElement's callback
     * delivers an element.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        mPosId = posId;
    }

    /**
     * Listener for the -24, -14 and positive-id cards. Each callback calls super and logs; show,
     * item click and request results also send stats events.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPClickAuthorName(Map<String, Object> data) {
            super.onDPClickAuthorName(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> data) {
            super.onDPClickLike(isLike, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
            // One show event is sent each time the widget reports a client show, so repeated shows
            // are counted repeatedly.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPItemClick(Map<String, Object> data) {
            super.onDPItemClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + data);
            // Flags this posId with InfoStreamManager as having opened another page, then sends
            // the click event.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true );
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int pageType) {
            super.onDPPageChange(pageType);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pageType);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        // This one-argument overload only calls super and does not log, unlike the two-argument
        // overload further down.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPRequestFail(int errCode, String errMsg, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(errCode, errMsg, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " +  errCode + ", " + errMsg+ ", " + map);
            // Failure and success share the event name "smart_info_tt_entry_req" and differ only
            // in "ret": "0" here and "1" in onDPRequestSuccess.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
            super.onDPRequestStart(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            super.onDPRequestSuccess(list);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> data) {
            super.onDPVideoContinue(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> data) {
            super.onDPVideoPause(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            super.onDPVideoPlay(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + data);
        }


        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {
            super.onDPReportResult(isSuccess, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + data);
        }

        @Override
        public void onDPPageChange(int pageType, Map<String, Object> data) {
            super.onDPPageChange(pageType, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pageType+ ", " + data);
        }
    };

    /**
     * Listener for the -1 single news card only. Its onDPClick does what onDPItemClick does in the
     * other listener; the other events are logged the same way.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {


        @Override
        public void onDPClick(Map<String, Object> data) {
            super.onDPClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + data);
            // Same navigation flag as the multi-card click, set before the click event is sent.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true );
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> data) {
            super.onDPClickAuthorName(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> data) {
            super.onDPClickLike(isLike, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int pageType) {
            super.onDPPageChange(pageType);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pageType);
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

        @Override
        public void onDPRequestFail(int errCode, String errMsg, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(errCode, errMsg, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " +  errCode + ", " + errMsg+ ", " + map);
            // Failure is reported with "ret" "0", matching the multi-card listener's request
            // stats.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> map) {
            super.onDPRequestStart(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            super.onDPRequestSuccess(list);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId).append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> data) {
            super.onDPVideoContinue(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> data) {
            super.onDPVideoPause(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            super.onDPVideoPlay(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + data);
        }


        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> data) {
            super.onDPReportResult(isSuccess, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + data);
        }

        @Override
        public void onDPPageChange(int pageType, Map<String, Object> data) {
            super.onDPPageChange(pageType, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + pageType+ ", " + data);
        }
    };


    @Override
    public void destroy() {
        // The flag is set before the element is destroyed, so a load still in flight sees it in
        // onSuccess and destroys its own element. mIDPElement is not cleared, so getElement and
        // getView keep returning the destroyed element.
        mIsDestroyed = true;
        if (this.mIDPElement != null) {
            this.mIDPElement.destroy();
        }
    }

    @Override
    public Object getElement() {
        // Returns the raw IDPElement, or null before a successful load.
        return mIDPElement;
    }

    @Override
    public int getExpectHeight(Context context) {
        // Only the -1 single news card asks for a fixed height of 240dp, converted to pixels.
        // Every other id returns -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        if(ttContentPosID == -1L){
            return DeviceUtils.dp2px(context, 240);
        }
        return -2;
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
        if (this.mIDPElement != null) {
            // Returns null until an element has loaded.
            return this.mIDPElement.getView();
        }
        return null;
    }

    @Override
    public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback cb) {
        // Bridges the widget factory's result to the cache callback and decides whether this
        // object keeps the element.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int i, String s) {
                // Errors are only forwarded; mIDPElement stays as it was.
                if (cb != null)
                    cb.onError(i, s);
            }

            @Override
            public void onSuccess(IDPElement element) {
                // cb.onSuccess runs before mIDPElement is assigned, so anything in that callback
                // that reads getView or getElement on this object still sees the previous value.
                if (cb != null)
                    cb.onSuccess(element);
                if (element != null) {
                    // If destroy already ran, the new element is destroyed rather than stored. cb
                    // has still been handed the same element.
                    if (!isDestroyed() ) {
                        mIDPElement = element;
                    } else {
                        element.destroy();
                    }
                }
            }
        };
        // The long id is cast to int to pick the branch. For example, 300 falls into default and
        // loads a custom card 300dp tall, while 0 or -5 fall into default, load nothing and never
        // call cb.
        switch ((int)ttContentPosID) {
        case -24:
            // Small video card with its title shown, wired to the multi-card listener.
            DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).
                    listener(mIDPVideoCardListenerImpl), callback);
            break;
            case -14:
                // Regular video card with its title shown, wired to the same multi-card listener.
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).
                        listener(mIDPVideoCardListenerImpl), callback);
                break;
            case -1:
                // Single news card with play button, title and bottom info all shown, wired to the
                // single-card listener so its clicks arrive through onDPClick.
                DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain().hidePlay(false).
                    hideTitle(false).hideBottomInfo(false).
                    listener(mIDPVideoSingleCardListenerImpl), callback);
                break;
            default:
                // positive ids carry the custom card height in dp
                if((int) ttContentPosID > 0) {
                    // The card height comes from the id itself: the id is taken as dp and
                    // converted to pixels through DeviceUtils.dp2px before being passed as
                    // cardHeight.
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).cardHeight(DeviceUtils.dp2px
                            (context, (int) ttContentPosID)).
                            listener(mIDPVideoCardListenerImpl), callback);
                }
                break;
        }

    }

    @Override
    public void refresh() {
        // Does nothing before a load succeeds.
        if (this.mIDPElement != null) {
            this.mIDPElement.refresh();
        }
    }

    @Override
    public void relayoutViews(Context context, View parent, View showView, TextSize textSize) {
        // Covers the same ids that load through the multi-card listener: -14, -24 and positive
        // custom heights. Every inner view is looked up by resource id and skipped when absent,
        // and the layout params are cast to MarginLayoutParams.
        if(ttContentPosID == -14L || ttContentPosID == -24L || ttContentPosID > 0){
            // Clears the container padding so spacing comes only from the margins set on the inner
            // views below.
            parent.setPadding(0, 0, 0, 0);
            Resources r = context.getResources();
            View ttdp_video_card_title_layout = showView.findViewById(R$id.ttdp_video_card_title_layout);
            if( ttdp_video_card_title_layout != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ttdp_video_card_title_layout
                        .getLayoutParams();
                // The title row takes the card's top padding and start padding as margins.
                params.topMargin = r.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                params.leftMargin = r.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                ttdp_video_card_title_layout.setLayoutParams(params);
            }
            View ttdp_video_card_dislike = showView.findViewById(R$id.ttdp_video_card_dislike);
            if(ttdp_video_card_dislike != null) {
                // The dislike button is removed from layout (GONE), not just hidden.
                ttdp_video_card_dislike.setVisibility(View.GONE);
            }


            View ttdp_video_card_rv = showView.findViewById(R$id.ttdp_video_card_rv);
            if( ttdp_video_card_rv != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ttdp_video_card_rv
                        .getLayoutParams();
                // The card list gets the card's bottom padding as a bottom margin, which balances
                // the title row's top margin.
                params.bottomMargin = r.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                ttdp_video_card_rv.setLayoutParams(params);
            }
            View ttdp_video_card_title_tv = showView.findViewById(R$id.ttdp_video_card_title_tv);
            if(ttdp_video_card_title_tv instanceof TextView) {
                // A caller TextSize with a non-null size wins. Otherwise the default title size
                // dimension is applied in pixels, because getDimensionPixelSize has already
                // converted it and a scaled unit would scale it again.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize( (TextView)ttdp_video_card_title_tv, textSize);
                } else {
                    ((TextView)ttdp_video_card_title_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }

        }else if(-1 == ttContentPosID){
            parent.setPadding(0, 0, 0, 0);
            Resources r = context.getResources();
            // The single news card keeps its container padding: start/end on the sides and
            // top/bottom vertically, both read from the same dimensions used as margins for the
            // other kinds.
            int rvView = r.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
            int hView = r.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            // This call sets the container's final padding.
            parent.setPadding(hView, rvView, hView, rvView);

            View ttdp_video_title = showView.findViewById(R$id.ttdp_video_single_card_news_title);
            if(ttdp_video_title instanceof TextView) {
                // A fixed fallback title is written only when the card's title is empty, so a
                // title the card already has is kept.
                if(TextUtils.isEmpty(((TextView) ttdp_video_title).getText())) {
                    ((TextView) ttdp_video_title).setText("精彩小视频>");
                }
                // Same text size rule as the multi-card title: the caller's TextSize if it has a
                // size, else the default dimension in pixels.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize( (TextView)ttdp_video_title, textSize);
                } else {
                    ((TextView)ttdp_video_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    @Override
    public void reportShow() {
        // Forwards to the element only after a load; this is separate from the show stats that
        // onDPClientShow sends.
        if (this.mIDPElement != null) {
            this.mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long timestamp) {
        // Overwrites the previous timestamp; no check is made on the value.
        this.mLastUseTime = timestamp;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        // Stores the entry as given; getNewsEntry returns this same reference.
        this.ttNewsEntry = newsEntry;
    }

}
