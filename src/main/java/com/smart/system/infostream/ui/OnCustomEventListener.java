/*
 * A callback for named events with a parameter map. send delivers an event only to a non-null
 * listener, so callers can skip their own null checks.
 */
package com.smart.system.infostream.ui;

import androidx.annotation.Nullable;

import java.util.Map;

public interface OnCustomEventListener {
    void onCustomEvent(String eventId, Map<String, Object> params);

    static void send(@Nullable OnCustomEventListener listener, String eventId, Map<String, Object> params) {
        if (listener != null) {
            listener.onCustomEvent(eventId, params);
        }
    }
}
