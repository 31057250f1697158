/*
 * Wraps a video card widget from the DPSdk content SDK as a news feed entry element. Loading polls
 * DPSdk.isStartSuccess() on the main thread every 500 ms for up to 10 retries. It then picks the
 * card kind to request from DPHolder by mContentPosId and keeps the returned IDPElement unless
 * destroy() has already run. Two SDK listener objects send request, show and click events to
 * StatsAgent2 keyed by posId and contentPosId, and pass clicks on to the registered
 * OnEntryClickListener. After the SDK view is attached, relayoutViews changes its padding, margins
 * and title size, while getExpectHeight and getRealRenderItemViewType map the same id to a height
 * and an item view type.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPVideoCardDislikeView;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.constants.ItemViewType;

import java.util.List;
import java.util.Map;

public class TTEntryElementImpl implements IEntryElement {
    /**
     * Log tag fixed at construction; it is the only place thirdPosId is kept.
     */
    private final String TAG;
    /**
     * Selects the card kind: the named TTEntryContentId constants pick a fixed card type, and any
     * other positive value is passed to the SDK as a custom card height.
     */
    private final long mContentPosId;
    /**
     * Placement id sent with every stats event and used as the key for InfoStreamManager's
     * jump-to-other-page flag.
     */
    private String mPosId;
    /**
     * Context from construction; newDPWidgetVideoCardParams uses it to decide whether the dislike
     * listener is attached, not the context passed to loadEntryElement.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so load retries always run on the UI thread whatever thread
     * started the load; destroy() clears all pending retries from it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by destroy() so an element that arrives from an in-flight load is destroyed instead of
     * stored.
     */
    private boolean mIsDestroyed = false;
    /**
     * Stays null until a load succeeds, so getView, reportShow and refresh do nothing useful
     * before that.
     */
    private IDPElement mIDPElement;
    /**
     * Read at event time by the SDK listeners, so it may be set before or after loading.
     */
    private OnEntryClickListener mOnEntryClickListener;

    /** 上次使用时间 */
    private long mLastUseTime;

    /**
     * Held only for getNewsEntry/setNewsEntry; no loading or layout code reads it.
     */
    private NewsEntryBean newsEntryBean;

    /**
     * Example: thirdPosId "a" with contentPosId 14 gives the tag "EntryWidget-TT-[a]-14".
     */
    public TTEntryElementImpl(Context context, String posId, String thirdPosId, long contentPosId) {
        this.TAG = "EntryWidget-TT-[" + thirdPosId + "]-" + contentPosId;
        this.mContentPosId = contentPosId;
        this.mPosId = posId;
        this.mContext = context;
    }

    @Override
    public NewsEntryBean getNewsEntry() {
        return newsEntryBean;
    }

    @Override
    public void setNewsEntry(NewsEntryBean newsEntryBean) {
        this.newsEntryBean = newsEntryBean;
    }

    /**
     * Only logs the chosen reason; it is attached only when mContext is an Activity.
     */
    private DPWidgetVideoCardParams.IDislikeListener mIDislikeListener = new DPWidgetVideoCardParams.IDislikeListener() {
        @Override
        public void onSelected(String reason) {
            DebugLogUtil.d(TAG, "mIDislikeListener.onSelected %s", reason);
        }
    };

    /**
     * Shared by every card kind; it only logs ad show events.
     */
    private IDPAdListener mIDPAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            super.onDPAdShow(map);
            DebugLogUtil.d(TAG, "mIDPAdListener.onDPAdShow %s", map);
        }
    };

    /**
     * Listener for the two named multi-video cards and for custom-height cards; the single news
     * card uses mIDPVideoSingleCardListenerImpl instead.
     */
    private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener(){

        // Returns the superclass default, so the SDK supplies its own dislike view.
        @Override
        public DPVideoCardDislikeView getVideoCardDislikeView() {
            return super.getVideoCardDislikeView();
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraMap) {
            super.onDPRequestStart(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + mContentPosId
                    + ", " + extraMap);
        }

        // The stats event is sent before any logging, so it is recorded even when logcat is off.
        // The per-item loop runs only with logcat enabled and a non-empty list, and a key missing
        // from an item map is logged as null.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> adList) {
            super.onDPRequestSuccess(adList);
            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            dataMap.putString("ret", "1");
            StatsAgent2.onEvent(context, "smart_info_tt_entry_req", dataMap);

            if (DebugLogUtil.isLogcatEnable() && !CommonUtils2.isEmpty(adList)) {
                for (int i = 0; i < adList.size(); i++) {
                    Map<String, Object> map = adList.get(i);

                    Object req_id = map.get("req_id");
                    Object author_name = map.get("author_name");
                    Object title = map.get("title");
                    Object content_type = map.get("content_type");
                    Object video_duration = map.get("video_duration");
                    Object video_size = map.get("video_size");
                    DebugLogUtil.d(TAG, "onDPRequestSuccess 内容位ID=%d" +
                                    ", author_name=%s" +
                                    ", title=%s" +
                                    ", content_type=%s" +
                                    ", video_duration=%s" +
                                    ", video_size=%s" +
                                    ", req_id=%s",
                            mContentPosId, author_name, title, content_type, video_duration,
                            video_size, req_id);
                }
            }
        }

        // Sends the same event name as success with ret "0", so request success and failure are
        // told apart only by the ret field.
        @Override
        public void onDPRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extraMap) {
            super.onDPRequestFail(errorCode, errorMsg, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + mContentPosId
                    + ", " + errorCode
                    + ", " + errorMsg
                    + ", " + extraMap);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            dataMap.putString("ret", "0");
            StatsAgent2.onEvent(context, "smart_info_tt_entry_req", dataMap);
        }

        // Reports one smart_info_tt_entry_show event each time the SDK signals the client-side
        // show.
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + mContentPosId
                    + ", " + extraMap);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            StatsAgent2.onEvent(context, "smart_info_tt_entry_show", dataMap);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + mContentPosId);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraMap) {
            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + mContentPosId
                    + ", " + extraMap);
        }

        // Forwards a click with the same arguments as onDPItemClick, but sends no stats event and
        // does not set the jump flag.
        @Override
        public void onDPLSwipeEnter() {
            super.onDPLSwipeEnter();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + mContentPosId);

            if(mOnEntryClickListener != null){
                mOnEntryClickListener.handleFeedClick("chuanshanjia",0,0,null);
            }
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickLike(boolean likeOrCancel, Map<String, Object> extraMap) {
            super.onDPClickLike(likeOrCancel, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + mContentPosId
                    + ", " + extraMap);
        }

        // The posId is marked in InfoStreamManager as jumping to another page before the click
        // event is recorded and the feed click listener is called.
        @Override
        public void onDPItemClick(Map<String, Object> extraMap) {
            super.onDPItemClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + mContentPosId
                    + ", " + extraMap);

            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            StatsAgent2.onEvent(context, "smart_info_tt_entry_click", dataMap);
            if (mOnEntryClickListener != null) {
                mOnEntryClickListener.handleFeedClick("chuanshanjia",0,0,null);
            }
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + mContentPosId
                    + ", " + position);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + mContentPosId);
        }

        // The one-argument form only delegates; logging happens in the two-argument overload.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraMap) {
            super.onDPReportResult(isSuccess, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + mContentPosId
                    + ", " + isSuccess + ", " + extraMap);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraMap) {
            super.onDPPageChange(position, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + mContentPosId
                    + ", " + position
                    + ", " + extraMap);
        }


    };

    /**
     * Listener used only for the single news-style card. It sends the same stats events as the
     * multi-card listener, but clicks come through onDPClick and there is no swipe-enter handler.
     * Its log lines reuse the IDPVideoCardListener prefix.
     */
    private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener() {

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> extraMap) {
            super.onDPRequestStart(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + mContentPosId
                    + ", " + extraMap);
        }

        // Same flow as the card listener: the req event with ret "1" first, then per-item logging
        // only when logcat is enabled and the list is non-empty.
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> adList) {
            super.onDPRequestSuccess(adList);
            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            dataMap.putString("ret", "1");
            StatsAgent2.onEvent(context, "smart_info_tt_entry_req", dataMap);

            if (DebugLogUtil.isLogcatEnable() && !CommonUtils2.isEmpty(adList)) {
                for (int i = 0; i < adList.size(); i++) {
                    Map<String, Object> map = adList.get(i);

                    Object req_id = map.get("req_id");
                    Object author_name = map.get("author_name");
                    Object title = map.get("title");
                    Object content_type = map.get("content_type");
                    Object video_duration = map.get("video_duration");
                    Object video_size = map.get("video_size");
                    DebugLogUtil.d(TAG, "onDPRequestSuccess 内容位ID=%d" +
                                    ", author_name=%s" +
                                    ", title=%s" +
                                    ", content_type=%s" +
                                    ", video_duration=%s" +
                                    ", video_size=%s" +
                                    ", req_id=%s",
                            mContentPosId, author_name, title, content_type, video_duration,
                            video_size, req_id);
                }
            }
        }

        // Shares the event name with success; ret "0" marks the failure.
        @Override
        public void onDPRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extraMap) {
            super.onDPRequestFail(errorCode, errorMsg, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + mContentPosId
                    + ", " + errorCode
                    + ", " + errorMsg
                    + ", " + extraMap);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            dataMap.putString("ret", "0");
            StatsAgent2.onEvent(context, "smart_info_tt_entry_req", dataMap);
        }

        // Records the show event with posId and contentPosId, as the card listener does.
        @Override
        public void onDPClientShow(@Nullable Map<String, Object> extraMap) {
            super.onDPClientShow(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + mContentPosId
                    + ", " + extraMap);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            StatsAgent2.onEvent(context, "smart_info_tt_entry_show", dataMap);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + mContentPosId);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> extraMap) {
            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> extraMap) {
            super.onDPVideoPlay(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> extraMap) {
            super.onDPVideoPause(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> extraMap) {
            super.onDPVideoContinue(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> extraMap) {
            super.onDPClickAvatar(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> extraMap) {
            super.onDPClickAuthorName(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickComment(Map<String, Object> extraMap) {
            super.onDPClickComment(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + mContentPosId
                    + ", " + extraMap);
        }

        @Override
        public void onDPClickLike(boolean likeOrCancel, Map<String, Object> extraMap) {
            super.onDPClickLike(likeOrCancel, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + mContentPosId
                    + ", " + extraMap);
        }

        // Click path for the single card: it sets the jump flag, sends the click event, then calls
        // the feed click listener if one is set.
        @Override
        public void onDPClick(Map<String, Object> extraMap) {
            super.onDPClick(extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + mContentPosId
                    + ", " + extraMap);

            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);

            Context context = PrireRaStream.getAppCtx();
            DataMap dataMap = DataMap.create();
            dataMap.putString("posId", mPosId);
            dataMap.putLong("contentPosId", mContentPosId);
            StatsAgent2.onEvent(context, "smart_info_tt_entry_click", dataMap);

            if (mOnEntryClickListener != null) {
                mOnEntryClickListener.handleFeedClick("chuanshanjia",0,0,null);
            }
        }

        @Override
        public void onDPPageChange(int position) {
            super.onDPPageChange(position);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + mContentPosId
                    + ", " + position);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + mContentPosId);
        }

        // Only delegates to the superclass, without logging.
        @Override
        public void onDPReportResult(boolean isSuccess) {
            super.onDPReportResult(isSuccess);
        }

        @Override
        public void onDPReportResult(boolean isSuccess, Map<String, Object> extraMap) {
            super.onDPReportResult(isSuccess, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + mContentPosId
                    + ", " + isSuccess + ", " + extraMap);
        }

        @Override
        public void onDPPageChange(int position, Map<String, Object> extraMap) {
            super.onDPPageChange(position, extraMap);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + mContentPosId
                    + ", " + position
                    + ", " + extraMap);
        }


    };

    /**
     * Starts with 10 retries. Trace while the SDK never starts: checks run at counts 10, 9, …, 0,
     * which is 11 checks with 10 delays of 500 ms (about 5 s), and then cb gets
     * SDK_NOT_INITIALIZED.
     */
    @Override
    public void loadEntryElement(Context context, LoadEntryCallback cb) {
        loadEntryElement(context, cb, /*retryCount*/10);
    }

    /**
     * Replaces any earlier listener; null stops clicks from being forwarded.
     */
    @Override
    public void setFeedClickListener(OnEntryClickListener listener) {
        this.mOnEntryClickListener = listener;
    }

    /**
     * Recursive driver of the wait. Each failed check schedules one retry with the count reduced
     * by one until the count reaches zero.
     */
    private void loadEntryElement(Context context, LoadEntryCallback cb, /*重试次数*/int retryCount) {
        boolean startSuccess = DPSdk.isStartSuccess();

        DebugLogUtil.d(TAG, "loadEntryElement retryCount[%d], 穿山甲小视频SDK初始化 isStartSuccess[%s] ", retryCount, startSuccess);
        if (startSuccess) {
            loadEntryElement2(context, cb);
        } else {
            // The runnable is posted rather than run inline, so the caller never blocks while
            // waiting for the SDK.
            if (retryCount > 0) {
                // 依次重试
                Runnable runnable = ()->{
                    retryLoadEntryElement(context, cb, retryCount);
                };
                // If destroy() runs before this fires, the runnable is removed, and cb is then
                // never called with either result.
                mHandler.postDelayed(runnable, 500L);
            } else {
                // 返回错误
                if (cb != null) {
                    // Reached only once retryCount is 0 and the SDK still has not started.
                    cb.onError(ErrorCodes.SDK_NOT_INITIALIZED);
                }
            }
        }
    }

    /**
     * Decrements the count so the loop always ends after the starting number of retries.
     */
    private void retryLoadEntryElement(Context context, LoadEntryCallback cb, int retryCount) {
        loadEntryElement(context, cb, retryCount - 1);
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Returns the raw IDPElement, or null before a successful load.
     */
    @Override
    public Object getElement() {
        return mIDPElement;
    }

    /**
     * Null until an element has been stored by a successful load.
     */
    @Override
    public View getView() {
        if (mIDPElement != null) {
            return mIDPElement.getView();
        }

        return null;
    }

    /**
     * Does nothing before a successful load; the call is not queued for later.
     */
    @Override
    public void reportShow() {
        if (mIDPElement != null) {
            mIDPElement.reportShow();
        }
    }

    /**
     * Delegates to the SDK element; it has no effect before a load succeeds.
     */
    @Override
    public void refresh() {
        if (mIDPElement != null) {
            mIDPElement.refresh();
        }
    }

    /**
     * Pending retries are removed first so no new load starts. The flag is set next so a callback
     * that is already in flight destroys its element. The stored element is destroyed but the
     * field is not cleared.
     */
    @Override
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mIsDestroyed = true;
        if (mIDPElement != null) {
            mIDPElement.destroy();
        }
    }

    @Override
    public long getContentPosId() {
        return mContentPosId;
    }

    /**
     * Only the news single card has a fixed height, 280 dp converted to pixels. The other cards,
     * including custom-height ones, report WRAP_CONTENT (-2).
     */
    @Override
    public int getExpectHeight(Context context) {
        if (mContentPosId == TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS) {
            return DeviceUtils.dp2px(context, 280);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public long getLastUseTime() {
        return this.mLastUseTime;
    }

    @Override
    public void setLastUseTime(long time) {
        this.mLastUseTime = time;
    }

    /**
     * Mirrors the switch in loadEntryElement2, so each card kind loaded there maps to one item
     * view type.
     */
    @Override
    public Integer getRealRenderItemViewType() {
        Integer itemViewType = null;
        // The long id is narrowed to int so it can drive the switch over the int constants.
        int contentPosId = (int) mContentPosId;
        switch(contentPosId){
            case TTEntryContentId.VIDEO_CARD_24:// 小视频卡片
                itemViewType = ItemViewType.TT_XSP_HORI_SCROLL_CARD_SMALL;
                break;
            case TTEntryContentId.VIDEO_CARD_14:// 视频卡片
                itemViewType = ItemViewType.TT_XSP_HORI_SCROLL_CARD_LARGE;
                break;
            case TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS:// 新闻样式单视频卡片  固定高度 280dp
                itemViewType = ItemViewType.TT_XSP_SINGLE_CARD;
                break;
            // A positive id that is not a named constant maps to the custom-height type; zero or
            // negative ids return null.
            default:
                // 正数为自定义卡片高度
                if(contentPosId > 0){
                    itemViewType = ItemViewType.TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT;
                }
                break;
        }
        return itemViewType;
    }

    /**
     * Expects entryView to be the SDK's card view. Each SDK child view is looked up by id and
     * skipped if absent. The first branch covers the two named multi-video cards and any positive
     * id. The news single-card branch runs only when that first test fails.
     */
    @Override
    public void relayoutViews(Context context, View templateRootView, View entryView, TextSize textSize) {
        if (mContentPosId == TTEntryContentId.VIDEO_CARD_24
                || mContentPosId == TTEntryContentId.VIDEO_CARD_14
                || mContentPosId > 0) {
            // 设置 Padding 为0
            templateRootView.setPadding(0, 0, 0, 0);
            Resources resources = context.getResources();

            // The title row gets the card's top and start padding as margins, because the root
            // padding was just set to zero.
            View ttdp_video_card_title_layout = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
            if (ttdp_video_card_title_layout != null) {
                // Assumes the parent uses MarginLayoutParams; any other params type would throw
                // ClassCastException here.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ttdp_video_card_title_layout.getLayoutParams();
                mlp.topMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                mlp.leftMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                ttdp_video_card_title_layout.setLayoutParams(mlp);
            }

            // 隐藏不喜欢按钮
            View ttdp_video_card_dislike = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
            if (ttdp_video_card_dislike != null) {
                ttdp_video_card_dislike.setVisibility(View.GONE);
            }

            // The list gets the card's bottom padding as its bottom margin, which finishes
            // replacing the zeroed root padding.
            View ttdp_video_card_rv = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
            if (ttdp_video_card_rv != null) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ttdp_video_card_rv.getLayoutParams();
                mlp.bottomMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
                ttdp_video_card_rv.setLayoutParams(mlp);
            }

            // The text size comes from textSize only when both it and its size are non-null.
            // Otherwise the title size dimension is applied in raw pixels.
            View ttdp_video_card_title_tv = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
            if (ttdp_video_card_title_tv instanceof TextView) {
                TextView tv = (TextView) ttdp_video_card_title_tv;
                if(textSize != null && textSize.size != null){
                    CommonUtils.setTextSize(tv, textSize);
                }else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }

        } else if(TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS == mContentPosId) {
            // 设置 Padding 为0
            templateRootView.setPadding(0, 0, 0, 0);
            // News single-card branch. Unlike the other branch, padding stays on the root view
            // instead of being moved onto the SDK child views.
            Resources resources = context.getResources();

            // 设置内边距
            int paddingTopOrBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
            int paddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            // Start and end use the side padding dimension, and top and bottom use the vertical
            // one.
            templateRootView.setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom);

            View ttdp_video_single_card_news_title = entryView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);
            if (ttdp_video_single_card_news_title instanceof TextView) {
                TextView tv = (TextView) ttdp_video_single_card_news_title;
                // Placeholder title shown only when the SDK left the title empty.
                if (TextUtils.isEmpty(tv.getText())) {
                    tv.setText("精彩小视频>");
                }

                // Same rule as the other branch: use textSize when it and its size are set, else
                // the pixel dimension.
                if(textSize != null && textSize.size != null){
                    CommonUtils.setTextSize(tv, textSize);
                }else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
        }
    }

    /**
     * Changes and returns the same params object so it can wrap a builder chain inline. The
     * dislike listener is attached only when the construction context is an Activity, because the
     * call takes an Activity.
     */
    private DPWidgetVideoCardParams newDPWidgetVideoCardParams(DPWidgetVideoCardParams params) {
        // 仅在 Activity context 下设置不喜欢监听
        if(mContext instanceof Activity){
            params.dislikeListener((Activity) mContext, mIDislikeListener);
        }

        return params;

    }

    /**
     * Checks the SDK start state again before building requests and reports SDK_NOT_INITIALIZED
     * through cb if it has not started.
     */
    private void loadEntryElement2(Context context, LoadEntryCallback cb) {
        if (!DPSdk.isStartSuccess()) {
            if (cb != null) {
                cb.onError(ErrorCodes.SDK_NOT_INITIALIZED);
            }

            return;
        }

        // One callback is shared by every card kind; it turns the SDK result into cb calls and
        // ownership of the element.
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (cb != null) {
                    // The SDK's error code and message are wrapped with createError209 so callers
                    // see one error format.
                    cb.onError(ErrorCodes.createError209(errCode, null, errMsg));
                }
            }

            @Override
            public void onSuccess(IDPElement dpElement) {
                // cb is told first. A null element counts as failure and is reported as UNKNOWN.
                if (cb != null) {
                    if (dpElement != null) {
                        cb.onSuccess(dpElement);
                    } else {
                        cb.onError(ErrorCodes.UNKNOWN);
                    }
                }

                // After cb has been told, the element is stored; if destroy() already ran, it is
                // destroyed right away instead, so a late load leaves nothing behind.
                if (dpElement != null) {
                    if (!isDestroyed()) {
                        mIDPElement = dpElement;
                    } else {
                        dpElement.destroy();
                    }
                }
            }
        };

        // Same int narrowing and card-kind switch as getRealRenderItemViewType.
        int contentPosId = (int) mContentPosId;
        switch(contentPosId){
            case TTEntryContentId.VIDEO_CARD_24:// 小视频卡片
                // Small-video card with the title shown, using the multi-card listener and the
                // Activity-only dislike listener.
                DPHolder.getInstance().loadSmallVideoCard(newDPWidgetVideoCardParams(DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .adListener(mIDPAdListener)
                        .listener(mIDPVideoCardListenerImpl)), callback);
                break;
            case TTEntryContentId.VIDEO_CARD_14:// 视频卡片
                // Regular video card, configured the same way as the small-video card.
                DPHolder.getInstance().loadVideoCard(newDPWidgetVideoCardParams(DPWidgetVideoCardParams.obtain()
                        .hideTitle(false)
                        .adListener(mIDPAdListener)
                        .listener(mIDPVideoCardListenerImpl)), callback);
                break;
            case TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS:// 新闻样式单视频卡片  固定高度 280dp
                // The single-card params are a different type from DPWidgetVideoCardParams, so
                // they do not pass through newDPWidgetVideoCardParams and get no dislike listener.
                DPWidgetVideoSingleCardParams widgetVideoSingleCardParams = DPWidgetVideoSingleCardParams.obtain()
                        .hidePlay(false)
                        .hideTitle(false)
                        .hideBottomInfo(false)
                        .adListener(mIDPAdListener)
                        .listener(mIDPVideoSingleCardListenerImpl);
                DPHolder.getInstance().loadVideoSingleCard4News(widgetVideoSingleCardParams, callback);
                break;
            // A positive id is passed as cardHeight, for example 300 becomes a custom card of
            // height 300. For zero or negative ids nothing is requested and cb is never called.
            default:
                // 正数为自定义卡片高度
                if(contentPosId > 0){
                    DebugLogUtil.d(TAG, "loadEntryElement 高度:%d", contentPosId);
                    DPWidgetVideoCardParams widgetDefaultFeedCardParams = DPWidgetVideoCardParams.obtain()
                            .hideTitle(false)
                            .cardHeight(contentPosId)
                            .adListener(mIDPAdListener)
                            .listener(mIDPVideoCardListenerImpl);
                    DPHolder.getInstance().loadCustomVideoCard(newDPWidgetVideoCardParams(widgetDefaultFeedCardParams), callback);
                }
                break;
        }
    }
}
