/*
 * Wraps a content-SDK widget element (IDPElement) as an IEntryElement that a news feed can cache,
 * show and report on. The constructor's ttContentPosID picks the card kind. The values -24, -14
 * and -1 load the small, regular and single video cards through DPHolder, and any positive value
 * loads a custom card whose height in dp is that value. loadEntryElement requests the element
 * asynchronously and keeps it unless destroy() ran first; getView, refresh, reportShow and destroy
 * then delegate to it. relayoutViews reshapes the widget's inner views to the feed's padding and
 * title size, and two listener objects log widget events and send request, show and click stats
 * tagged with mPosId and ttContentPosID.
 */
package tibl.d.d.d.d.a.infostream.tt;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.IEntryElement;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.smart.system.feed.core.infostream.entity.TextSize;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.EntryElementCache;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;
import tibl.d.d.d.d.infostream.R$dimen;

public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";

    /**
     * Time stamp held for callers through setLastUseTime and getLastUseTime; nothing else in this
     * class reads or changes it.
     */
    private long mLastUseTime;

    /**
     * Entry attached to this element by setNewsEntry; it is only stored and returned here.
     */
    private NewsEntry ttNewsEntry;

    /**
     * Selects the card kind, the expected height and the relayout branch, and is fixed at
     * construction. Values other than -24, -14, -1 and positive ones load nothing.
     */
    private final long ttContentPosID;

    /**
     * Loaded widget element, null until a load succeeds. Every delegating method checks it for
     * null, so calls made before loading do nothing and getView returns null.
     */
    private IDPElement mIDPElement;

    /**
     * Field initializers, including both listener objects, run before this body. The listeners
     * read ttContentPosID and mPosId only when an event fires, so they see the values set here.
     */
    public TTEntryElementImpl(String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        this.mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Set by destroy() and never cleared. The load callback reads it so that an element arriving
     * after destroy is released instead of stored.
     */
    private boolean mIsDestroyed = false;

    /**
     * Feed position id sent with each stats event and used as the key for the jump-other-page flag
     * on clicks.
     */
    private String mPosId;

    /**
     * The flag is set before the element is destroyed, so a load still in flight sees it and
     * destroys its own result. The mIDPElement reference itself stays in place.
     */
    @Override
    public void destroy() {
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    /**
     * Returns the raw element as an Object, or null until a load succeeds.
     */
    @Override
    public Object getElement() {
        return mIDPElement;
    }

    /**
     * Returns either a pixel height or the WRAP_CONTENT constant (-2), so callers must treat a
     * negative value as a layout rule, not a size.
     */
    @Override
    public int getExpectHeight(Context context) {
        // -1 is the single video card, which needs a fixed height
        if (ttContentPosID == -1L) {
            return DeviceUtils.dp2px(context, 240);
        } else {
            // Card kinds other than the single card size themselves; the custom card's height is
            // already passed through cardHeight when it is loaded.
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
     * Returns null until loaded; the view is fetched from the element on each call and is not held
     * here.
     */
    @Override
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
 
        }
        return null;
    }

    /**
     * The result arrives through dpWidgetFactoryCallback, not as a return value; this method only
     * starts the matching DPHolder request. If ttContentPosID is 0, or is negative but not -1, -14
     * or -24, no request starts and loadCallback is never called.
     */
    @Override
    public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback loadCallback) {
        IDPWidgetFactory.Callback dpWidgetFactoryCallback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int errCode, String msg) {
                // Failures are only forwarded, and mIDPElement keeps whatever it held before.
                if (loadCallback != null) {
                    loadCallback.onError(errCode, msg);
                }
            }

            @Override
            public void onSuccess(IDPElement ad) {
                // loadCallback is told before the element is stored, so during that call
                // getElement and getView still return the previous element (null on a first load).
                if (loadCallback != null) {
                    loadCallback.onSuccess(ad);
                }
                if (ad != null) {
                    // If destroy() already ran, the new element is destroyed here rather than
                    // kept, because nothing in this class would release it later.
                    if (!isDestroyed()) {
                        mIDPElement = ad;
                    } else {
                        ad.destroy();
                    }
                }
            }
        };
               // Narrowed to int so it can drive the switch; the field keeps the long value used
               // everywhere else.
               int ttContentPosID = (int)this.ttContentPosID;
          switch(ttContentPosID) {
            // Small video card; it shares the card listener with -14 and the positive ids.
            case -24:
                {
                    DPHolder.getInstance().loadSmallVideoCard(
                            DPWidgetVideoCardParams.obtain()
                                    .hideTitle(false)//是否隐藏标题
                                    .listener(mIDPVideoCardListenerImpl),
                                    dpWidgetFactoryCallback
                    );
                    break;
                }
             case -14:
                 {
                     DPHolder.getInstance().loadVideoCard(
                             DPWidgetVideoCardParams.obtain()
                                     .hideTitle(false)//是否隐藏标题
                                     .listener(mIDPVideoCardListenerImpl),
                             dpWidgetFactoryCallback
                     );
                    break;
                }
            // Single card for news. It is the only kind that uses mIDPVideoSingleCardListenerImpl
            // and the fixed 240 dp height from getExpectHeight.
            case -1:
                {
                    DPHolder.getInstance().loadVideoSingleCard4News(
                            DPWidgetVideoSingleCardParams.obtain()
                                    .hidePlay(false)//是否隐藏播放按钮
                                    .hideTitle(false)//是否隐藏标题
                                    .hideBottomInfo(false)//是否隐藏底部信息
                                    .listener(mIDPVideoSingleCardListenerImpl),
                            dpWidgetFactoryCallback
                    );
                    break;
                }
            default:
                // A positive id doubles as the card height in dp. For example, 300 passes
                // dp2px(context, 300) to cardHeight. Zero and other negative values fall through
                // without a request.
                if(ttContentPosID  >0){
                    DPHolder.getInstance().loadCustomVideoCard(
                            DPWidgetVideoCardParams.obtain()
                                    .hideTitle(false)//是否隐藏标题
                                    .cardHeight(DeviceUtils.dp2px(context, ttContentPosID))
                                    .listener(mIDPVideoCardListenerImpl),
                            dpWidgetFactoryCallback

                    );
                    break;
                }
            }

    }

    /**
     * Delegates to the loaded element; before a successful load this does nothing.
     */
    @Override
    public void refresh() {
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }


    /**
     * Looks up the widget's child views by id inside rvTTView, so it has an effect only once that
     * view exists. Any view it cannot find is skipped. For ids outside the two branches nothing is
     * changed.
     */
    @Override
    public void relayoutViews(Context context, View rootView, View rvTTView, TextSize configTextSize) {
        long ttContentPosID = this.ttContentPosID;
        if (ttContentPosID == -1L) {
                    rootView.setPadding(0, 0, 0, 0);

                    Resources resources = context.getResources();
                    int padding = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                    int padding1 = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                    // Horizontal padding uses the start/end dimension and vertical padding the
                    // top/bottom one, which insets the single card within the feed row.
                    rootView.setPadding(
                            padding1, padding, padding1, padding

                    );
                    // Finds the single card's title by id; a missing view or one that is not a
                    // TextView is left alone.
                    View ttdp_video_single_card_news_title = rvTTView.findViewById(
                            R$id.ttdp_video_single_card_news_title
                    );
                    if (ttdp_video_single_card_news_title instanceof TextView) {
                        TextView textView = (TextView) ttdp_video_single_card_news_title;
                        // Only an empty title gets the fixed fallback text; a title supplied by
                        // the widget is kept.
                        if (TextUtils.isEmpty(textView.getText())) {
                            textView.setText("精彩小视频>");
                        }
                        // A configured TextSize with a non-null size wins; otherwise the feed's
                        // default title dimension applies.
                        if (configTextSize != null && configTextSize.size != null) {
                            CommonUtils.setTextSize(textView, configTextSize);

                        } else {
                            // getDimensionPixelSize already returns pixels, so the unit is PX,
                            // which keeps the size from being scaled a second time.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                        }

                    }
        } else if (ttContentPosID == -14L || ttContentPosID == -24L || ttContentPosID > 0L) {
                // Root padding is cleared, and the insets are reapplied as margins instead: top
                // and left on the title row, bottom on the list.
                rootView.setPadding(0, 0, 0, 0);
                Resources resources = context.getResources();
                View ttdp_video_card_title_layout = rvTTView.findViewById(R$id.ttdp_video_card_title_layout);
                if (ttdp_video_card_title_layout != null) {
                    // The cast requires the title row's layout params to be MarginLayoutParams.
                    // setLayoutParams afterwards makes the view apply the changed margins.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ttdp_video_card_title_layout.getLayoutParams();
                    layoutParams.topMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                    layoutParams.leftMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                    ttdp_video_card_title_layout.setLayoutParams(layoutParams);
                }

                View ttdp_video_card_dislike = rvTTView.findViewById(R$id.ttdp_video_card_dislike);

                if (ttdp_video_card_dislike != null) {
                    // The widget's dislike control is hidden for every card kind in this branch.
                    ttdp_video_card_dislike.setVisibility(View.GONE);
                }

                View ttdp_video_card_rv = rvTTView.findViewById(R$id.ttdp_video_card_rv);

                if (ttdp_video_card_rv != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ttdp_video_card_rv.getLayoutParams();
                    layoutParams.bottomMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                    ttdp_video_card_rv.setLayoutParams(layoutParams);
                }

                View ttdp_video_card_title_tv = rvTTView.findViewById(R$id.ttdp_video_card_title_tv);

                if (ttdp_video_card_title_tv instanceof TextView) {
                    TextView textView = (TextView) ttdp_video_card_title_tv;
                    // Same text-size rule as the single card title: the configured size if
                    // present, otherwise the default dimension in pixels.
                    if (configTextSize != null && configTextSize.size != null) {
                        CommonUtils.setTextSize(textView, configTextSize);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                    }
                }
        }
    }

    /**
     * Forwards the show report to the element. No stats event is sent here; those come from
     * onDPClientShow in the listeners.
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

    /**
     * Stores the reference as given; null is accepted and nothing is checked.
     */
    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        this.ttNewsEntry = newsEntry;
    }

    /**
     * Listener shared by the -24, -14 and custom cards. Each callback first calls the interface's
     * default and then logs with ttContentPosID. Only request results, client show and item click
     * also send stats.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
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
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", "
                    + position + ", " + data);
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            // Both request outcomes use one event name, with ret "1" for success and "0" in
            // onDPRequestFail, each tagged with mPosId and ttContentPosID.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1")
                    );
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0")
            );
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
            // Show stat raised from the widget's own show callback, separate from reportShow.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
            );
        }

        @Override
        public void onDPItemClick(Map<String, Object> data) {
            super.onDPItemClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + data);
            // The jump-other-page flag for mPosId is set on InfoStreamManager before the click
            // stat is sent.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
            );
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
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        // This single-argument overload only calls the default, without logging.
        @Override
        public void onDPReportResult(boolean isSuc) {
            super.onDPReportResult(isSuc);
        }

        @Override
        public void onDPReportResult(boolean isSuc, Map<String, Object> data) {
            super.onDPReportResult(isSuc, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuc + ", " + data);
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
    };


    /**
     * Listener used only by the -1 single card. It mirrors the card listener, but clicks arrive
     * through onDPClick instead of onDPItemClick and it has no swipe callback.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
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
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> data) {
            super.onDPPageChange(position, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", "
                    + position + ", " + data);
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            super.onDPRequestSuccess(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + data);
            // Sends the same request stats as the card listener, so both card kinds report under
            // one event name.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "1")
            );
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
                            .append("ret", "0")
            );
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
            );
        }

        @Override
        public void onDPClick(Map<String, Object> data) {
            super.onDPClick(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + data);
            // As in onDPItemClick, the jump flag is set before the click stat.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("contentPosId", ttContentPosID)
            );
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
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        // As in the card listener, this overload only calls the default.
        @Override
        public void onDPReportResult(boolean isSuc) {
            super.onDPReportResult(isSuc);
        }

        @Override
        public void onDPReportResult(boolean isSuc, Map<String, Object> data) {
            super.onDPReportResult(isSuc, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuc + ", " + data);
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
    };

}
