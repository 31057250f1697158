/*
 * Receiver that gets each BusEvent delivered to it.
 */
package com.smart.system.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent busEvent);
}
