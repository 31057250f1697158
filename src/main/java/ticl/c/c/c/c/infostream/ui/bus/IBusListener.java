/*
 * Callback contract for receiving events posted on the UI bus.
 */
package ticl.c.c.c.c.infostream.ui.bus;

public interface IBusListener {

	void onBusEvent(BusEvent busEvent);
}
