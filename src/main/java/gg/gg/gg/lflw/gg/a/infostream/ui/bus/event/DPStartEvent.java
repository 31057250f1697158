/*
 * A bus event that carries whether a start attempt succeeded, in a public mutable flag.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.bus.event;

import gg.gg.gg.lflw.gg.a.infostream.ui.bus.BusEvent;

/**
 * 启动结果 Event
 */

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
