/*
 * Callback contract for receiving events posted on the UI bus.
 */
package gg.gg.gg.lflw.gg.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
