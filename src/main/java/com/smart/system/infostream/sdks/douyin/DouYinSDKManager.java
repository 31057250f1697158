package com.smart.system.infostream.sdks.douyin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.DouYinStartListener;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the process-wide state of the DouYin (抖音) short-video SDK: the ids from the channel
 * config, whether the SDK has been started, the listeners waiting for the start, and the ad helpers
 * of the DouYin feed pages.
 * <p>
 * Start states ({@link #getCallStartState()}): 0 not asked, 1 starting, 2 started, 3 failed. The
 * SDK's start result is handed to the listeners ({@link DouYinInitializeListener}); without the SDK
 * or an app id the start fails with {@link #ERROR_SDK_NOT_AVAILABLE}.
 */
public class DouYinSDKManager {
    private static final String TAG = "DouYinSDKManager";

    public static final int START_STATE_NONE = 0;
    public static final int START_STATE_STARTING = 1;
    public static final int START_STATE_SUCCESS = 2;
    public static final int START_STATE_FAILED = 3;

    /** Error given to the listeners when the SDK can't be started. */
    public static final int ERROR_SDK_NOT_AVAILABLE = -1;

    /**
     * volatile with the double check in getInstance means only one instance is built, and other
     * threads see it fully constructed.
     */
    private static volatile DouYinSDKManager sInstance;

    private Application mApplication;
    private String mDouYinAppId;
    private String mDouYinDrawAdId;
    private int mCallStartState = START_STATE_NONE;
    /**
     * null means the class lookup has not run yet; after the first check the answer is cached for
     * the process.
     */
    private Boolean mSupportSDK;
    private final List<DouYinInitializeListener> mInitializeListeners = new ArrayList<>();
    @Nullable
    private DyFeedActivityAdHelper mHomeFeedActivityImpl;

    public static DouYinSDKManager getInstance() {
        if (sInstance == null) {
            synchronized (DouYinSDKManager.class) {
                if (sInstance == null) {
                    sInstance = new DouYinSDKManager();
                }
            }
        }
        return sInstance;
    }

    private DouYinSDKManager() {
    }

    /**
     * Whether the DouYin SDK is part of this app (its classes are on the class path).
     */
    public boolean supportSDK() {
        if (mSupportSDK == null) {
            mSupportSDK = CommonUtils.findClass("com.bytedance.android.dy.sdk.DouYinSDK");
        }
        return mSupportSDK;
    }

    /**
     * Takes the ids from the channel config and starts the SDK when it is supported and an app id
     * is given. A new draw ad id is passed on to the home feed page's helper.
     */
    public void initSdk(Application application, String douYinAppId, String douYinDrawAdId) {
        // supportSDK() here also fills the cached answer.
        DebugLogUtil.d(TAG, "initSdk appId[%s], drawAdId[%s], supportSDK[%s]", douYinAppId, douYinDrawAdId, supportSDK());
        mApplication = application;
        mDouYinAppId = douYinAppId;
        // TextUtils.equals treats two nulls as equal, so only a real change of the draw ad id
        // reaches the home feed page's helper.
        if (!TextUtils.equals(mDouYinDrawAdId, douYinDrawAdId)) {
            mDouYinDrawAdId = douYinDrawAdId;
            if (mHomeFeedActivityImpl != null) {
                mHomeFeedActivityImpl.setDouYinDrawAdId(douYinDrawAdId);
            }
        }
        // The fields are set above first because startIfNeed reads mDouYinAppId and mApplication,
        // not these arguments.
        if (supportSDK() && !TextUtils.isEmpty(douYinAppId)) {
            startIfNeed(0);
        }
    }

    /**
     * Asks for the SDK to start unless it is starting or started. {@code from} says who asks (0
     * config, 1 retry button). The result goes to the registered listeners on the main thread.
     */
    public void startIfNeed(int from) {
        DebugLogUtil.d(TAG, "startIfNeed from[%d], state[%d]", from, mCallStartState);
        // Only NONE and FAILED go on, so a failed start can be retried while repeated calls during
        // or after a start do nothing.
        if (mCallStartState == START_STATE_STARTING || mCallStartState == START_STATE_SUCCESS) {
            return;
        }
        // STARTING is set before the result comes back, so a second call in between returns early.
        mCallStartState = START_STATE_STARTING;
        // This is checked before DouYinSDK is touched; without its classes on the class path, that
        // call could not load. Before initSdk the app id is null, so a retry fails here with
        // ERROR_SDK_NOT_AVAILABLE.
        if (!supportSDK() || TextUtils.isEmpty(mDouYinAppId)) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    onStartResult(false, ERROR_SDK_NOT_AVAILABLE);
                }
            });
            return;
        }
        DouYinSDK.getInstance().start(mApplication, mDouYinAppId, new DouYinStartListener() {
            @Override
            public void onStartSuccess() {
                onStartResult(true, 0);
            }

            @Override
            public void onStartFail(int code, String msg) {
                DebugLogUtil.d(TAG, "onStartFail code[%d], msg[%s]", code, msg);
                onStartResult(false, code);
            }
        });
    }

    private void onStartResult(boolean success, int errorCode) {
        // FAILED, unlike SUCCESS, lets the next startIfNeed try again.
        mCallStartState = success ? START_STATE_SUCCESS : START_STATE_FAILED;
        DebugLogUtil.d(TAG, "onStartResult success[%s], errorCode[%d]", success, errorCode);
        // The listeners are iterated over a copy, so a listener may register or unregister during
        // its callback without a ConcurrentModificationException.
        List<DouYinInitializeListener> listeners = new ArrayList<>(mInitializeListeners);
        for (DouYinInitializeListener listener : listeners) {
            if (success) {
                listener.onInitializeSuccess();
            } else {
                listener.onInitializeFail(errorCode);
            }
        }
    }

    public int getCallStartState() {
        return mCallStartState;
    }

    /** Whether the short-video part of the SDK is ready to build pages and cards. */
    public boolean isSVideoReady() {
        return mCallStartState == START_STATE_SUCCESS;
    }

    public void registerInitializeListener(DouYinInitializeListener listener) {
        // null and duplicates are ignored, so each listener is told once per result.
        if (listener != null && !mInitializeListeners.contains(listener)) {
            mInitializeListeners.add(listener);
        }
    }

    public void unregisterInitializeListener(DouYinInitializeListener listener) {
        // Removing a listener that isn't registered does nothing.
        mInitializeListeners.remove(listener);
    }

    public String getDouYinAppId() {
        return mDouYinAppId;
    }

    public String getDouYinDrawAdId() {
        return mDouYinDrawAdId;
    }

    /** The helper of the DouYin feed activity while it is visible, else null. */
    public void setHomeFeedActivityImpl(@Nullable DyFeedActivityAdHelper homeFeedActivityImpl) {
        mHomeFeedActivityImpl = homeFeedActivityImpl;
    }

    @Nullable
    public DyFeedActivityAdHelper getHomeFeedActivityImpl() {
        return mHomeFeedActivityImpl;
    }

    /**
     * A draw-ad helper for a DouYin feed card on page {@code pageId}; the context must be the
     * card's Activity.
     */
    public DyFeedLayoutAdHelper buildFeedLayoutAdHelper(Context context, String pageId) {
        // The cast throws ClassCastException for a non-Activity context.
        DyFeedLayoutAdHelper helper = new DyFeedLayoutAdHelper((Activity) context);
        // The page id is added before onCreated, so the helper is created with at least one page.
        helper.addPageId(pageId);
        helper.onCreated();
        return helper;
    }

    public void callOnResumeFeedLayoutAdHelper(DyFeedLayoutAdHelper helper, String pageId) {
        if (helper != null) {
            helper.addPageId(pageId);
            helper.onResumed();
        }
    }

    /**
     * pageId is not used; pausing affects the helper as a whole, for every page sharing it.
     */
    public void callOnPauseFeedLayoutAdHelper(DyFeedLayoutAdHelper helper, String pageId) {
        if (helper != null) {
            helper.onPaused();
        }
    }

    /** Detaches the page; the helper is destroyed once no page uses it. */
    public void callOnDestroyFeedLayoutAdHelper(DyFeedLayoutAdHelper helper, String pageId) {
        if (helper != null) {
            helper.removePageId(pageId);
            // With two pages on one helper, the first destroy only removes its id and the second
            // destroys the helper.
            if (!helper.hasPageIds()) {
                helper.onDestroyed();
            }
        }
    }
}
