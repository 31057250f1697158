/*
 * BusEvent subtype that carries one success flag, set by the constructor and shown by toString.
 */
package tibl.f.f.f.f.a.infostream.ui.bus.event;

import tibl.f.f.f.f.a.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    /**
     * Public and non-final, so holders can change it later.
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
