package com.smart.system.infostream.adless;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.smart.system.infostream.adless.dialog.CommonDialog;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.videoplayer.SmartVideoUtils;

/**
 * Entry of the "remove ads" button on ad views. Buying an ad-free plan needs a payment service,
 * which this build does not have, so the user is told it is not available.
 */
public final class AdlessHelper {
    private static final String TAG = "AdlessHelper";

    private AdlessHelper() {
    }

    public static void showDialogWhenClickBtnAdless(Context context, String from) {
        DebugLogUtil.d(TAG, "showDialogWhenClickBtnAdless from:%s", from);
        Activity activity = SmartVideoUtils.scanForActivity(context);
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(context.getApplicationContext(), "免广告服务暂不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonDialog.show(activity, "免广告", "免广告服务暂不可用", "知道了", 0, null);
    }
}
