/*
 * Wraps one video card widget, loaded through DPHolder, as an IEntryElement so the info stream can
 * load, show, refresh and destroy it like any other entry. The constructor fixes two keys: the
 * stream position id used in stats and jump tracking, and a content position id whose value picks
 * the card kind, its expected height and how relayoutViews restyles it. loadEntryElement requests
 * the card with one of two listener objects attached and keeps the returned IDPElement unless
 * destroy has already run. getView, refresh, reportShow and destroy then forward to that element.
 */
package ticl.h.h.h.h.infostream.tt;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.IEntryElement;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.entity.TextSize;
import ticl.h.h.h.h.infostream.newscard.cache.EntryElementCache;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;

public class TTEntryElementImpl implements IEntryElement {
    private final static String TAG = "TTEntryElementImpl";
    /**
     * Selects the card variant in loadEntryElement, getExpectHeight and relayoutViews: -24, -1 and
     * -14 name fixed card kinds, and a positive value is a card height in dp. It is also sent as
     * "contentPosId" in every stats event.
     */
    private final long ttContentPosID;
    /**
     * Null until the factory callback delivers an element; every forwarding method checks for null
     * first, so calls made before loading finishes are ignored.
     */
    private IDPElement mIDPElement;
    /**
     * Set once by destroy and never cleared; a load that finishes after this point destroys its
     * element instead of keeping it.
     */
    private boolean mIsDestroyed = false;
    /**
     * Stream position id passed to InfoStreamManager and written as "posId" into each stats event.
     */
    private String mPosId;
    private NewsEntry ttNewsEntry;
    /**
     * Only stored and returned here; the cache that calls setLastUseTime decides what it means.
     */
    private long mLastUseTime;
    /**
     * Listener for the multi-item card kinds (-24, -14 and positive heights). Each handler calls
     * the superclass and logs; show, item click and request outcome also report to StatsAgent.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener() {
        @Override
        public void onDPClickAuthorName(Map<String, Object> map) {
            super.onDPClickAuthorName(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> map) {
            super.onDPClickAvatar(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickComment(Map<String, Object> map) {
            super.onDPClickComment(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> map) {
            super.onDPClickLike(isLike, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
            // Show event uses the same keys as the click event, so both can be joined on posId and
            // contentPosId.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPItemClick(Map<String, Object> map) {
            super.onDPItemClick(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + map);
            // Marks the stream position as having opened another page before logging the click, so
            // InfoStreamManager can tell that the user left through this card.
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

        @Override
        public void onDPReportResult(boolean isSucceed) {
            super.onDPReportResult(isSucceed);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(code, msg, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + map);
            // Failure and success share the event name "smart_info_tt_entry_req" and differ only
            // in "ret": "0" here, "1" on success.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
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
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            super.onDPVideoContinue(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            super.onDPVideoPause(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            super.onDPVideoPlay(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
            super.onDPReportResult(isSucceed, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSucceed + ", " + map);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> map) {
            super.onDPPageChange(position, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + map);
        }
    };
    /**
     * Listener used only by the -1 single card kind. This interface reports a whole-card tap
     * through onDPClick rather than onDPItemClick, and that tap gets the same jump flag and click
     * event as the multi-item listener.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {
        @Override
        public void onDPClick(Map<String, Object> map) {
            super.onDPClick(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + map);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> map) {
            super.onDPClickAuthorName(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> map) {
            super.onDPClickAvatar(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickComment(Map<String, Object> map) {
            super.onDPClickComment(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClickLike(boolean isLike, Map<String, Object> map) {
            super.onDPClickLike(isLike, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> map) {
            super.onDPClientShow(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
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
        public void onDPReportResult(boolean isSucceed) {
            super.onDPReportResult(isSucceed);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            super.onDPRequestFail(code, msg, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + code + ", " + msg + ", " + map);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "0"));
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
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
                    DataMap.get().append("posId", mPosId).append("contentPosId", ttContentPosID).append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            super.onDPVideoContinue(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            super.onDPVideoPause(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            super.onDPVideoPlay(map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
        }

        @Override
        public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
            super.onDPReportResult(isSucceed, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + isSucceed + ", " + map);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> map) {
            super.onDPPageChange(position, map);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + position + ", " + map);
        }
    };

    /**
     * Does not load anything; loadEntryElement must be called before getView, getElement, refresh
     * or reportShow return or do anything.
     */
    public TTEntryElementImpl(final String posId, long ttContentPosID) {
        this.ttContentPosID = ttContentPosID;
        this.mPosId = posId;
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    @Override
    public void destroy() {
        // Set before destroying the element so a load still in flight sees the flag in onSuccess
        // and destroys its own result.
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
        // Only the single card kind gets a fixed height, 240 dp converted to pixels for the given
        // context; all other kinds let the card size itself.
        if (ttContentPosID == -1) {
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
        // Returns null while no element is loaded or when loading failed.
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }
        return null;
    }

    @Override
    public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback loadCallback) {
        // Bridges the factory result to the caller's LoadEntryCallback and to this object's own
        // element field; either callback may be null-checked away without affecting the other.
        IDPWidgetFactory.Callback ttCallback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String message) {
                if (loadCallback != null) {
                    loadCallback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(IDPElement element) {
                // The caller is notified before mIDPElement is assigned, so getElement or getView
                // called from inside that callback still return the previous value.
                if (loadCallback != null) {
                    loadCallback.onSuccess(element);
                }
                // A null element is passed on to the caller but never stored, leaving any earlier
                // element in place.
                if (element != null) {
                    if (!isDestroyed()) {
                        mIDPElement = element;
                    } else {
                        // The element arrived after destroy, so it is released at once and never
                        // exposed through getView.
                        element.destroy();
                    }
                }
            }
        };
        // The long is narrowed to int for the switch; the labelled cases and the dp height all
        // rely on the value fitting in an int.
        final int id = (int) ttContentPosID;
        switch (id) {
            case -24://小视频卡片
                DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), ttCallback);
                break;
            case -1://单个视频卡片
                DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain().hidePlay(false).hideTitle(false).hideBottomInfo(false).listener(mIDPVideoSingleCardListenerImpl), ttCallback);
                break;
            case -14://视频卡片
                DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), ttCallback);
                break;
            default:
                // A positive id is used directly as the card height, for example 300 becomes
                // dp2px(context, 300) pixels. Zero and negative values other than -24, -1 and -14
                // start no load, so neither callback method is ever called.
                if (id > 0) {//正数即卡片高度(dp)
                    DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).cardHeight(DeviceUtils.dp2px(context, id)).listener(mIDPVideoCardListenerImpl), ttCallback);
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

    @Override
    public void relayoutViews(Context context, View paddingView, View cardView, TextSize textSize) {
        // These kinds share the multi-item card layout; its views are looked up by the SDK's ids
        // and each one is null-checked because a given card may not contain it. Any id not handled
        // by either branch leaves the views untouched.
        if (ttContentPosID == -14 || ttContentPosID == -24 || ttContentPosID > 0) {
            // Removes the outer padding so spacing comes from the margins set on the card's own
            // title and list views below.
            paddingView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            View titleLayout = cardView.findViewById(R$id.ttdp_video_card_title_layout);
            if (titleLayout != null) {
                // Assumes the title layout's parent uses margin layout params; the cast throws if
                // it does not.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                lp.topMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                lp.leftMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
                titleLayout.setLayoutParams(lp);
            }
            // The card's dislike control is hidden rather than removed, so its space is not
            // reserved.
            View dislike = cardView.findViewById(R$id.ttdp_video_card_dislike);
            if (dislike != null) {
                dislike.setVisibility(View.GONE);
            }
            View rvView = cardView.findViewById(R$id.ttdp_video_card_rv);
            if (rvView != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rvView.getLayoutParams();
                lp.bottomMargin = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
                rvView.setLayoutParams(lp);
            }
            View titleViewNormal = cardView.findViewById(R$id.ttdp_video_card_title_tv);
            // instanceof also guards against a missing view, since findViewById returns null when
            // the id is absent.
            if (titleViewNormal instanceof TextView) {
                TextView tv = (TextView) titleViewNormal;
                // A TextSize with a non-null size takes precedence; otherwise the stream's default
                // title size is applied in raw pixels, matching how getDimensionPixelSize returns
                // it.
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(tv, textSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        } else if (-1 == ttContentPosID) {
            paddingView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();
            // For the single card the padding goes on the outer view instead: vertical and
            // horizontal values come from the same dimensions used as margins in the multi-item
            // branch.
            int h = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingTopOrBottom);
            int w = resources.getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            paddingView.setPadding(w, h, w, h);
            View titleView = cardView.findViewById(R$id.ttdp_video_single_card_news_title);
            if (titleView instanceof TextView) {
                TextView tv = (TextView) titleView;
                // Supplies a fixed placeholder label only when the card rendered an empty title,
                // so a title provided by the card is kept.
                if (TextUtils.isEmpty(tv.getText())) {
                    tv.setText("精彩小视频>");
                }
                if (textSize != null && textSize.size != null) {
                    CommonUtils.setTextSize(tv, textSize);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R$dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    @Override
    public void reportShow() {
        // Forwards only when an element is loaded; show events for the stats come from the
        // listeners' onDPClientShow, not from this call.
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
}
