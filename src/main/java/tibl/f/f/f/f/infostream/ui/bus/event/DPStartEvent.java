/*
 * A BusEvent subclass carrying one boolean outcome, set in the constructor and printed by
 * toString.
 */
package tibl.f.f.f.f.infostream.ui.bus.event;

import tibl.f.f.f.f.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    /**
     * Public and non-final, so any holder of the event can read or overwrite it directly.
     */
    public boolean isSuccess;

    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "DPStartEvent{isSuccess=" + this.isSuccess + '}';
    }
}
