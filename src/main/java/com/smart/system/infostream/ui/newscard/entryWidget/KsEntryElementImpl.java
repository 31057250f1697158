/*
 * Wraps one Kuaishou entry element for a single content position id behind the IEntryElement
 * interface used by the card list. Loading first waits for the Kuaishou SDK to report a successful
 * start, polling every 500 ms on a main-looper handler. It then asks the SDK load manager for the
 * element and stores it before reporting to the caller's callback. Once loaded, getView builds the
 * SDK view a single time and reuses it. Feed clicks from that view are forwarded to the registered
 * listener under the "kuaishou" CP key, and destroy only cancels pending handler posts.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.components.ct.entry.view.EntryScrollView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.ks.KsSDKInitUtil;

public class KsEntryElementImpl implements KsEntryElement.OnFeedClickListener, IEntryElement {
    private final String TAG;
    /**
     * Bound to the main looper, so retry checks posted from loadEntryElement run on the UI thread
     * whichever thread started the load.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private KsEntryElement mKsEntryElement;
    private long mContentPosID;
    private long mLastUseTime;
    private View view;
    private NewsEntryBean mEntryBean;
    private OnEntryClickListener mOnEntryClickListener;

    public KsEntryElementImpl(String posId, String reqId, long contentPosId) {
        TAG = "EntryWidget-KS-[" + reqId + "]-" + contentPosId;
        mContentPosID = contentPosId;
    }

    /**
     * Re-enters the retrying loadEntryElement with one fewer attempt; once the count reaches zero,
     * the next failed check reports SDK_NOT_INITIALIZED.
     */
    private void retryLoadEntryElement(final Context context, final LoadEntryCallback callback, final int retryCount) {
        loadEntryElement(context, callback, retryCount - 1);
    }

    /**
     * Performs the actual SDK request once the SDK is known to be started. Each path ends in a
     * callback call: an error when the load manager is missing, otherwise an error or a success
     * from the listener.
     */
    private void loadEntryElement2(final Context context, final LoadEntryCallback callback) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            DebugLogUtil.d(TAG, "loadEntryElement. ksLoadManager is null");
            callback.onError(ErrorCodes.UNKNOWN);
            return;
        }

        // The scene is built only from the content position id passed to the constructor.
        KsScene ksScene = new KsScene.Builder(mContentPosID).build();
        DebugLogUtil.d(TAG, "loadEntryElement <start>. %s", mContentPosID);
        ksLoadManager.loadEntryElement(ksScene, new KsLoadManager.EntryElementListener<KsEntryElement>() {
            @Override
            public void onEntryLoad(@Nullable KsEntryElement ksEntryElement) {
                DebugLogUtil.d(TAG, "loadEntryElement <end>.onEntryLoad %s", ksEntryElement);
                // Stored before the callback, so getElement() and getView() already return the
                // element that success passes. A null element is reported as an error.
                mKsEntryElement = ksEntryElement;
                if (ksEntryElement == null) {
                    callback.onError(ErrorCodes.UNKNOWN);
                    return;
                }
                callback.onSuccess(ksEntryElement);
            }

            @Override
            public void onError(int code, String msg) {
                DebugLogUtil.d(TAG, "loadEntryElement <end>.onError %d, %s", code, msg);
                // The SDK code and message are wrapped into an ErrorInfo, so the callback receives
                // the same error type as on the other failure paths.
                ErrorInfo error = ErrorCodes.createError208(code, null, msg);
                callback.onError(error);
            }
        });
    }

    @Override
    public void reportShow() {
    }

    @Override
    public void destroy() {
        // Drops any retry queued by loadEntryElement, which ends the polling chain; the loaded
        // element and its view are left as they are.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getContentPosId() {
        return mContentPosID;
    }

    @Override
    public Object getElement() {
        return mKsEntryElement;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Nullable
    @Override
    public Integer getRealRenderItemViewType() {
        return null;
    }

    @Override
    public NewsEntryBean getNewsEntry() {
        return mEntryBean;
    }

    @Override
    public View getView() {
        // Requires a prior successful load, because mKsEntryElement is dereferenced here. The view
        // is built against the application context once, and the same instance is returned on
        // later calls.
        if (view == null) {
            Context appCtx = PrireRaStream.getAppCtx();
            view = mKsEntryElement.getEntryView(appCtx, this);
        }
        DebugLogUtil.d(TAG, "getView %s", view);
        return view;
    }

    @Override
    public void handleFeedClick(@KsEntryElement.EntranceType int entranceType, int pos, View clickView) {
        DebugLogUtil.d(TAG, "handleFeedClick");
        if (mOnEntryClickListener != null) {
            // The CP key is the same string NewsCardEntryWidgetManager checks before creating this
            // class.
            mOnEntryClickListener.handleFeedClick("kuaishou", entranceType, pos, clickView);
        }
    }

    @Override
    public int getExpectHeight(Context context) {
        // The SDK view sizes itself instead of the card reserving a fixed height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void refresh() {
        if (mKsEntryElement != null) {
            mKsEntryElement.refresh();
        }
    }

    @Override
    public void loadEntryElement(final Context context, final LoadEntryCallback callback) {
        // Starts with 10 retries. If the SDK never starts, the check runs 11 times with 500 ms
        // between runs, so about 5 seconds pass before SDK_NOT_INITIALIZED is reported.
        loadEntryElement(context, callback, 10);
    }

    @Override
    public void relayoutViews(Context context, View cardItemRoot, View cardContentView, TextSize textSize) {
        // Only EntryScrollView content is re-padded: the left padding comes from the card item
        // dimension, top and bottom get 12 dp, and the existing right padding is kept.
        if (cardContentView instanceof EntryScrollView) {
            int paddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            int top = ViewUtils3.dp2px(context, 12);
            cardContentView.setPadding(paddingStartOrEnd, top, cardContentView.getPaddingRight(), top);
        }
    }

    @Override
    public void setFeedClickListener(OnEntryClickListener listener) {
        mOnEntryClickListener = listener;
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntryBean entryBean) {
        mEntryBean = entryBean;
    }

    private void loadEntryElement(final Context context, final LoadEntryCallback callback, final int retryCount) {
        // While isStartSuccess is false, the method reschedules itself instead of calling the load
        // manager.
        boolean supportKsSDK = KsSDKInitUtil.getInstance().isStartSuccess();
        DebugLogUtil.d(TAG, "loadEntryElement retryCount[%d], 快手SDK初始化 isStartSuccess[%s] ",
                retryCount, supportKsSDK);
        if (supportKsSDK) {
            loadEntryElement2(context, callback);
        } else if (retryCount > 0) {
            Runnable runnable = () -> {
                retryLoadEntryElement(context, callback, retryCount);
            };
            // Each retry is a fresh 500 ms post on mHandler, which destroy clears.
            mHandler.postDelayed(runnable, 500L);
        } else if (callback != null) {
            callback.onError(ErrorCodes.SDK_NOT_INITIALIZED);
        }
    }
}
