/*
 * Callback contract through which an implementer is handed a BusEvent.
 */
package tibl.f.f.f.f.a.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
