package com.smart.sdk.weather.ad;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.util.Logger;

/**
 * Preload listener that logs the result and forwards it as a Boolean to the captured callback.
 */
class FeedAdWrapper$1 implements JJAdManager.PreLoadAdEventListener
{
    final String tag;
    final FnRunnable callback;

    /**
     * tag is used only for logging. callback receives the success flag.
     */
    FeedAdWrapper$1(String tag, FnRunnable callback)
    {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void preLoadedAd(boolean isAdLoadSuccess)
    {
        Logger.log(this.tag, "preload <end> success[%s]", Boolean.valueOf(isAdLoadSuccess));
        // The boxed Boolean is what the callback receives, so it must accept a Boolean argument.
        FnRunnable.call(this.callback, Boolean.valueOf(isAdLoadSuccess));
    }
}
