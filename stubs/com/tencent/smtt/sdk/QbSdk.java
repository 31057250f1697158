// Stand-in for the Tencent X5 (TBS) SDK's QbSdk. There is no X5 core here: initialisation reports
// that the core did not load, so callers keep using the platform android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** No X5 core is installed: version 0. */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}
