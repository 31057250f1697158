/*
 * Bus event that reports whether a DP start succeeded; listeners read the public isSuccess flag,
 * and toString prints it for logging.
 */
package tibl.d.d.d.d.infostream.ui.bus.event;

import tibl.d.d.d.d.infostream.ui.bus.BusEvent;

/**
 * DP start result
 */
public class DPStartEvent extends BusEvent{

    /**
     * result
     */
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
