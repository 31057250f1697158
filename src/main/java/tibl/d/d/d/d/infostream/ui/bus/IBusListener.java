package tibl.d.d.d.d.infostream.ui.bus;

/**
 * Bus Event Listener
 */
public interface IBusListener {

    /**
     * 事件响应方法
     *
     * @param busEvent {@link BusEvent}
     */
    void onBusEvent(BusEvent busEvent);
}
