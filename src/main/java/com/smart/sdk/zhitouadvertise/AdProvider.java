/*
 * Contract for loading a splash ad into a slot; the result comes back through ProviderListener, as
 * a SplashAd2 or an error code and message.
 */
package com.smart.sdk.zhitouadvertise;

import android.content.Context;

public interface AdProvider {

    void loadAd(Context context, AdSlot2 slot, ProviderListener callback);

    interface ProviderListener {


        void onSplashLoaded(SplashAd2 ad);

        /**
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(final int code, final String message);

    }

    void destroy();
}
