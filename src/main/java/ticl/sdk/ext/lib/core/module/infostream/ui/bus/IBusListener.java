/*
 * Single-method callback through which an implementer receives each BusEvent.
 */
package ticl.sdk.ext.lib.core.module.infostream.ui.bus;

public interface IBusListener {
    void onBusEvent(final BusEvent event);
}
