package tibl.g.g.g.g.a.infostream.ui.bus;

/**
 * Callback for objects subscribed to the event bus; each receives every published event.
 */
public interface IBusListener {

    /**
     * 当有事件发布时，事件总线会通知订阅者，并执行此方法
     *
     * @param event event事件
     */
    void onBusEvent(BusEvent event);
}
