/*
 * Holds the library's global state in a lazily created singleton: the params and Application given
 * to init, debug flags and options, and an initialized flag. init must run first, since getAppId,
 * getChannelId and getSessionTimeout read params without a null check. In the main process, init
 * also registers ActivityLifecycleManager, the message center and the alive-days model. initOaid
 * runs later, once, loading data and requesting the OAID. Its flag is what isInitialized reports
 * to other code, such as the lifecycle manager's device reports.
 */
package com.smart.system.commonlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.debug.DebugLogger;
import com.smart.system.commonlib.module.debug.DebugOptions;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.commonlib.util.message.MessageCenter;

public class CommonLibManager {
    private CommonLibParams params;
    private Application application;
    private boolean initialized = false;
    private DebugFlags debugFlags = new DebugFlags();
    private DebugOptions debugOptions = new DebugOptions();

    private static final DebugLogger LOG = new DebugLogger("Smart_CommonLib_test");

    /**
     * Holder class: the instance is built on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class InstanceHolder {
        private static final CommonLibManager INSTANCE = new CommonLibManager();
    }

    private void checkParams(CommonLibParams params) {
        if (params == null) {
            throw new IllegalArgumentException("需要传入CommonLibParams");
        }
    }

    public static DebugFlags getDebugFlags() {
        return getInstance().debugFlags;
    }

    public static DebugOptions getDebugOptions() {
        return getInstance().debugOptions;
    }

    public static Context getContext() {
        return getInstance().getApplication();
    }

    public static CommonLibManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isForceDebug() {
        return getDebugFlags().isForceDebug();
    }

    public static boolean isTestMode() {
        return getDebugFlags().isTestMode();
    }


    public static boolean isDebugEnabled() {
        // True when any flag option is on or DebugOptions has the LOG logger enabled.
        return (getDebugFlags().isAnyOptionEnabled() || getDebugOptions().isEnabled(LOG));
    }

    /**
     * True while an option put with putDebugOption is on; the feed sets "infoSdk" while the
     * user's ad-free combo is valid, so ads are then left out.
     */
    public static boolean isAdForbidden() {
        return getDebugFlags().isAnyOptionEnabled();
    }

    public static void putDebugOption(String key, boolean isEnabled) {
        getDebugFlags().putOption(key, isEnabled);
    }

    public String getAppId() {
        return params.getAppId();
    }

    public Application getApplication() {
        return application;
    }

    public String getChannelId() {
        return params.getChannelId();
    }

    /**
     * Builds default params on demand, so callers before init, such as the lifecycle manager
     * reading isDebugMode, get false instead of a NullPointerException; init later replaces them.
     */
    public CommonLibParams getParams() {
        if (params == null) {
            params = new CommonLibParams();
        }
        return params;
    }

    public long getSessionTimeout() {
        return params.getSessionTimeout();
    }

    public void init(Application application, CommonLibParams params) {
        checkParams(params);
        this.params = params;
        this.application = application;
        // A null or empty URL keeps the existing navBaseUrl.
        if (!TextUtils.isEmpty(params.getNetworkUrl())) {
            CommonParams.navBaseUrl = params.getNetworkUrl();
        }

        debugOptions.record("init");

        // Other processes keep params and application but get no lifecycle tracking, message
        // center or alive-days checks.
        if (CommonUtils2.isMainProcess(application)) {
            ActivityLifecycleManager.getInstance().register(application);
            MessageCenter.getInstance().init(application);

            DataManager.getAliveDaysModel().setCallback(params.getDataListener());
            DataManager.getAliveDaysModel().checkAliveDaysOnStart(application);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initOaid() {
        if (initialized) {
            return;
        }
        // Set before the checks, so a call made while application or params is null still uses up
        // the single attempt.
        initialized = true;
        if (application != null && params != null) {
            if (CommonUtils2.isMainProcess(application)) {
                DataManager.getInstance().init();
                // The callback binds the OAID to the login info once it arrives.
                OAIdUtils.requestOaid(application, new ArgRunnable<String>() {
                    @Override
                    public void call(String oaid) {
                        if (LogUtils.isEnabled()) {
                            LogUtils.log(LogUtils.TAG, "CommonApp.start oaid: %s", oaid);
                        }
                        DataManager.getLoginInfoModel().bindOaidIfNeeded(oaid);
                    }
                });
            }
        }
    }
}
