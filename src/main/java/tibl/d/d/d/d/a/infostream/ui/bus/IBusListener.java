package tibl.d.d.d.d.a.infostream.ui.bus;

/**
 * Receives bus events; the event type decides what the listener does with it.
 */
public interface IBusListener {

    /**
     * 事件到来的回调
     *
     * @param event 事件
     */
    void onBusEvent(BusEvent event);
}
