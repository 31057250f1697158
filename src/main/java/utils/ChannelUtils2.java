package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.smart.system.commonlib.AppContext;

/**
 * The smart-libs app id and channel when the host did not pass them: the channel the app
 * registered with AppContext, else the manifest meta-data; "" when neither is there.
 */
public final class ChannelUtils2 {

    private ChannelUtils2() {
    }

    public static String getChannel(Context context) {
        // The registered channel wins only when AppContext is initialized and the channel is
        // non-empty.
        if (AppContext.isInitialized()) {
            String channel = AppContext.getInstance().getChannel();
            if (channel != null && !channel.isEmpty()) {
                return channel;
            }
        }
        return metaData(context, "SMART_LIBS_CHANNEL");
    }

    /**
     * The app id comes only from the manifest meta-data.
     */
    public static String getAppId(Context context) {
        return metaData(context, "SMART_LIBS_APP_ID");
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle md = ai.metaData;
            Object v = md == null ? null : md.get(key);
            // String.valueOf keeps numeric meta-data usable as text. A missing key or any lookup
            // error gives "".
            return v == null ? "" : String.valueOf(v);
        } catch (Exception e) {
            return "";
        }
    }
}
