/*
 * Callback contract for objects that receive BusEvent instances through onBusEvent.
 */
package tibl.e.e.e.e.a.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
