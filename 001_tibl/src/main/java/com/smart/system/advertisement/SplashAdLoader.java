package com.smart.system.advertisement;

/**
 * Base of the splash loaders: keeps the host's splash listener.
 */
public abstract class SplashAdLoader extends BaseAdLoader<Object> {
    protected JJAdManager.LoadSplashListener splashListener;
    public Object timeoutHandler;
}
