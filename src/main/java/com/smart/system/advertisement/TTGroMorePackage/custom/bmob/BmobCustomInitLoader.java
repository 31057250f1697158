package com.smart.system.advertisement.TTGroMorePackage.custom.bmob;

import android.content.Context;

import bmob.BMobAdManager;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

import log.AdLog;

/**
 * Mediation init hook that starts the Baidu SDK on a new background thread, using the app id from
 * the custom init config, and then signals callInitSuccess.
 */
public class BmobCustomInitLoader extends MediationCustomInitLoader {
    static final String TAG ="BmobCustomInitLoader";
    @Override
    public String getNetworkSdkVersion() {
        // Returns the literal text "null", not a null reference.
        return "null";
    }

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig, final Map<String, Object> localExtra) {
        AdLog.e(TAG,"initializeADN customInitConfig:"+customInitConfig+", localExtra:"+localExtra);
        // If the SDK is absent, returns after logging without calling callInitSuccess.
        if (!BMobAdManager.getInstance().isAvailable()){
            AdLog.e(TAG,"未集成百度AdSdk");
            return;
        }

        // When already initialized, nothing runs and no success callback is made.
        if (!isInit()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BMobAdManager.getInstance().initBmobSdk(context, customInitConfig.getAppId(),"");
                    AdLog.e(TAG, "initializeADN success");
                    callInitSuccess();
                }
            }).start();
        }

    }
}
