/*
 * Keeps the Application and RequestParams in one eagerly created shared instance for the rest of
 * the module to read.
 */
package com.smart.system.pureinfo;

import android.app.Application;

public class InfoContext {

    private boolean initialized = false;
    private Application application;
    private RequestParams config;
    private static InfoContext sInstance = new InfoContext();

    public static InfoContext getInstance() {
        return sInstance;
    }

    /**
     * Only the first call takes effect, even one passing nulls; until then getApplication and
     * getConfig return null.
     */
    public void init(Application app, RequestParams params) {
        if(initialized){
            return;
        }
        initialized = true;
        application = app;
        config = params;
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public RequestParams getConfig() {
        return config;
    }
}
