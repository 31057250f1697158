/*
 * Bus event that reports whether a DP start succeeded; the flag is public and can be changed, and
 * toString shows it for logging.
 */
package com.smart.system.infostream.ui.bus.event;

import com.smart.system.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    public boolean isSuccess;

    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "DPStartEvent{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}
