/*
 * Bus event carrying whether a DP start succeeded in a public, mutable flag.
 */
package ticl.sdk.ext.lib.core.module.infostream.ui.bus.event;

import ticl.sdk.ext.lib.core.module.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {

    /**
     * Defaults to false, but the only constructor always overwrites it.
     */
    public boolean isSuccess = false;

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
