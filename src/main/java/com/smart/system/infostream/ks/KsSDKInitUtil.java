/*
 * Initializes the Ks ad SDK through a lazily created singleton. initSDK first checks by class
 * lookup whether the SDK is present, then scans the channel response for an app id. It builds an
 * SdkConfig with init and start callbacks and calls KsAdSDK.init followed by KsAdSDK.start. The
 * start callback sets a flag that isStartSuccess reports, so callers can tell an SDK that actually
 * started from one that was only initialized.
 */
package com.smart.system.infostream.ks;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;

import java.util.List;

public class KsSDKInitUtil {
    final static String TAG = "jdoe_" + KsSDKInitUtil.class.getSimpleName();

    private static final String APP_KEY = "YOUR_KS_APP_KEY";
    private static final String APP_WB_KEY = "YOUR_KS_APP_WB_KEY";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a reference to a partly
     * constructed instance.
     */
    private static volatile KsSDKInitUtil sInstance = null;
    private boolean mInit;
    /**
     * Null means the class lookup has not run yet; after the first isSupportKsSDK call it holds
     * the cached answer.
     */
    private Boolean mSupportKsSDK = null;
    /**
     * Written from the SDK's start callback and read by isStartSuccess, so volatile keeps the
     * write visible across threads.
     */
    private volatile boolean mStartSuccess;

    public static KsSDKInitUtil getInstance() {
        if (sInstance == null) {
            synchronized (KsSDKInitUtil.class) {
                if (sInstance == null) {
                    sInstance = new KsSDKInitUtil();
                }
            }
        }

        return sInstance;
    }

    private KsSDKInitUtil() {
    }

    public void initSDK(Context context, InfoStreamChannelResponse infoStreamChannelResponse) {
        boolean isSupportKsSDK = isSupportKsSDK();
        DebugLogUtil.d(TAG, "initSDK isSupportKsSDK:" + isSupportKsSDK + ", mInit:" + mInit);
        // When the SDK classes are absent or initialization already went through, the call does
        // nothing.
        if (isSupportKsSDK && !mInit) {
            String appId = checkKsChannel(infoStreamChannelResponse);
            DebugLogUtil.d("KsSDKInitUtil", "initSDK appId:" + appId);
            // With no app id in the response mInit stays false, so a later call with another
            // response can still initialize.
            if (!TextUtils.isEmpty(appId)) {
                SdkConfig.Builder sdkConfigBuilder = new SdkConfig.Builder().appId(appId).showNotification(true).debug(DebugLogUtil.isLogcatEnable())
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            DebugLogUtil.d(TAG, "KsInitCallback.onFail %d %s", code, msg);
                        }

                        @Override
                        public void onSuccess() {
                            DebugLogUtil.d(TAG, "KsInitCallback.onSuccess");
                        }
                    });
                // Any Throwable from registering the start callback, such as a linkage error, is
                // only logged; init goes on, and mStartSuccess then stays false.
                try {
                    sdkConfigBuilder.setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            DebugLogUtil.d(TAG, "StartCallback.onFail %d %s", code, msg);
                        }

                        @Override
                        public void onSuccess() {
                            DebugLogUtil.d(TAG, "StartCallback.onSuccess");
                            mStartSuccess = true;
                        }
                    });
                } catch (Throwable e) {
                    DebugLogUtil.d(TAG, "initSDK setStartCallback:" + e);
                }

                boolean ret = KsAdSDK.init(context, sdkConfigBuilder.build());
                try {
                    // start runs after init; its failure is logged and does not stop mInit from
                    // being set.
                    KsAdSDK.start();
                } catch (Throwable e) {
                    DebugLogUtil.d(TAG, "initSDK KsAdSDK.start:" + e);
                }

                DebugLogUtil.d(TAG, "initSDK ret:" + ret);
                // Set whatever init returned, so a failed init is not retried by later calls.
                mInit = true;
            }
        }
    }

    /** True once the SDK's start callback reported success. */
    public boolean isStartSuccess() {
        return mStartSuccess;
    }

    /**
     * The class lookup runs on the first call only; its result is reused afterwards.
     */
    public boolean isSupportKsSDK() {
        if (mSupportKsSDK == null) {
            mSupportKsSDK = CommonUtils.findClass("com.kwad.sdk.api.KsContentPage");
        }
        return mSupportKsSDK;
    }

    /**
     * Walks channels in order and returns the first id found: a small-video channel's Ks app id
     * when non-null, else that channel's entry-widget app id when non-empty. Returns null when the
     * list is empty or nothing matches.
     */
    private String checkKsChannel(InfoStreamChannelResponse infoStreamChannelResponse) {
        List<ChannelBean> channelBeans = infoStreamChannelResponse.getDataResp();
        if (!CommonUtils.isEmpty(channelBeans)) {
            for (int i = 0; i < channelBeans.size(); i++) {
                ChannelBean channelBean = channelBeans.get(i);
                if (channelBean.isKsSmallVideoChannel()) {
                    String appId = channelBean.getSDKBean().getKsAppId();
                    // Only null is skipped here; an empty id is returned as is, and initSDK then
                    // treats it as no id.
                    if (appId != null) {
                        return appId;
                    }
                }

                ChannelBean.EntryWidgetConfigBean entryContent = channelBean.getEntryContent();
                if (entryContent != null && !TextUtils.isEmpty(entryContent.getAppId())) {
                    return entryContent.getAppId();
                }
            }
        }

        return null;
    }
}
