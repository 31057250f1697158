/*
 * Keeps the SDK's process-wide static state and runs its one-time setup. Every init overload ends
 * in init(Context, WebPlusConfig), which fills a missing app id or channel from the manifest and
 * stores the application context. It then sets up stats, domains, the data cache, the download SDK
 * and the ad SDK, reads the environment flags, and optionally starts the X5 core. Finally it marks
 * itself initialized and asks AdWebView for server ad config. X5 support is detected once, by
 * reflection, when the class loads, and initX5Core checks a volatile started flag both outside and
 * inside a class lock. After init has completed, further init calls return at once and their
 * config is ignored.
 */
package com.smart.system.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.download.SmartDownload;
import com.smart.system.webview.common.data.AppConstants;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.debug.EnvironmentConfig;
import com.smart.system.webview.statistics.WebPlusStatAgent;
import com.smart.system.webview.stats.DataMap;
import com.smart.system.webview.utils.NetWorkParamsUtil;
import com.smart.system.webview.view.AdWebView;
import com.tencent.smtt.sdk.QbSdk;

public class AdWebViewSdk {

    public final static int BUSINESS_VERSION = 1;

    private static final String TAG = "AdWebViewSdk";

    /**
     * Set during init from EnvironmentConfig.magicEnvironmentFileExist(); false before init runs.
     */
    public static boolean sMagic;

    /**
     * Null until init or setApplicationContext stores a value; init stores
     * context.getApplicationContext() rather than the caller's context.
     */
    private static Context sApplicationContext = null;

    private static boolean sCanLoadAdFromSDK = true; //是否可以从网络接口加载广告

    /**
     * Becomes true only as the last setup step of init, so if an earlier step throws, the flag
     * stays false and a later init call runs the whole setup again.
     */
    private static boolean sIsInit = false;

    private static boolean sIsSupportX5 = false;

    /**
     * Read outside the lock in initX5Core and written from the X5 callback, so volatile makes each
     * write visible to other threads.
     */
    private static volatile boolean sIsInitX5Core = false;

    /**
     * Overwritten during init from EnvironmentConfig.debugEnvironmentFileExist(); the debug
     * argument of the deprecated init overloads does not reach it.
     */
    public static boolean sDebug = false;

