/*
 * Holds the Application and channel string that init sets. init also registers ActivityTracker and
 * sets the static initialized flag. Until init runs, getContext and getApplication return null.
 * The holder class creates the instance lazily on the first getInstance call.
 */
package com.smart.system.commonlib;

import android.app.Application;
import android.content.Context;

/**
 * 获取上下文信息
 */
public class AppContext {
    /**
     * Static and shared by every caller, and becomes true only at the end of init.
     */
    private static boolean initialized = false;

    private String channel;
    private Application application;

    private static class InstanceHolder {
        private static final AppContext instance = new AppContext();
    }

    public static AppContext getInstance() {
        return InstanceHolder.instance;
    }

    /** True in test mode (CommonLibManager debug flags): requests then go to the test servers. */
    public static boolean isDebug() {
        return CommonLibManager.isTestMode();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 以上下文方式获取Application全局上下文
     * @return 获取上下文
     */
    public static Context getContext() {
        return getInstance().getApplication();
    }

    /**
     * 获取应用上下文
     */
    public Application getApplication() {
        return application;
    }

    /**  获取渠道号 */
    public String getChannel() {
        return channel;
    }

    /**
     * Stores both fields, registers the activity tracker on this Application, and only then marks
     * the library initialized.
     */
    public void init(Application application, String channel) {
        this.channel = channel;
        this.application = application;
        ActivityTracker.getInstance().register(application);
        initialized = true;
    }
}
