/*
 * Wraps one video card from the IDP content SDK as an IEntryElement for the news feed, keyed by a
 * placement id and a numeric content position. loadEntryElement uses the content position to
 * choose which card type to request from DPHolder. It stores the returned IDPElement and passes
 * success or error on to the caller's cache callback; getView, refresh, reportShow and destroy
 * then delegate to that stored element. relayoutViews restyles the SDK-built views, again choosing
 * by content position, and two listener fields log SDK events and send request, show and click
 * stats tagged with both keys.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.impl.base.infostream.entity.TextSize;
import tibl.g.g.g.g.a.infostream.newscard.cache.EntryElementCache;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;
import tibl.news.feed.sdk.core.infostream.R$dimen;

public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";

    /**
     * Content position chosen at construction and never changed. It selects the card type in
     * loadEntryElement, the height in getExpectHeight and the styling branch in relayoutViews.
     * -24, -14 and -1 are handled as named cases, and positive values are passed to
     * DeviceUtils.dp2px as the custom card height.
     */
    private final long ttContentPosID;
    private NewsEntry ttNewsEntry;
    /**
     * Stays null until a load succeeds while this instance is not destroyed, so every method that
     * delegates to it checks for null first and does nothing, or returns null, before then.
     */
    private IDPElement mIDPElement;
    /**
     * Set only by destroy() and never cleared, so once destroyed, any element that arrives later
     * is discarded by the load callback.
     */
    private boolean mIsDestroyed = false;
    /**
     * Only stored and returned for callers such as the entry cache; nothing in this class reads
     * it.
     */
    private long mLastUseTime;
    /**
     * Placement id, used as the posId field in every stats event and as the key passed to
     * setIsJumpOtherPage on a click.
     */
    private String mPosId;

    public TTEntryElementImpl(String pos, long contentPos) {
        ttContentPosID = contentPos;
        mPosId = pos;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before the element is destroyed, so a load that finishes afterwards sees
        // it and destroys its new element instead of storing it.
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
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public int getExpectHeight(Context context) {
        // All content positions return -2 except -1, which asks for a fixed 240 dp converted to
        // pixels by DeviceUtils.dp2px.
        int minHeight = -2;
        if (ttContentPosID == -1) {
            minHeight = DeviceUtils.dp2px(context, 240);
        }
        return minHeight;
    }

    @Override
    public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback cb) {
        // Bridges the SDK factory callback to the cache callback. The caller always hears of
        // success or failure, while this object keeps the element only if it has not been
        // destroyed meanwhile.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDPElement idpElement) {
                // The cache callback is told first and receives the element even when this
                // instance is already destroyed and the element is about to be destroyed below.
                if (cb != null) {
                    cb.onSuccess(idpElement);
                }
                if (idpElement != null) {
                    // Only a live instance adopts the element, which a later getView, refresh or
                    // reportShow then uses.
                    if (!isDestroyed()) {
                        mIDPElement = idpElement;
                    } else {
                        idpElement.destroy();
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    // Errors are only forwarded; mIDPElement keeps whatever value it had, which is
                    // null on a first load.
                    cb.onError(i, s);
                }
            }
        };
        // Narrowing keeps only the low 32 bits, so the switch sees the intended value only when
        // the position fits in an int.
        int contentPos = (int) ttContentPosID;
        switch (contentPos) {
            // -24 requests a small video card with its title shown, wired to the multi-card
            // listener.
            case -24:
                // 加载小视频
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .listener(mIDPVideoCardListenerImpl), callback);
                break;
            // -14 requests a plain video card with the same parameters and listener as the -24
            // case.
            case -14:
                // 加载横图视频
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .listener(mIDPVideoCardListenerImpl), callback);
                break;
            // -1 is the only case that uses the single-card listener; play button, title and
            // bottom info are all kept visible.
            case -1:
                DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain()
                                .hidePlay(false)
                                .hideTitle(false)
                                .hideBottomInfo(false)
                                .listener(mIDPVideoSingleCardListenerImpl),
                        callback
                );

                break;
            default:
                // A positive position requests a custom card whose height is that many dp, e.g.
                // 180 gives cardHeight of dp2px(context, 180). Zero and negatives other than -24,
                // -14 and -1 match nothing, so no request is made and the cache callback never
                // hears back.
                if (contentPos > 0) {
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain()
                            .hideTitle(false)
                            .cardHeight(DeviceUtils.dp2px(context, contentPos))
                            .listener(mIDPVideoCardListenerImpl), callback);
                }
                break;
        }
    }

    @Override
    public void setNewsEntry(NewsEntry entry) {
        ttNewsEntry = entry;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return ttNewsEntry;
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
    public void setLastUseTime(long time) {
        mLastUseTime = time;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public void relayoutViews(Context context, View itemView, View item, TextSize textSize) {
        // These three cases are exactly the cards loaded with mIDPVideoCardListenerImpl. -1 takes
        // the second branch, and any other position leaves the views untouched.
        if (ttContentPosID == -14 || ttContentPosID == -24 || ttContentPosID > 0) {
            // 视频卡片：调整边距、隐藏不感兴趣按钮并设置标题字号
            itemView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            // Views are looked up by the SDK's own ids inside the card; each lookup may return
            // null, and only views that are found are changed.
            View view = item.findViewById(R$id.ttdp_video_card_title_layout);
            if (view != null) {
                // Assumes the SDK gives these views MarginLayoutParams; any other type would make
                // this cast throw ClassCastException.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                //调整title和padding
                lp.topMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                lp.leftMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                view.setLayoutParams(lp);
            }
            view = item.findViewById(R$id.ttdp_video_card_dislike);
            if (view != null) {
                // The dislike button is hidden rather than removed, so the SDK layout keeps its
                // structure.
                view.setVisibility(View.GONE);
            }
            // The card's list view gets a bottom margin equal to the title's top margin, so
            // spacing above and below the card matches.
            view = item.findViewById(R$id.ttdp_video_card_rv);
            if (view != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.bottomMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                view.setLayoutParams(lp);
            }
            view = item.findViewById(R$id.ttdp_video_card_title_tv);
            if (view instanceof TextView) {
                TextView titleTv = (TextView) view;
                // A caller TextSize with a non-null size takes priority; otherwise the default
                // title dimen is used.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(titleTv, textSize);
                } else {
                    // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns
                    // pixels, so a scaled unit would convert the value a second time.
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (-1 == ttContentPosID) {
            itemView.setPadding(0, 0, 0, 0);
            final Resources resources = context.getResources();
            // For the single card, spacing comes from padding on itemView itself rather than from
            // margins on inner views.
            int paddingTopOrBottom = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingStartOrEnd = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            itemView.setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom);

            View view = item.findViewById(R$id.ttdp_video_single_card_news_title);
            if (view instanceof TextView) {
                TextView titleTv = (TextView) view;
                // Supplies fixed fallback text only when the SDK left the title empty, so a title
                // the SDK already set is kept.
                if (TextUtils.isEmpty(titleTv.getText())) {
                    titleTv.setText("精彩小视频>");
                }
                // Same font-size rule as the video card branch: caller size first, then the
                // default dimen in pixels.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(titleTv, textSize);
                } else {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    /**
     * Listener for the -1 single card. Every override calls the SDK base method and then logs.
     * Request results, shows and clicks also send stats. The callbacks read ttContentPosID and
     * mPosId when an event fires, after the constructor has set them.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {

        /**
         * 请求开始
         */
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
            super.onDPRequestStart(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 请求成功
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            // Request outcome is sent under one event name with ret "1" on success and "0" on
            // failure, so both results appear in the same event.
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        /**
         * 请求失败
         */
        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            super.onDPRequestFail(errorCode, message, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errorCode + ", " + message + ", " + extraInfo);
            // Same event and keys as the success path, differing only in ret.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        /**
         * 刷新结束
         */
        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        /**
         * 上报结果
         */
        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {
            super.onDPReportResult(isSuccess, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extraInfo);
        }

        @Override
        public void onDPReportResult(boolean isSuccess) {
            // The one override here that adds no logging.
            super.onDPReportResult(isSuccess);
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
        public void onDPVideoOver(Map<String, Object> extraInfo) {
            super.onDPVideoOver(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraInfo) {
            super.onDPVideoContinue(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraInfo) {
            super.onDPVideoCompletion(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraInfo) {
            super.onDPPageChange(position, extraInfo);
            // The SDK has two onDPPageChange overloads, with and without extraInfo; both are
            // overridden and logged.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extraInfo);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        /**
         * 点击作者头像
         */
        @Override
        public void onDPClickAvatar(Map<String, Object> extraInfo) {
            super.onDPClickAvatar(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击作者名称
         */
        @Override
        public void onDPClickAuthorName(Map<String, Object> extraInfo) {
            super.onDPClickAuthorName(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击底部评论
         */
        @Override
        public void onDPClickComment(Map<String, Object> extraInfo) {
            super.onDPClickComment(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击点赞
         *
         * @param isLike    是否点赞
         */
        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> extraInfo) {
            super.onDPClickLike(isLike, extraInfo);
            // Only the extra info is logged here; isLike is passed to the base method but left out
            // of the log line.
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 展示回调
         */
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
            super.onDPClientShow(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraInfo);
            // The show stat carries only placement and content position, without the SDK's
            // extraInfo.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        /**
         * 点击回调
         */
        @Override
        public void onDPClick(Map<String, Object> extraInfo) {
            super.onDPClick(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extraInfo);
            // Marks this placement as having opened another page before recording the click stat;
            // this is the single-card click path.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        /**
         * 关闭
         */
        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

    };

    /**
     * Listener shared by the -24, -14 and positive-position cards. It mirrors the single-card
     * listener, but a click arrives through onDPItemClick instead of onDPClick, and it also
     * overrides onDPLSwipeEnter.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {

        /**
         * 请求开始
         */
        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
            super.onDPRequestStart(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 请求成功
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            // Same request stat as the single-card listener, so the event data does not show which
            // listener sent it, only the contentPosId.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        /**
         * 请求失败
         */
        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            super.onDPRequestFail(errorCode, message, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + errorCode + ", " + message + ", " + extraInfo);
            // Failure carries ret "0" and otherwise matches the success event.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
        }

        /**
         * 刷新结束
         */
        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        /**
         * 上报结果
         */
        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {
            super.onDPReportResult(isSuccess, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extraInfo);
        }

        @Override
        public void onDPReportResult(boolean isSuccess) {
            // Like its twin in the single-card listener, this overload only calls the base method.
            super.onDPReportResult(isSuccess);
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
        public void onDPVideoOver(Map<String, Object> extraInfo) {
            super.onDPVideoOver(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraInfo) {
            super.onDPVideoContinue(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraInfo) {
            super.onDPVideoCompletion(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraInfo);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraInfo) {
            super.onDPPageChange(position, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extraInfo);
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        /**
         * 点击 item
         */
        @Override
        public void onDPItemClick(Map<String, Object> extraInfo) {
            super.onDPItemClick(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extraInfo);
            // The item click takes the same steps as onDPClick in the single-card listener: set
            // the jump flag for mPosId, then send the click stat.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        /**
         * 点击作者头像
         */
        @Override
        public void onDPClickAvatar(Map<String, Object> extraInfo) {
            super.onDPClickAvatar(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击作者名称
         */
        @Override
        public void onDPClickAuthorName(Map<String, Object> extraInfo) {
            super.onDPClickAuthorName(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击底部评论
         */
        @Override
        public void onDPClickComment(Map<String, Object> extraInfo) {
            super.onDPClickComment(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 点击点赞
         *
         * @param isLike    是否点赞
         */
        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> extraInfo) {
            super.onDPClickLike(isLike, extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraInfo);
        }

        /**
         * 展示回调
         */
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
            super.onDPClientShow(extraInfo);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraInfo);
            // The show stat is recorded on the SDK's client-show callback, not on reportShow().
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        /**
         * 关闭
         */
        @Override
        public void onDPClose() {
            // Closing is only logged; the element is not destroyed and mIDPElement is not cleared
            // here.
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPLSwipeEnter() {
            // Only in this listener; it logs the swipe and sends no stat.
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }
    };
}
