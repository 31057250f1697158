/*
 * BusEvent that carries one success flag, set at construction and printed by toString for logging.
 */
package tibl.g.g.g.g.infostream.ui.bus.event;

import tibl.g.g.g.g.infostream.ui.bus.BusEvent;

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
