/*
 * Wraps one video card from the DP widget SDK as a feed entry element. loadEntryElement picks a
 * loader and a card listener from the content position id, and its callback stores the returned
 * IDPElement unless destroy has already run. View, show-reporting, refresh and destroy calls are
 * forwarded to that stored element and do nothing until it exists. The two listeners log SDK
 * events and send request, show and click stats tagged with both ids. relayoutViews then adjusts
 * the padding, margins and title text of the loaded card view, using the same id cases as the
 * loader.
 */
package ticl.c.c.c.c.a.infostream.tt;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.smart.module.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.IEntryElement;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.c.c.c.c.a.infostream.entity.TextSize;
import ticl.c.c.c.c.a.infostream.newscard.cache.EntryElementCache;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;
import ticl.sdk.content.feed.smart.infostream.R.dimen;

public class TTEntryElementImpl implements IEntryElement {

    private static final String TAG = "TTEntryElementImpl";
    /**
     * Selects the card kind: -1, -14 and -24 each pick a fixed loader, and any other non-positive
     * value loads nothing. It is also sent with every stats event.
     */
    private final long ttContentPosID;
    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private long mLastUseTime;
    private NewsEntry ttNewsEntry;
    /**
     * Null until a load succeeds while this wrapper is not destroyed, which is why every
     * forwarding method checks it first.
     */
    private IDPElement mIDPElement;


    /**
     * Set once by destroy and never cleared, so a load that finishes afterwards destroys its
     * result instead of keeping it.
     */
    private boolean mIsDestroyed = false;

    /**
     * Sent with every stats event, and passed to InfoStreamManager when a card is clicked.
     */
    private String mPosId;

