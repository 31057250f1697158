/*
 * Wraps one SDK video card as a feed entry element. loadEntryElement polls SDK readiness every 500
 * ms, then builds the card that matches the content position id. It reports the card to the caller
 * after a fixed 2 s delay, unless the card signals a data error first. getView later takes the
 * card's view once and runs DouYinEntryViewAnalysis over it to find failure text and text views;
 * relayoutViews then resizes those texts. All timed work goes through one main-thread Handler,
 * which destroy clears.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.DouYinVideoSDK;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.sdks.douyin.DouYinFeedActivity;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.constants.ItemViewType;

public class DouYinEntryElementImpl implements IEntryElement {

    private final String TAG;
    /**
     * Set only by the success runnable when the SDK returns a card, and set back to null when an
     * error is reported.
     */
    private ICardView mCardWidget;
    /**
     * Cached once getView accepts the card view; stays null while the card is missing or marked as
     * failed.
     */
    private @Nullable
    View mCardView;
    private long mLastUseTime;
    private OnEntryClickListener mOnEntryClickListener;
    /**
     * Built in getView from the card view, whether that view is accepted or rejected;
     * relayoutViews reads its text view lists.
     */
    private @Nullable
    DouYinEntryViewAnalysis mEntryViewAnalysis;
    private NewsEntryBean newsEntryBean;
    private Context mContext;
    private String mPosId;
    /**
     * Layout id from DouYinContentId; it selects which card is built and which item view type is
     * reported.
     */
    private final long mContentPosId;
    private boolean mIsDestroyed = false;
    /**
     * Once true it is never reset, so getView keeps returning null for this instance.
     */
    private boolean mCardDataError = false;
    /**
     * Main-looper handler, so delayed retries and result callbacks run on the UI thread; destroy
     * drops all of its pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DouYinEntryElementImpl(Context context,String posId,String cpName, long contentPosId) {
        this.mContentPosId = contentPosId;
        // Combines cp name, readable card label and hex identity hash so that log lines from
        // several instances can be told apart.
        TAG = "EntryWidget-DouYin-[" + cpName +"]-" + DouYinContentId.toString(contentPosId) + "-" + Integer.toHexString(this.hashCode());
        mPosId = posId;
        mContext = context;
    }

    @Override
    public Object getElement() {
        return mCardWidget;
    }

    @Override
    public int getExpectHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public @Nullable View getView() {
        // The view is resolved only once: later calls return the cache, or null after a failure,
        // without touching the card again.
        if (mCardView == null && null != mCardWidget && !mCardDataError) {
            View view = mCardWidget.getView();
            if (view != null) {
                mEntryViewAnalysis = new DouYinEntryViewAnalysis(TAG, view, mContentPosId);
                // The analysis scans the view for failure text; when it finds any, the view is
                // rejected and the error flag is set, so callers get null.
                if (mEntryViewAnalysis.isLoadDataError()) {
                    mCardDataError = true;
                } else {
                    mCardView = view;
                }
            } else {
                mCardDataError = true;
            }
        }
        return mCardView;
    }

    @Override
    public void loadEntryElement(Context context, LoadEntryCallback callback) {
        // Starts with 10 retries, so the readiness check runs up to 11 times, 500 ms apart, and
        // the error is reported after about 5 s if the SDK never becomes ready.
        this.loadEntryElement(context, callback, 10);
    }

    private void retryLoadEntryElement(Context context, LoadEntryCallback callback, int retryCount) {
        // Each retry lowers the count by one; once it reaches zero, the next failed check reports
        // the error instead of posting again.
        this.loadEntryElement(context, callback, retryCount - 1);
    }

    private void loadEntryElement(Context context,LoadEntryCallback callback , int retryCount) {
        boolean isStartSuccess = DouYinSDKManager.getInstance().isSVideoReady();
        DebugLogUtil.d(TAG, "loadEntryElement retryCount[%d], 抖音小视频SDK初始化 isStartSuccess[%s] ", retryCount, isStartSuccess);
        DebugLogUtil.consoleLog("【抖音】%s 加载卡片，sdk是否初始化成功[%s]", TAG, isStartSuccess);
        if (isStartSuccess) {
            this.loadEntryElement2(context, callback);
        } else if (retryCount > 0) {
            // SDK未初始化完成时，延迟500ms重试
            mHandler.postDelayed(() -> retryLoadEntryElement(context, callback, retryCount), 500L);
        } else {
            /**
             * 重试次数用完后SDK仍未初始化完成，细分初始化错误类型
             */
            if (null != callback) {
                // The reported error reflects the SDK start state at the moment the retries run
                // out.
                callback.onError(subdivisionSdKInitializeError());
            }
        }
    }

    /**
     * 创建卡片，延迟2秒后回调加载结果
     */
    private void loadEntryElement2(Context context, LoadEntryCallback callback) {
        /**
         * 判断sdk是否初始化成功，并细分错误类型
         */
        if (!DouYinSDKManager.getInstance().isSVideoReady()) {
            // Readiness is checked again before any card is built; when the SDK is not ready, the
            // start-state error goes to the callback and nothing is created.
            if (null != callback) {
                callback.onError(subdivisionSdKInitializeError());
            }
            return;
        }

        // Runs 2 s after the card is built, with the card as its argument; it stores the card in
        // mCardWidget and reports success, or reports UNKNOWN when the SDK returned null.
        ArgRunnable <ICardView> successRunnable = new ArgRunnable <ICardView>() {
            @Override
            public void call(ICardView view) {
                if (null != view) {
                    mCardWidget = view;
                    if (null != callback) {
                        callback.onSuccess(view);
                    }
                } else {
                    if (null != callback) {
                        callback.onError(ErrorCodes.UNKNOWN);
                    }
                }
            }
        };

        // Used by the data error path; it clears the stored card before reporting UNKNOWN.
        Runnable errorRunnable = () -> clearCardAndReportError(callback);

        ICardViewListener cardViewListener = new ICardViewListener() {
            @Override
            public void onCardDataError() {
                super.onCardDataError();
                DebugLogUtil.d(TAG, "onCardDataError");
                DebugLogUtil.consoleLog("【抖音】%s 加载卡片失败，没有任务错误信息", TAG);
                // Marks the element as failed so that getView will not hand out this card.
                mCardDataError = true;
                // Removing the pending success runnable means a data error that arrives within the
                // 2 s window leaves the callback with only onError.
                mHandler.removeCallbacks(successRunnable);
                // Posted rather than called directly, so the error reaches the callback through
                // the main-thread handler.
                mHandler.post(errorRunnable);
            }

            @Override
            public void onCloseClick() {
                DebugLogUtil.d(TAG, "onCloseClick");
                super.onCloseClick();
                if (mOnEntryClickListener != null) {
                    // Closing is reported with the "douyin" cp id; the listener decides what
                    // follows.
                    mOnEntryClickListener.handleClickClose("douyin");
                }
            }

            @Override
            public boolean onItemClick(int position) {
                DebugLogUtil.d(TAG, "onItemClick position:%d", position);
                DebugLogUtil.consoleLog("【抖音】%s 点击卡片", TAG);
                if (mOnEntryClickListener != null) {
                    /**
                     * 跳转抖音feed流前上报点击
                     */
                    mOnEntryClickListener.handleFeedClick("douyin", 0, 0, null);
                }

                // The click is reported first, with zero session and sequence and no view, then
                // the feed activity is opened; returning true tells the SDK the click is consumed.
                DouYinFeedActivity.start(mContext);
                return true;
            }

            @Override
            public boolean onPullToFeed() {
                DebugLogUtil.d(TAG, "onPullToFeed");
                if (mOnEntryClickListener != null) {
                    /**
                     * 跳转抖音feed流前上报点击
                     */
                    mOnEntryClickListener.handleFeedClick("douyin", 0, 0, null);
                }
                // Pulling the card toward the feed is handled like a click: report it, open the
                // feed, consume the event.
                DouYinFeedActivity.start(mContext);
                return true;
            }
        };

        // The long id is narrowed to int; the defined ids 1 to 3 are unaffected.
        ICardView cardWidget = buildICardView((int) mContentPosId, cardViewListener);
        // setArg binds the built card to the success runnable; delivery happens 2 s later, which
        // leaves a window in which onCardDataError can cancel it.
        mHandler.postDelayed(successRunnable.setArg(cardWidget), 2000);
    }

    @Override
    public void refresh() {
    }

    /**
     * 抖音小视频SDK
     * 细分抖音小视频SDK初始化错误类型
     */
    private ErrorInfo subdivisionSdKInitializeError() {
        // Maps the manager's start state: starting gives SDK_INITIALIZING, failed gives
        // SDK_INITIALIZE_FAILED, and any other state gives SDK_NOT_INITIALIZED.
        int callStartState = DouYinSDKManager.getInstance().getCallStartState();
        if (callStartState == DouYinSDKManager.START_STATE_STARTING) {
            return ErrorCodes.SDK_INITIALIZING;
        } else if (callStartState == DouYinSDKManager.START_STATE_FAILED) {
            return ErrorCodes.SDK_INITIALIZE_FAILED;
        } else {
            return ErrorCodes.SDK_NOT_INITIALIZED;
        }
    }

    @Override
    public void reportShow() {
    }

    @Override
    public void relayoutViews(Context context, View cardView, View cardContentView, TextSize textSize) {
        DebugLogUtil.d(TAG, "relayoutViews %s", cardContentView);
        DebugLogUtil.d(TAG, "relayoutViews 分析抖音视频卡片view布局 %s", mEntryViewAnalysis);
        // Runs only after getView has created the analysis; the textSize argument is not used,
        // because sizes come from fixed dimension resources.
        if (null != mEntryViewAnalysis) {
            if (!CommonUtils2.isEmpty(mEntryViewAnalysis.getTitleViews())) {
                for (int i = 0; i < mEntryViewAnalysis.getTitleViews().size(); ++i) {
                    // Pixel unit is passed because getDimensionPixelSize already returns the
                    // dimension in pixels.
                    mEntryViewAnalysis.getTitleViews().get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
                }
            }
            if (!CommonUtils2.isEmpty(mEntryViewAnalysis.getLabelViews())) {
                for (int i = 0; i < mEntryViewAnalysis.getLabelViews().size(); ++i) {
                    mEntryViewAnalysis.getLabelViews().get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_label_text_size));
                }
            }
        }
    }

    @Override
    public void setFeedClickListener(OnEntryClickListener listener) {
        mOnEntryClickListener = listener;
    }

    @Override
    public void destroy() {
        // Removes every pending retry, success and error post, so no load callback fires after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        mIsDestroyed = true;
    }

    @Override
    public long getContentPosId() {
        return mContentPosId;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntryBean entry) {
        this.newsEntryBean = entry;
    }

    @Override
    public NewsEntryBean getNewsEntry() {
        return this.newsEntryBean;
    }

    private ICardView buildICardView(int contentPosId, ICardViewListener listener) {
        // Horizontal scroll and portrait have explicit branches; any other id, including 2, builds
        // the landscape standard card.
        if (DouYinContentId.HORIZONTAL_SCROLL_VIDEO_CARD == contentPosId) {
            //横滑卡片
            return DouYinSDK.getInstance().createVideoHozScrollCard(listener);
        } else if (DouYinContentId.MIDDLE_PORTRAIT_VIDEO_CARD == contentPosId) {
            //竖屏卡片
            return DouYinVideoSDK.getInstance().createVideoStdCard(2, listener);
        } else {
            //横屏卡片
            return DouYinSDK.getInstance().createVideoStdCard(1, listener);
        }
    }

    private void clearCardAndReportError(LoadEntryCallback entryCallback) {
        mCardWidget = null;
        if (entryCallback != null) {
            entryCallback.onError(ErrorCodes.UNKNOWN);
        }
    }

    @Override
    public @Nullable Integer getRealRenderItemViewType() {
        // Follows the same branch order as buildICardView, so the reported render type matches the
        // card that was built.
        if (DouYinContentId.HORIZONTAL_SCROLL_VIDEO_CARD == mContentPosId) {//左右滑动卡片
            return ItemViewType.DY_XSP_HORI_SCROLL_CARD;
        } else if (DouYinContentId.MIDDLE_PORTRAIT_VIDEO_CARD == mContentPosId) {//竖屏卡片
            return ItemViewType.DY_XSP_SINGLE_PORTRAIT_CARD;
        } else {//横屏-卡片
            return ItemViewType.DY_XSP_SINGLE_CARD;
        }
    }

    private boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Implements both SDK card listener interfaces with do-nothing defaults, so one listener type
     * serves every card layout; the element overrides only the callbacks it needs.
     */
    public static class ICardViewListener implements IVideoStdCard, IVideoHozScrollCard {
        /**
         * 无位置的点击，按第0个位置处理
         *
         * @return 返回true代表消费了事件，返回false代表不需要处理
         */
        public final boolean onItemClick() {
            // The position-less click forwards to position 0, so overrides handle both forms in
            // one place.
            return onItemClick(0);
        }

        /**
         * 点击卡片事件
         *
         * @return 返回true代表消费了事件，返回false代表交由SDK处理
         */
        public boolean onItemClick(int position) {
            return false;
        }

        /**
         * 关闭按钮点击事件
         */
        public void onCloseClick() {
        }

        /**
         * 拖动到 视频流
         */
        public boolean onPullToFeed() {
            return false;
        }

        /**
         * 卡片数据错误
         */
        public void onCardDataError() {
        }
    }

}
