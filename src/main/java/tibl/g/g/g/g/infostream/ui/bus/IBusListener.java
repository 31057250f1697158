/*
 * Contract for receiving BusEvent objects through a single callback.
 */
package tibl.g.g.g.g.infostream.ui.bus;

public interface IBusListener {

    void onBusEvent(BusEvent busEvent);
}
