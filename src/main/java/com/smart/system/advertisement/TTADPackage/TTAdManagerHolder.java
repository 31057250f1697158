/*
 * Holds one lazily created singleton that starts TTAdSdk once and hands out its TTAdManager.
 * initTTAdSdk does its work on the main thread, re-posting itself through a main-looper Handler
 * when called from another thread, then builds a TTAdConfig with mediation enabled, starts the SDK
 * and records the outcome in mInitState. Callers that arrive while a start is pending are queued
 * in mTTInitSDkListener and all receive the result together from the SDK callback; callers after
 * success are answered at once. get() refuses to return the manager until some initialization has
 * begun.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.config.AdConfigManager;

import ad.ecpm.PangleCustomController;

import log.AdLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";


    /**
     * The nested class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization makes that thread-safe without a lock.
     */
    private static class InstanceHolder {
        private static final TTAdManagerHolder instance = new TTAdManagerHolder();
    }

    /**
     * Goes from None to Initializing, then to Success or Failure; from Failure a later initTTAdSdk
     * call starts over.
     */
    private InitState mInitState = InitState.None;
    /**
     * Listeners waiting for the start in progress; emptied each time a result is delivered.
     */
    private ArrayList<TTInitSDkListener> mTTInitSDkListener = new ArrayList<>();
    /**
     * Bound to the main looper, so initialization requested from other threads runs on the main
     * thread.
     */
    private Handler mMainHandle = new Handler(Looper.getMainLooper());

    @Keep
    public interface TTInitSDkListener {
        void initComplete(boolean isSuccess, int errCode);
    }

    public static int CODE_MEDIATION_MODEL_NOT_FOUND = 40004;

    private TTAdManagerHolder() {

    }

    public static TTAdManagerHolder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Throws only while mInitState is None; during Initializing or after Failure it still returns
     * the SDK's manager. The current theme status is applied again on every call.
     */
    public static TTAdManager get() {
        if(TTAdManagerHolder.getInstance().mInitState == InitState.None) {
            throw new SecurityException("TTAdSdk is not init, please check.");
        }

        TTAdManager adManager = TTAdSdk.getAdManager();
        adManager.setThemeStatus(JJAdManager.getInstance().getThemeStadus());
        return adManager;
    }

    public static void init(Context context, String appId, String appName) {
        init(context, appId, appName, null);
    }

    public static void init(Context context, String appId, String appName, TTInitSDkListener listener) {
        getInstance().initTTAdSdk(context, appId, appName, listener);
    }

    public  InitState getInitState() {
        return mInitState;
    }

    /**
     * Returns true as soon as any config under any position has one of two partner names; the
     * inner break ends that list and the flag check ends the outer loop. Every partnerName reached
     * must be non-null, since equals is called on it.
     */
    private boolean isNeedMediation(){
        boolean isNeedReset = false;
        Map<String, List<AdConfigData>> adConfigMap = AdConfigManager.getAdConfigMap();
        for(List<AdConfigData> adConfigDataList : adConfigMap.values()){
            for(AdConfigData adConfigData : adConfigDataList){
                if(adConfigData.partnerName.equals("TopOn") || adConfigData.partnerName.equals("TTGM")){
                    isNeedReset = true;
                    break;
                }
            }
            if(isNeedReset){
                break;
            }
        }
        return isNeedReset;
    }

    /**
     * True only when the app's files dir has a pangle_p/com.byted.pangle subdirectory with at
     * least one entry; a null from File.list(), which signals an I/O error, counts as absent.
     */
    public static boolean hasTTAdSdkDir(Context ctx){
        if(ctx.getFilesDir() != null){
            String path = ctx.getFilesDir().getAbsolutePath()+"/pangle_p/com.byted.pangle";
            File dir = new File(path);
            if(dir.exists() && dir.isDirectory()){
                String[] dirFiles = dir.list();
                if(dirFiles != null && dirFiles.length > 0){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The channel, theme status, multi-process flag and custom controller are read from
     * JJAdManager each time a config is built.
     */
    private TTAdConfig buildConfig(String appId, String appName) {
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setChannel(JJAdManager.getInstance().getSmartLibsChannel());

        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(AdLog.isDebug())
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .useMediation(true) //开启聚合功能
                .themeStatus(JJAdManager.getInstance().getThemeStadus())
                .titleBarTheme(1)
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(JJAdManager.getInstance().supportMultiProcess())
                .customController(new PangleCustomController(JJAdManager.getInstance().getCustomSdkController()))
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(userInfo).build())
                .build();
    }

    /**
     * True once any initialization has begun, including one that later failed.
     */
    public static boolean isUseTTADSDK() {
        return getInstance().mInitState != InitState.None;
    }


    public synchronized void initTTAdSdk(Context context, String appId, String appName, TTInitSDkListener listener) {
        // Off the main thread the call is re-posted and returns at once, so the listener is called
        // later, after the posted run completes.
        if(Looper.getMainLooper() != Looper.myLooper()){
            mMainHandle.post(()->initOnMainThread(context,appId,appName,listener));
            return;
        }

        AdLog.l(TAG, "initTTAdSdk appId[%s] appName[%s] mInitState:%s", appId, appName, mInitState);


        // After success the listener is answered immediately and never queued.
        if (InitState.Success == mInitState) {
            if(null != listener){
                listener.initComplete(true,0);
            }
            return;
        }

        // Queued before the Initializing check so that a caller arriving during a pending start
        // still receives its result.
        if(null != listener) {
            mTTInitSDkListener.add(listener);
        }

        if (InitState.Initializing == mInitState) {
            return;
        }
        AdLog.l(TAG,  "start initTTAdSdk  appId[%s] appName[%s] mInitState:%s", appId, appName, mInitState);

        // Set before the SDK calls, so any re-entrant call sees Initializing, only queues its
        // listener and returns.
        mInitState = InitState.Initializing;
        TTAdSdk.init(context, buildConfig(appId,appName));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                AdLog.e(TAG, "initTTAdSdk 回调 success");
                mInitState = InitState.Success;
                notifyTTInitComplete(true,0);
            }

            @Override
            public void fail(int code, String msg) {
                AdLog.l(TAG, "initTTAdSdk 回调 fail code:%d, msg:%s",code, msg);
                mInitState = InitState.Failure;
                notifyTTInitComplete(false,code);
            }
        });
    }

    private void initOnMainThread(Context context, String appId, String appName, TTInitSDkListener listener){
        initTTAdSdk(context, appId, appName, listener);
    }

    /**
     * The list is copied and cleared before any listener runs, so a listener that calls
     * initTTAdSdk again and adds itself back neither disturbs this loop nor receives this result
     * twice.
     */
    private void notifyTTInitComplete(boolean isSuccess, int errCode){
        ArrayList<TTInitSDkListener> listeners = new ArrayList<>(mTTInitSDkListener);
        mTTInitSDkListener.clear();
        for(TTInitSDkListener listener : listeners){
            listener.initComplete(isSuccess,errCode);
        }
        listeners.clear();
    }

    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None;
    }
}
