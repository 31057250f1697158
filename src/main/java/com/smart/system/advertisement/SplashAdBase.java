package com.smart.system.advertisement;

/**
 * Base of the older splash loaders: a SplashAdLoader whose fetch starts with prepareFetch().
 */
public abstract class SplashAdBase extends SplashAdLoader {

    /** Starts the request clock of a fetch. */
    protected void prepareFetch() {
        // Without this call getRequestElapsed stays 0, because the start time is never set.
        markRequestStart();
    }
}
