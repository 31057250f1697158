/*
 * Bus event reporting whether a DP start succeeded, carried in a public mutable flag.
 */
package ticl.c.c.c.c.infostream.ui.bus.event;

import ticl.c.c.c.c.infostream.ui.bus.BusEvent;

public class DPStartEvent extends BusEvent {

  public boolean isSuccess;

  public DPStartEvent(boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  @Override
  public String toString() {
    return "DPStartEvent{" +
        "isSuccess=" + isSuccess +
        "}";
  }
}
