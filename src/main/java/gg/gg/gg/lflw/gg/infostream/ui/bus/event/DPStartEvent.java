/*
 * Bus event that carries a single success flag for a DP start and prints it in toString for
 * logging.
 */
package gg.gg.gg.lflw.gg.infostream.ui.bus.event;

import gg.gg.gg.lflw.gg.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {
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
