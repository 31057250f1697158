package com.smart.sdk.zhitouadvertise;

import android.content.Context;

/** Reports zhitou ad events through the host's stat agent (nothing when the host set none). */
public final class AdEventTracker {
    private AdEventTracker() {
    }

    public static void track(Context context, String eventId, AdParamMap params) {
        JJZhitouAdSDK.AppStatAgent agent = JJZhitouAdSDK.getStatAgent();
        if (agent != null) {
            agent.onEvent(context, eventId, params);
        }
    }
}
