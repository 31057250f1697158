/*
 * Bus event that carries a single success flag, set at construction and included in its toString
 * text.
 */
package tibl.e.e.e.e.a.infostream.ui.bus.event;

import tibl.e.e.e.e.a.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent{
    /**
     * Public and non-final, so any holder of the event can read or overwrite it directly.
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
