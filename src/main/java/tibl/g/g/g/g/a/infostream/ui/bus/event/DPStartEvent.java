/*
 * A bus event that carries a single public success flag, set once by the constructor and shown by
 * toString.
 */
package tibl.g.g.g.g.a.infostream.ui.bus.event;

import tibl.g.g.g.g.a.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;

    @Override
    public String toString() {
        return "DPStartEvent{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}
