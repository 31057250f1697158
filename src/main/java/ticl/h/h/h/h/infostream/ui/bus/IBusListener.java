/*
 * Callback contract through which a listener receives each BusEvent passed to onBusEvent.
 */
package ticl.h.h.h.h.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
