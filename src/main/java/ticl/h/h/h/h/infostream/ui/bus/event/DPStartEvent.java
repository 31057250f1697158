/*
 * A BusEvent carrying one success flag, set by the constructor and shown by toString.
 */
package ticl.h.h.h.h.infostream.ui.bus.event;

import ticl.h.h.h.h.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    /**
     * Public and non-final, so any holder of the event can change it after construction.
     */
    public boolean isSuccess;
    public DPStartEvent(boolean isSuccess){
        super();
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "DPStartEvent{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}
