/*
 * Defines the single callback through which an implementer receives BusEvent objects.
 */
package ticl.h.h.h.h.a.infostream.ui.bus;

public interface IBusListener {

    void onBusEvent(BusEvent busEvent);
}