    /**
     * Nothing is loaded here; getView returns null until loadEntryElement has been called and its
     * load has succeeded.
     */
    public TTEntryElementImpl(String posId, long contentPosId) {
        this.ttContentPosID = contentPosId;
        this.mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public void destroy() {
        // The flag is set before the current element is destroyed. The field keeps its reference,
        // so getView and getElement still return that element afterwards.
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public View getView() {
        // Returns null before a successful load, so callers must handle a missing view.
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public Object getElement() {
        return mIDPElement;
    }

    @Override
    public void reportShow() {
        // Does nothing before loading, so a show reported too early is dropped rather than queued.
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    @Override
    public void refresh() {
        // Like reportShow, this does nothing until an element has been loaded.
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    @Override
    public int getExpectHeight(Context context) {
        int height;
        if (ttContentPosID == -1L) {
            height = DeviceUtils.dp2px(context, 240);
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return height;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return ttNewsEntry;
    }

    @Override
    public void setNewsEntry(NewsEntry newsEntry) {
        this.ttNewsEntry = newsEntry;
    }

    @Override
    public void loadEntryElement(Context context, @Nullable EntryElementCache.LoadEntryCallback cb) {
        // One callback serves every loader. It relays the result to cb when cb is given, then
        // decides whether to keep the element.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    cb.onError(i, s);
                }
            }

            @Override
            public void onSuccess(IDPElement idpElement) {
                // cb hears of success before the destroyed check, so it receives the element even
                // when this wrapper then destroys it. A null element still reaches cb but leaves
                // mIDPElement unchanged.
                if (cb != null) {
                    cb.onSuccess(idpElement);
                }
                if (idpElement != null) {
                    // A load can finish after destroy has run. Nothing here would release the
                    // element later, so it is destroyed at once.
                    if (!isDestroyed()) {
                        mIDPElement = idpElement;
                    } else {
                        idpElement.destroy();
                    }
                }
            }
        };

        // positive values are a custom card height in dp
        int posType = (int) ttContentPosID;
        // The long id is cast to int before the switch, which keeps only its low 32 bits. -1 uses
        // the single-card loader with its own listener, while -14, -24 and positive ids share
        // mIDPVideoCardListenerImpl. Zero and other negative ids fall to default and load nothing,
        // so cb is never called for them.
        switch (posType) {

            case -1:
                DPHolder.getInstance().loadVideoSingleCard4News(
                        DPWidgetVideoSingleCardParams.obtain()
                                .hidePlay(false).hideTitle(false).hideBottomInfo(false).listener(mIDPVideoSingleCardListenerImpl), callback);
                break;

            case -14:
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);

                break;
            case -24:
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), callback);

                break;

            default:
                if (posType > 0) {
                    // Example: an id of 300 requests a card whose height is dp2px(context, 300)
                    // pixels, and relayoutViews later treats it like -14 and -24.
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).cardHeight(DeviceUtils.dp2px(context, posType)).listener(mIDPVideoCardListenerImpl), callback);
                }
                break;
        }
    }

    /**
     * Listener for the -14, -24 and positive-id cards, created with each wrapper. Every callback
     * first calls the SDK default and then logs. Request results, client show and item click also
     * send stats events.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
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

        // This overload without extras only defers to the default and logs nothing.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraMap) {
            super.onDPReportResult(isSuccess, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extraMap);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraMap) {
            super.onDPPageChange(position, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraMap) {

            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> content) {
            super.onDPRequestSuccess(content);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + content);
            // Uses the same event name as the failure path, and ret tells the two apart: 1 here, 0
            // on failure.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));

        }

        @Override
        public void onDPRequestStart(Map<String, Object> extraMap) {
            super.onDPRequestStart(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPRequestFail(int code, String message, Map<String, Object> extraMap) {
            super.onDPRequestFail(code, message, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + message + ", " + extraMap);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPClientShow(Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraMap);
            // Sent on each client-show callback, with no ret field.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> extraMap) {
            super.onDPClickLike(isLike, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
        }

        @Override
        public void onDPItemClick(Map<String, Object> extraMap) {
            super.onDPItemClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + extraMap);
            // In this listener only the item-click callback sets the jump flag; the single-card
            // listener does the same from onDPClick.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));

        }
    };
    /**
     * Listener for the -1 single card. It mirrors the card listener's logging and stats with the
     * same event names, and its log lines also carry the IDPVideoCardListener prefix. Clicks
     * arrive through onDPClick instead of onDPItemClick.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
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
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraMap) {
            super.onDPReportResult(isSuccess, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSuccess + ", " + extraMap);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraMap) {
            super.onDPPageChange(position, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraMap) {

            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> content) {
            super.onDPRequestSuccess(content);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + content);
            // Uses the same request event and ret values as the card listener, so both card kinds
            // are counted under one event and told apart only by contentPosId.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "1"));

        }

        @Override
        public void onDPRequestStart(Map<String, Object> extraMap) {
            super.onDPRequestStart(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPRequestFail(int code, String message, Map<String, Object> extraMap) {
            super.onDPRequestFail(code, message, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + message + ", " + extraMap);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_req", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID)
                    .append("ret", "0"));
        }


        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position);
        }

        @Override
        public void onDPClientShow(Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + extraMap);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_show", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));

        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> extraMap) {
            super.onDPClickLike(isLike, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + extraMap);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + extraMap);
        }


        @Override
        public void onDPClick(Map<String, Object> extraMap) {
            super.onDPClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + extraMap);
            // Sets the same jump flag and sends the same click event as onDPItemClick in the card
            // listener.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

    };

    @Override
    public void relayoutViews(Context context, View containerView, View cardView, TextSize textSize) {
        // Matches the cases that use mIDPVideoCardListenerImpl in loadEntryElement. Unlike there,
        // the positive test runs on the long id rather than on its int cast.
        if (ttContentPosID == -14L || ttContentPosID == -24L || ttContentPosID > 0) {
            // Spacing moves from the container onto the card's own views: a top and left margin on
            // the title row and a bottom margin on the list.
            containerView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            View title = cardView.findViewById(R.id.ttdp_video_card_title_layout);
            if (title != null) {
                // Assumes the title's layout params are MarginLayoutParams; any other type makes
                // this cast throw ClassCastException, and the same holds for the list view below.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                marginLayoutParams.topMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
                marginLayoutParams.leftMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingStartOrEnd);
                title.setLayoutParams(marginLayoutParams);
            }
            View dislikeView = cardView.findViewById(R.id.ttdp_video_card_dislike);
            if (dislikeView != null) {
                // GONE also removes the dislike control's space from the layout.
                dislikeView.setVisibility(View.GONE);
            }
            View vpView = cardView.findViewById(R.id.ttdp_video_card_rv);
            if (vpView != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) vpView.getLayoutParams();
                marginLayoutParams.bottomMargin = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
                vpView.setLayoutParams(marginLayoutParams);
            }

            View titleView = cardView.findViewById(R.id.ttdp_video_card_title_tv);
            if (titleView instanceof TextView) {
                TextView titleTv = (TextView) titleView;
                // With no TextSize, or a null size, the title falls back to the card title
                // dimension. That value is set in pixel units because getDimensionPixelSize
                // already returns pixels. Otherwise CommonUtils applies the chosen size.
                if (textSize == null || textSize.size == null) {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimen.smart_info_card_item_title_text_size));
                } else {
                    CommonUtils.setTextSize(titleTv, textSize);
                }
            }

        } else if (-1L == ttContentPosID) {
            containerView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            int paddingTopOrBottom = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingStartOrEnd = resources.getDimensionPixelSize(dimen.smart_info_card_item_paddingStartOrEnd);
            // This replaces the zero padding set just above. The single card keeps its content
            // inset inside the container on all four sides, using the card item paddings.
            containerView.setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom);
            View titleView = cardView.findViewById(R.id.ttdp_video_single_card_news_title);
            if (titleView instanceof TextView) {
                TextView titleTv = (TextView) titleView;
                // An empty title gets a fixed default text; a title the card has already set is
                // left as it is.
                if (TextUtils.isEmpty(titleTv.getText())) {
                    titleTv.setText("精彩小视频>");
                }
                // Same text-size fallback as in the card branch above.
                if (textSize == null || textSize.size == null) {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimen.smart_info_card_item_title_text_size));
                } else {
                    CommonUtils.setTextSize(titleTv, textSize);
                }
            }
        }
    }
}
