package com.smart.system.commonlib.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Intent 与设备信息相关的小工具。
 */
public class IntentUtil {
    private static final String TAG = "IntentUtil";

    /** 打开 deeplink；无法处理时返回 false。 */
    public static boolean openDeeplink(Context context, String deeplink) {
        if (context == null || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            // URI_INTENT_SCHEME also accepts "intent:" strings that carry a component, extras and
            // flags.
            Intent intent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
            // Starting an activity from a non-Activity context needs a new task, or startActivity
            // throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // There is no resolve check here: an unhandled link throws ActivityNotFoundException
            // and the method returns false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "openDeeplink " + deeplink, e);
            return false;
        }
    }

    /** 以 ACTION_VIEW 打开 url（如第三方 App 的 scheme）；无法处理时返回 false。 */
    public static boolean startActivityByUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Returns false instead of throwing when nothing handles the url.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "startActivityByUrl " + url, e);
            return false;
        }
    }

    /** 把 Intent 的 action、data、flags 和 extras 拼成便于日志输出的文字。 */
    public static String toLogString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Intent{");
        sb.append("action=").append(intent.getAction());
        sb.append(", data=").append(intent.getDataString());
        sb.append(", flags=0x").append(Integer.toHexString(intent.getFlags()));
        ComponentName cn = intent.getComponent();
        if (cn != null) {
            sb.append(", cmp=").append(cn.flattenToShortString());
        }
        Bundle extras = null;
        // Unparcelling extras can throw, for example for classes this process cannot load. The
        // extras are then left out.
        try {
            extras = intent.getExtras();
        } catch (Exception ignored) {
        }
        if (extras != null) {
            sb.append(", extras={");
            for (String key : extras.keySet()) {
                // Every entry ends with ", ", e.g. "extras={a=1, b=x, }".
                sb.append(key).append('=').append(extras.get(key)).append(", ");
            }
            sb.append('}');
        }
        return sb.append('}').toString();
    }

    /** 设备标识（ANDROID_ID）。 */
    public static String getDeviceId(Context context) {
        try {
            // A null id or a failed lookup becomes "", so callers never get null.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /** 本应用启动页 Activity 的类名；取不到时返回空串。 */
    public static String getMainActivityName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Returns null when the package has no launcher activity.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null && launch.getComponent() != null) {
                return launch.getComponent().getClassName();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getMainActivityName", e);
        }
        return "";
    }
}