    static {
        // Class.forName throws when QbSdk is absent, so the true assignment and its log run only
        // when the X5 SDK is on the classpath; catching Throwable also covers linkage errors.
        try {
            sIsSupportX5 = (Class.forName("com.tencent.smtt.sdk.QbSdk") != null);
            Log.d(TAG, "sIsSupportX5: true");
        } catch (Throwable e) {
            Log.d(TAG, "sIsSupportX5: false");
            e.printStackTrace();
        }
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    @NonNull
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * Reads app id and channel from the manifest and continues with debug and X5 both off.
     */
    @Deprecated
    public static void init(Context context, boolean showWhenLocked) {
        init(context, NetWorkParamsUtil.getAppIdFromManifest(context), NetWorkParamsUtil.getChannelFromManifest(context), showWhenLocked);
    }

    /**
     * The flag is checked without the lock and again inside it, and it is set to true before
     * initX5Environment, so a concurrent caller skips the work. Uses the stored application
     * context, so call it after init or setApplicationContext.
     */
    public static void initX5Core() {
        Log.d(TAG, "initX5Core sIsInitX5Core:" + sIsInitX5Core);
        if (sIsSupportX5 && !sIsInitX5Core) {
            synchronized (AdWebViewSdk.class) {
                if (!sIsInitX5Core) {
                    sIsInitX5Core = true;
                    //x5内核初始化接口
                    QbSdk.initX5Environment(AdWebViewSdk.getApplicationContext(), new QbSdk.PreInitCallback() {

                        @Override
                        public void onCoreInitFinished() {
                            Log.d(TAG, "onCoreInitFinished");
                        }

                        @Override
                        public void onViewInitFinished(boolean success) {
                            // A failed setup writes false here, so a later initX5Core call can
                            // start it again.
                            sIsInitX5Core = success;
                            int version = QbSdk.getTbsVersion(getApplicationContext());
                            Log.d(TAG, String.format("onViewInitFinished %s version:%d", success, version));
                            // Reports the result and the installed X5 version to both statistics
                            // channels.
                            WebPlusStatAgent.getInstance().onCommonEvent(8000101, new WebPlusStatAgent.ListValue().append(success).append(version));
                            StatsAgent2.onEvent(getApplicationContext(), "smart_webplus_x5_init_result", DataMap.get()
                                    .append("result", success)
                                    .append("version", version)
                            );
                        }
                    });
                }
            }
        }
    }

    public static boolean isInit() {
        return sIsInit;
    }

    public static boolean isSupportX5() {
        return sIsSupportX5;
    }

    public static void setApplicationContext(@NonNull Context context) {
        AdWebViewSdk.sApplicationContext = context;
    }

    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        AdWebViewSdk.sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    @Deprecated
    public static void init(Context context, String appkey, String channel, boolean showWhenLocked) {
        init(context, appkey, channel, showWhenLocked, false);
    }

    @Deprecated
    public static void init(Context context, String appkey, String channel, boolean showWhenLocked, boolean debug) {
        init(context, appkey, channel, showWhenLocked, debug, false);
    }

    /**
     * Builds a WebPlusConfig from the separate arguments; the debug argument is not part of it.
     */
    @Deprecated
    @SuppressLint("RestrictedApi")
    public static void init(Context context, String appkey, String channel, boolean showWhenLocked, boolean debug, boolean useX5Core) {
        WebPlusConfig webPlusConfig = new WebPlusConfig.Builder().setSmartLibsAppID(appkey).setSmartLibsChannel(channel).setShowWhenLocked(showWhenLocked).setUseX5Core(useX5Core).build();
        init(context, webPlusConfig);
    }

    @SuppressLint("RestrictedApi")
    public static void init(Context context, WebPlusConfig webPlusConfig) {
        Log.d(TAG, "init " + sIsInit + ", webPlusConfig:" + webPlusConfig);
        // Repeat calls stop here, so only the first completed init decides the configuration.
        if (sIsInit) {
            return;
        }

        // 未设置时从Manifest中读取appId和channel
        if (webPlusConfig.getSmartLibsAppID() == null) {
            // This writes into the caller's WebPlusConfig through its package-private setter.
            webPlusConfig.setSmartLibsAppID(NetWorkParamsUtil.getAppIdFromManifest(context));
        }
        if (webPlusConfig.getSmartLibsChannel() == null) {
            webPlusConfig.setSmartLibsChannel(NetWorkParamsUtil.getChannelFromManifest(context));
        }

        Preconditions.checkNotNull(context, "context is null");
        // The app id must be non-null after the manifest fallback; otherwise Preconditions throws
        // NullPointerException before the context or any SDK is set up.
        Preconditions.checkNotNull(webPlusConfig.getSmartLibsAppID(), "appId is null");

        // Stores the application context so the static field does not keep an Activity or other
        // short-lived context.
        setApplicationContext(context.getApplicationContext());

        WebPlusStatAgent.getInstance().init();
        // Domain URLs come from string resources and replace the static AppConstants values.
        AppConstants.DOMAIN_URL = context.getString(R.string.smart_webp_host_domain);
        AppConstants.TEST_DOMAIN_URL = context.getString(R.string.smart_webp_host_domain_test);

        // DataCache receives the final values, after any manifest fallback.
        DataCache.setAppId(webPlusConfig.getSmartLibsAppID());
        DataCache.setChannel(webPlusConfig.getSmartLibsChannel());

        // 下载SDK（网页下载）
        SmartDownload.setApplicationContext(context.getApplicationContext());
        SmartDownload.getInstance().init();

        // 移动广告SDK
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(webPlusConfig.getSmartLibsAppID())
                .setSmartLibsChannel(webPlusConfig.getSmartLibsChannel())
                .setShowWhenLocked(webPlusConfig.isShowWhenLocked()).build());

        // Both flags follow whether the environment files exist at the moment init runs.
        sDebug = EnvironmentConfig.debugEnvironmentFileExist();
        sMagic = EnvironmentConfig.magicEnvironmentFileExist();

        // X5 setup starts only when the config asks for it; initX5Core also does nothing when
        // QbSdk is absent.
        if (webPlusConfig.isUseX5Core()) {
            initX5Core();
        }
        // Marked initialized before the server ad config fetch, so isInit() already returns true
        // while that fetch runs.
        sIsInit = true;

        // 在初始化的时候加载网络配置
        AdWebView.getAdConfigFromServerIfNeeded(context);
    }

}
