/*
 * Declares the callback that receives each BusEvent delivered by the event bus.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.bus;

/**
 * eventBus listener
 */
public interface IBusListener {

    void onBusEvent(BusEvent event);
}
