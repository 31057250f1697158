/*
 * A BusEvent subclass that carries one success flag, set when the event is constructed.
 */
package ticl.h.h.h.h.a.infostream.ui.bus.event;

import ticl.h.h.h.h.a.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    /**
     * Public and non-final, so any holder of the event can read or reassign it later.
     */
    public boolean isSuccess;

    public DPStartEvent(boolean succ) {
        isSuccess = succ;
    }

    @Override
    public String toString() {
        return "DPStartEvent{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}
