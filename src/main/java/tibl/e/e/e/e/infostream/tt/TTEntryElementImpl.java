/*
 * Wraps a content SDK card element as a feed entry whose card type is picked by a content position
 * code. The caller builds it with a position id and that code, then calls loadEntryElement, which
 * asks DPHolder for the card; the load callback keeps the returned element unless destroy() has
 * already run. The same code sets the expected height and decides how relayoutViews restyles the
 * SDK's views. Two listener fields log SDK events and send show, request-result and click stats
 * tagged with the position id and code. Clicks also mark the position in InfoStreamManager.
 * refresh, reportShow and getView forward to the loaded element and do nothing, or return null,
 * before a load succeeds.
 */
package tibl.e.e.e.e.infostream.tt;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.sdk.core.news.feed.infostream.entity.IEntryElement;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.sdk.core.news.feed.infostream.entity.TextSize;
import tibl.sdk.core.base.app.infostream.newscard.cache.EntryElementCache;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;

/**
 * One instance holds at most one loaded element; the card type is fixed at construction because
 * the content code is final.
 */
public class TTEntryElementImpl implements IEntryElement {
    private static final String TAG = "TTEntryElementImpl";
    /**
     * Content code. -14, -24 and -1 pick the card kinds named in the switch comments, and any
     * positive value is a card height in dp. loadEntryElement switches on the value cast to int,
     * while getExpectHeight and relayoutViews compare it as a long.
     */
    private final long ttContentPosID;
    /**
     * Set by destroy() and read in the load callback, so an element that arrives after destruction
     * is destroyed instead of kept.
     */
    private boolean mIsDestroyed = false;
    private NewsEntry ttNewsEntry;
    private IDPElement mIDPElement;
    /**
     * Only stored and returned here; the caller sets it through setLastUseTime and reads it back.
     */
    private long mLastUseTime;
    /**
     * Sent as "posId" with every stat event and passed to InfoStreamManager when a card is
     * clicked.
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
        // The flag is raised before the element is touched, so a load that completes later still
        // sees it. The reference in mIDPElement is not cleared, so getView and refresh keep
        // reaching the destroyed element.
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public Object getElement() {
        // Null until a load's onSuccess stores an element, and also null if destroy() ran first.
        return mIDPElement;
    }

    // 单视频卡片使用固定高度, 其余自适应
    @Override
    public int getExpectHeight(Context context) {
        // Every code except -1 lets the parent size the card, including positive codes, even
        // though those give the SDK an explicit card height.
        int expectHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (ttContentPosID == -1L) {
            // The single video card gets a fixed 240dp, converted to pixels for this context by
            // DeviceUtils.dp2px.
            expectHeight = DeviceUtils.dp2px(context, 240);
        }
        return expectHeight;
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
        if (null != mIDPElement) {
            // Returns null before the first successful load, so callers must handle a missing
            // view.
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback cb) {
        // Adapts the SDK callback to the cache callback and records the element.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement idpElement) {
                // cb is told first, so while cb.onSuccess runs, getElement and getView still
                // return the previous value (null on a first load). cb also receives the element
                // in the destroyed case, just before it is destroyed.
                if (null != cb) cb.onSuccess(idpElement);
                if (null != idpElement) {
                    if (!isDestroyed()) {
                        mIDPElement = idpElement;
                    } else {
                        // 放弃已加载入口
                        idpElement.destroy();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != cb) cb.onError(code, msg);
            }
        };
        // Codes with no matching branch, such as 0 or other negative values, start no request, so
        // neither cb.onSuccess nor cb.onError is ever called for them.
        switch ((int) ttContentPosID) {
            // 视频卡片
            case -14:
                // -14 and -24 share the multi-card listener and differ only in which DPHolder
                // loader they call.
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain()
                    // 可选参数
                    .hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);
                break;

            // 小视频卡片
            case -24:
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain()
                    // 可选参数
                    .hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);
                break;

            // 单视频卡片
            case -1:
                // Only -1 uses the single-card params with play button, title and bottom info all
                // shown, and the single-card listener.
                DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain()
                    // 可选参数
                    .hidePlay(false).hideTitle(false).hideBottomInfo(false).listener(mIDPVideoSingleCardListenerImpl), callback);
                break;

            default:
                // A positive code is the height in dp. For example, code 180 gives
                // cardHeight(dp2px(context, 180)), and the card is laid out at that height inside
                // a WRAP_CONTENT slot.
                if ((int) ttContentPosID > 0) {
                    // 自定义高度的视频卡片, 高度(dp)即为ttContentPosID
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain()
                        // 可选参数
                        .hideTitle(false)
                        .cardHeight(DeviceUtils.dp2px(context, (int) ttContentPosID))
                        .listener(mIDPVideoCardListenerImpl), callback);
                }
                break;
        }
    }

    @Override
    public void refresh() {
        if (mIDPElement != null) {
            // Does nothing until an element is stored; destroy() does not clear it, so refresh
            // still reaches a destroyed element.
            mIDPElement.refresh();
        }
    }

    @Override
    public void relayoutViews(Context context, View convertView, View convertView2, TextSize textSize) {
        TextView titleTv;
        Resources res;
        if (ttContentPosID == -1L) {
            // 精彩小视频
            convertView.setPadding(0, 0, 0, 0);
            // The -1 card is inset by padding on the container itself, while the other cards use
            // margins on inner views below.
            res = context.getResources();
            int padding_leftRight = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            int padding_topBottom = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
            // Replaces the zero padding set just before, with the same side value on left and
            // right and the same top and bottom value.
            convertView.setPadding(padding_leftRight, padding_topBottom, padding_leftRight, padding_topBottom);
            {
                // 顶部标题
                View titleView = convertView2.findViewById(R$id.ttdp_video_single_card_news_title);
                // The instanceof check is also false when findViewById returns null, so a layout
                // without this id is skipped.
                if (titleView instanceof TextView) {
                    titleTv = (TextView) titleView;
                    // 兜底修改标题文字
                    if (TextUtils.isEmpty(titleTv.getText())) {
                        String titleText = "精彩小视频>";
                        titleTv.setText(titleText);
                    }
                    // Without a usable TextSize, the title falls back to the dimen size, applied
                    // as raw pixels (COMPLEX_UNIT_PX) because getDimensionPixelSize already
                    // converted it.
                    if (textSize == null || textSize.size == null) {
                        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                    } else {
                        CommonUtils.setTextSize(titleTv, textSize);
                    }
                }
            }
        } else if (ttContentPosID == -14L || ttContentPosID == -24L || ttContentPosID > 0L) {
            // 卡片通用ui
            convertView.setPadding(0, 0, 0, 0);
            // Container padding is cleared here and the spacing is rebuilt as margins on the title
            // bar and the list, so the list area itself is not inset.
            res = context.getResources();
            // 卡片外边距
            {
                // 顶部 -- 标题栏
                View titleLayout = convertView2.findViewById(R$id.ttdp_video_card_title_layout);
                if (null != titleLayout) {
                    // The title bar gets the same top and left values the -1 branch uses as
                    // padding. The right margin is left as the SDK set it.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    layoutParams.topMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                    // 卡片左边距
                    layoutParams.leftMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                    // The layout params are set back so the changed margins are applied on the
                    // next layout pass.
                    titleLayout.setLayoutParams(layoutParams);
                }
                // 不感兴趣按钮 "ttdp_video_card_dislike" --> 隐藏
                View dataDislike = convertView2.findViewById(R$id.ttdp_video_card_dislike);
                if (null != dataDislike) {
                    // GONE rather than INVISIBLE, so the dislike button also gives up its space in
                    // the title bar.
                    dataDislike.setVisibility(View.GONE);
                }
                // 底部 -- 列表下边距
                View rv = convertView2.findViewById(R$id.ttdp_video_card_rv);
                if (null != rv) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
                    // The bottom margin on the list view uses the same top and bottom dimen, so
                    // the card's vertical spacing matches the -1 card's padding.
                    layoutParams.bottomMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                    rv.setLayoutParams(layoutParams);
                }
            }

            // 标题栏控制
            {
                // 中间标题 -- 根据textSize设置字体大小
                View titleView = convertView2.findViewById(R$id.ttdp_video_card_title_tv);
                // Same text-size rule as the -1 branch, but no placeholder is written here, so an
                // empty title stays empty.
                if (titleView instanceof TextView) {
                    titleTv = (TextView) titleView;
                    if (textSize == null || textSize.size == null) {
                        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                    } else {
                        CommonUtils.setTextSize(titleTv, textSize);
                    }
                }
            }
        }
    }

    @Override
    public void reportShow() {
        if (mIDPElement != null) {
            // Does nothing before an element is loaded.
            mIDPElement.reportShow();
        }
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        // Stored only; getNewsEntry returns it, and nothing else in this class reads it.
        this.ttNewsEntry = newsEntry;
    }

    // 视频卡片回调
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        // Listener for the -14, -24 and positive-code cards. As an instance field initializer, it
        // is assigned before the constructor body runs, so it is non-null when loadEntryElement
        // passes it on. Each override calls super first and then only logs, unless it also reports
        // a stat.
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

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
            super.onDPClientShow(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraInfo);
            // Each client-side show of the card sends one "smart_info_tt_entry_show" event
            // carrying posId and contentPosId.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
            super.onDPRequestStart(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            super.onDPRequestSuccess(list);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
            // A successful request is counted under "smart_info_tt_entry_req" with ret "1"; the
            // failure handler below uses the same event with ret "0", so both outcomes share one
            // event name.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            super.onDPRequestFail(errorCode, message, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errorCode + ", " + message + ", " + extraInfo);
            // Failure stats carry only the outcome; errorCode and message go to the debug log, not
            // to StatsAgent.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPPageChange(int currentIndex) {
            super.onDPPageChange(currentIndex);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + currentIndex);
        }

        @Override
        public void onDPPageChange(int currentIndex, Map<String, Object> extraInfo) {
            super.onDPPageChange(currentIndex, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + currentIndex + ", " + extraInfo);
        }

        @Override
        public void onDPReportResult(boolean success) {
            // The only override in this listener that writes no log line; the two-argument
            // overload below does log.
            super.onDPReportResult(success);
        }

        @Override
        public void onDPReportResult(boolean success, Map<String, Object> extraInfo) {
            super.onDPReportResult(success, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + extraInfo);
        }

        @Override
        public void onDPItemClick(Map<String, Object> extraInfo) {
            super.onDPItemClick(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extraInfo);
            // The position is marked as jumping to another page before the click stat is sent, so
            // the flag is set even if stats reporting fails.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClickLike(boolean isLiked, Map<String, Object> extraInfo) {
            super.onDPClickLike(isLiked, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraInfo) {
            super.onDPClickAuthorName(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraInfo) {
            super.onDPClickAvatar(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraInfo) {
            super.onDPClickComment(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraInfo) {
            super.onDPVideoPlay(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraInfo) {
            super.onDPVideoPause(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraInfo) {
            super.onDPVideoContinue(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraInfo) {
            super.onDPVideoOver(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraInfo) {
            super.onDPVideoCompletion(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }
    };

    // 单视频卡片回调
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        // Listener for the -1 single video card. It mirrors the one above, and its log lines keep
        // the "IDPVideoCardListener" prefix, so the content id in the log is what tells the two
        // listeners apart.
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

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
            super.onDPClientShow(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraInfo);
            // Shares the show event name with the multi-card listener; contentPosId -1 is what
            // separates single-card shows in the stats.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
            super.onDPRequestStart(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            super.onDPRequestSuccess(list);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
            // Same request stats as the multi-card listener: ret "1" here and ret "0" on failure.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));
        }

        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            super.onDPRequestFail(errorCode, message, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errorCode + ", " + message + ", " + extraInfo);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPPageChange(int currentIndex) {
            super.onDPPageChange(currentIndex);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + currentIndex);
        }

        @Override
        public void onDPPageChange(int currentIndex, Map<String, Object> extraInfo) {
            super.onDPPageChange(currentIndex, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + currentIndex + ", " + extraInfo);
        }

        @Override
        public void onDPReportResult(boolean success) {
            // Like its counterpart above, this overload writes no log line.
            super.onDPReportResult(success);
        }

        @Override
        public void onDPReportResult(boolean success, Map<String, Object> extraInfo) {
            super.onDPReportResult(success, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + success + ", " + extraInfo);
        }

        @Override
        public void onDPClick(Map<String, Object> extraInfo) {
            // The single card reports a tap through onDPClick instead of onDPItemClick, and it
            // gets the same jump flag and click event here.
            super.onDPClick(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extraInfo);
            // Marks this position as having opened another page, the same as a multi-card item
            // click.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClickLike(boolean isLiked, Map<String, Object> extraInfo) {
            super.onDPClickLike(isLiked, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraInfo) {
            super.onDPClickAuthorName(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraInfo) {
            super.onDPClickAvatar(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraInfo) {
            super.onDPClickComment(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraInfo) {
            super.onDPVideoPlay(extraInfo);
            // Playback callbacks in this listener only log and send no stats, the same as in the
            // multi-card listener.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraInfo) {
            super.onDPVideoPause(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraInfo) {
            super.onDPVideoContinue(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraInfo) {
            super.onDPVideoOver(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraInfo) {
            super.onDPVideoCompletion(extraInfo);
            // Unlike the multi-card listener, this one has no onDPLSwipeEnter override, so the
            // base implementation handles that event.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraInfo);
        }
    };
}
