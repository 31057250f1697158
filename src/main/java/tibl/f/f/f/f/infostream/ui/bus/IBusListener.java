/*
 * Declares a single callback method through which implementers receive a BusEvent.
 */
package tibl.f.f.f.f.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent busEvent);
}
