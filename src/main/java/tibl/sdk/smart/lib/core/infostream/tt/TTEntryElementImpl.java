/*
 * Wraps one video card element from the content SDK's widget factory as an IEntryElement for the
 * info stream. The value of ttContentPosID picks the card kind: -24, -14 and -1 call fixed loaders
 * on DPHolder, and positive values request a custom card of that height. loadEntryElement must run
 * first, because mIDPElement is assigned only in its success callback and every forwarding method
 * null-checks it. The two listener fields log SDK events and send request, show and click stats
 * tagged with mPosId and ttContentPosID. destroy sets a flag so that an element arriving after it
 * is destroyed instead of stored.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R$dimen;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.IEntryElement;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.d.d.d.d.infostream.entity.TextSize;
import tibl.d.d.d.d.infostream.newscard.cache.EntryElementCache;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;

/**
 * Holds at most one SDK element at a time. It also holds a news entry and a last-use time, which
 * it stores only for callers and never reads itself.
 */
public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";
    /**
     * Drives every branch in this class: the loader chosen in loadEntryElement, the height in
     * getExpectHeight and the view tweaks in relayoutViews. A new card kind must be added to all
     * three, or it loads but lays out with defaults.
     */
    private final long ttContentPosID;
    /**
     * The host position id. It is appended as "posId" to every stats event and passed to
     * setIsJumpOtherPage on clicks.
     */
    private String mPosId;
    /**
     * Stays null until a load succeeds while this wrapper is not destroyed. getView, refresh,
     * reportShow and destroy then act on it.
     */
    private IDPElement mIDPElement;

    private NewsEntry ttNewsEntry;
    /**
     * Set only by destroy and never cleared. The load success callback reads it to decide whether
     * to keep or discard the element.
     */
    private boolean mIsDestroyed = false;
    /**
     * Plain holder written by setLastUseTime. Nothing in this class updates it automatically.
     */
    private long mLastUseTime;

    /**
     * Only records the ids. No SDK request is made until loadEntryElement is called.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void destroy() {
        // Setting the flag before destroying the current element means a load that finishes later
        // still sees the destroyed state in onSuccess.
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public Object getElement() {
        return mIDPElement;
    }

    @Override
    public int getExpectHeight(Context context) {
        long feedId = ttContentPosID;
        if (feedId == -1L) {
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
        // Returns null before a successful load, so callers must handle a missing view.
        return (null == mIDPElement)?null:mIDPElement.getView();
    }

    @Override
    public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback cb) {
        // Bridges the factory callback to the caller's callback. On error it only forwards the
        // code and message and leaves mIDPElement unchanged.
        IDPWidgetFactory.Callback ttCallback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    cb.onError(i, s);
                }
            }

            @Override
            public void onSuccess(IDPElement element) {
                // The caller is notified before the element is stored, and it receives the element
                // even when it is null.
                if (cb != null) {
                    cb.onSuccess(element);
                }
                if (element != null) {
                    // If destroy ran while the request was pending, the new element is destroyed
                    // at once rather than kept by a wrapper that is already discarded.
                    if (!isDestroyed()) {
                        mIDPElement = element;
                    } else {
                        element.destroy();
                    }
                }
            }
        };

        // The long id is narrowed to int for the switch, so the case labels and the
        // positive-height check both see the truncated value. Negative ids other than -24, -14 and
        // -1 reach default, fail the "> 0" test and load nothing; in that case neither callback is
        // ever called.
        switch ((int) ttContentPosID) {
            // Video小视频
            case -24:
                // The small-video card (-24), the video card (-14) and custom-height cards all
                // share mIDPVideoCardListenerImpl. Only -1 uses the single-card listener.
                DPHolder.getInstance().loadSmallVideoCard(
                        DPWidgetVideoCardParams.obtain()
                                .hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl), ttCallback);
                break;

            // Video 视频
            case -14:
                DPHolder.getInstance().loadVideoCard(
                        DPWidgetVideoCardParams.obtain()
                                .hideTitle(false)
                                .listener(mIDPVideoCardListenerImpl), ttCallback);
                break;

            // Video单列大图信息流
            case -1:
                DPHolder.getInstance().loadVideoSingleCard4News(
                        DPWidgetVideoSingleCardParams.obtain()
                                .hidePlay(false)
                                .hideTitle(false)
                                .hideBottomInfo(false)
                                .listener(mIDPVideoSingleCardListenerImpl), ttCallback);
                break;

            default:
                // positive ids are a custom card height in dp
                if ((int) ttContentPosID > 0) {
                    DPHolder.getInstance().loadCustomVideoCard(
                            DPWidgetVideoCardParams.obtain()
                                    .hideTitle(false)
                                    .cardHeight(DeviceUtils.dp2px(context, (int) ttContentPosID))
                                    .listener(mIDPVideoCardListenerImpl), ttCallback);
                }
        }
    }

    @Override
    public void refresh() {
        // Does nothing until a load has stored an element.
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    @Override
    public void relayoutViews(Context context, View parent, View contentView, TextSize textSize) {
        long feedId = ttContentPosID;
        if (feedId == -14L
                || feedId == -24L
                || feedId > 0) {
            // The card's own title and list margins below supply the spacing, so the parent's
            // padding is removed.
            parent.setPadding(0,0,0,0);
            Resources resources = context.getResources();
            View v = contentView.findViewById(R$id.ttdp_video_card_title_layout);
            if (null != v) {
                // This cast requires the title layout's parent to give it MarginLayoutParams. Each
                // lookup is null-checked, because the view ids come from the SDK's layouts and may
                // be absent.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // Only the top and left margins of the title layout are set, using the stream's
                // card dimens.
                lp.topMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                lp.leftMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                v.setLayoutParams(lp);
            }

            v = contentView.findViewById(R$id.ttdp_video_card_dislike);
            if (null != v) {
                // The SDK's dislike control is hidden on all three video card kinds.
                v.setVisibility(View.GONE);
            }

            v = contentView.findViewById(R$id.ttdp_video_card_rv);
            if (null != v) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
                // A bottom margin on the list balances the top margin given to the title.
                lp.bottomMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                v.setLayoutParams(lp);
            }

            v = contentView.findViewById(R$id.ttdp_video_card_title_tv);
            if (null != v) {
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    // A TextSize carrying a size is applied through CommonUtils. When textSize or
                    // its size is null, the stream's default title dimen is used instead.
                    if (null != textSize && null != textSize.size) {
                        CommonUtils.setTextSize(tv, textSize);
                    } else {
                        // COMPLEX_UNIT_PX is required because getDimensionPixelSize has already
                        // converted the dimen to pixels; applying a scaled unit would scale it a
                        // second time.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                    }
                }
            }
        } else if (-1L == feedId) {
            parent.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            // For the single card, spacing goes on the parent: the vertical dimen at top and
            // bottom, and the horizontal dimen at left and right.
            int padding = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingLeftAndRight = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            parent.setPadding(paddingLeftAndRight, padding, paddingLeftAndRight, padding);

            View v = contentView.findViewById(R$id.ttdp_video_single_card_news_title);
            if (null != v && v instanceof TextView) {
                TextView tv = (TextView) v;
                // When the SDK leaves the news title empty, a fixed fallback label is shown so the
                // header is never blank.
                if (TextUtils.isEmpty(tv.getText())) {
                    tv.setText("精彩小视频>");
                }
                // The same text-size rule as the video card branch: use the TextSize when it has a
                // size, otherwise the default dimen in pixels.
                if (null != textSize && null != textSize.size) {
                    CommonUtils.setTextSize(tv, textSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    @Override
    public void reportShow() {
        // The show report is forwarded only once an element exists; before a successful load the
        // call is silently dropped.
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        ttNewsEntry = newsEntry;
    }

    /**
     * Listener for -24, -14 and positive-id cards. Each override calls super first, then logs with
     * the content id. Request success and failure record "smart_info_tt_entry_req" with ret "1" or
     * "0". Client show records "smart_info_tt_entry_show", and item click records
     * "smart_info_tt_entry_click".
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extra) {
            super.onDPRequestStart(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> extra) {
            super.onDPRequestSuccess(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + extra);
            // Stats are built from the application context rather than a view context, so they do
            // not depend on the card still being attached.
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> extra) {
            super.onDPRequestFail(i, s, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + i + ", " + s + ", " + extra);
            // Same event name as success; only ret "0" tells failure apart. The error code and
            // message appear only in the debug log.
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0"));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extra) {
            super.onDPClientShow(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extra);
            // Counts one show per client-show callback from the SDK, separate from the reportShow
            // forwarding above.
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPItemClick(Map<String, Object> extra) {
            super.onDPItemClick(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extra);
            // Marks this position as having jumped to another page before the click event is
            // recorded.
            InfoStreamManager
                    .getInstance()
                    .setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        // Playback, swipe, author, avatar, like, comment, page-change, close and refresh callbacks
        // only log. They record no stats and change no state.
        @Override
        public void onDPVideoPlay(Map<String, Object> extra) {
            super.onDPVideoPlay(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extra) {
            super.onDPVideoPause(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extra) {
            super.onDPVideoOver(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extra) {
            super.onDPVideoContinue(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extra) {
            super.onDPVideoCompletion(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extra) {
            super.onDPClickAuthorName(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extra) {
            super.onDPClickAvatar(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extra);
        }

        // The like flag is not included in the log message; only the id and extra are.
        @Override
        public void onDPClickLike(boolean like, Map<String, Object> extra) {
            super.onDPClickLike(like, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extra) {
            super.onDPClickComment(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extra) {
            super.onDPPageChange(position, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extra);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPReportResult(boolean result) {
            super.onDPReportResult(result);
        }

        @Override
        public void onDPReportResult(boolean result, Map<String, Object> extra) {
            super.onDPReportResult(result, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + result + ", " +  extra);
        }
    };

    /**
     * Listener for the -1 single card. It records the same request, show and click events as the
     * card listener above, but click arrives through onDPClick, and it has no swipe-enter
     * override. Its log lines carry the same "IDPVideoCardListener" prefix, so only the id in the
     * message tells the two listeners apart.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extra) {
            super.onDPRequestStart(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> extra) {
            super.onDPRequestSuccess(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + extra);
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> extra) {
            super.onDPRequestFail(i, s, extra);
            // The failure branch logs the SDK error code and message, then records ret "0" under
            // the shared request event.
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + i + ", " + s + ", " + extra);
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0"));
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extra) {
            super.onDPClientShow(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extra);
            // Records the show event once per client-show callback, tagged with the same posId and
            // contentPosId keys.
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClick(Map<String, Object> extra) {
            // As with item clicks on the other card kinds, the jump flag is set for mPosId before
            // the click event is recorded.
            super.onDPClick(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extra);
            InfoStreamManager
                    .getInstance()
                    .setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(
                    PrireRaStream.getAppCtx(),
                    "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID));
        }

        // The remaining callbacks only log and record no stats.
        @Override
        public void onDPVideoPlay(Map<String, Object> extra) {
            super.onDPVideoPlay(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extra) {
            super.onDPVideoPause(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extra) {
            super.onDPVideoOver(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extra) {
            super.onDPVideoContinue(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extra) {
            super.onDPVideoCompletion(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extra) {
            super.onDPClickAuthorName(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extra) {
            super.onDPClickAvatar(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickLike(boolean like, Map<String, Object> extra) {
            super.onDPClickLike(like, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extra) {
            super.onDPClickComment(extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extra);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extra) {
            super.onDPPageChange(position, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extra);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPReportResult(boolean result) {
            super.onDPReportResult(result);
        }

        @Override
        public void onDPReportResult(boolean result, Map<String, Object> extra) {
            super.onDPReportResult(result, extra);
            DebugLogUtil.d(TAG,
                    "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + result + ", " +  extra);
        }
    };
}
