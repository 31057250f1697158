/*
 * Bus event that carries a single boolean outcome, with a toString that prints it for logging.
 */
package tibl.e.e.e.e.infostream.ui.bus.event;

import tibl.e.e.e.e.infostream.ui.bus.BusEvent;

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
