/*
 * Process-wide static holder for the SDK. setConfig and setAppStatAgent store values that
 * getConfig and getStatAgent hand back, and each is null until its setter runs. Statistics
 * reporting checks for a missing agent and skips the event. createProvider ignores its context and
 * returns a new SplashAdLoader on every call.
 */
package com.smart.sdk.zhitouadvertise;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.sdk.zhitouadvertise.provider.SplashAdLoader;

import java.util.Map;

public class JJZhitouAdSDK {
    private static JJZhitouAdConfig config;

    /**
     * Read through getStatAgent; callers must handle null before setAppStatAgent has run.
     */
    public static AppStatAgent statAgent;


    /**
     * 获取 统计信息报告类 成功：对应统计实现，失败：null
     */
    @Nullable
    public static AppStatAgent getStatAgent() {
        return statAgent;
    }

    public static AdProvider createProvider(Context context) {
        return new SplashAdLoader();
    }

    public static JJZhitouAdConfig getConfig() {
        return config;
    }

    public static void setConfig(JJZhitouAdConfig config) {
        JJZhitouAdSDK.config = config;
    }

    /**
     * 统计报告类：调用event方法进行统计上报
     */
    @Keep
    public interface AppStatAgent {
        /**
         * 事件上报
         */
        void onEvent(Context activity, String eventId);

        /**
         * 事件上报
         */
        void onEvent(Context activity, String eventId, String args);

        /**
         * 事件上报
         */
        void onEvent(Context activity, String eventId, Map<String, String> map);
    }
    @Keep
    public static void setAppStatAgent(AppStatAgent appStatAgent) {
        statAgent = appStatAgent;
    }
}
