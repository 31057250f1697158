/*
 * Forwards statistics events to the AppStatAgent registered with JJAdManager, either with a plain
 * string value or with the map from EventParams. When no agent is set, both methods drop the event
 * silently.
 */
package ad.stat;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;

/**
 * 使用AppStat进行统计
 *
 */

public class AppStatReporter {
    //发送事件到统计
    public static void sendEvent(Context context, String eventName, String value) {
        JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
        if (appStatAgent != null) {
            appStatAgent.onEvent(context, eventName, value);
        }
    }

    //发送事件到统计
    public static void sendEventWithParams(Context context, String eventName, EventParams eventParams) {
        // The agent is looked up on every call, so an agent registered later takes effect on the
        // next event.
        JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
        if (appStatAgent != null) {
            appStatAgent.onEvent(context, eventName, eventParams.getParams());
        }
    }
}
