/*
 * Callback contract for receiving events dispatched through the bus.
 */
package tibl.e.e.e.e.infostream.ui.bus;

/**
 * 简单的消息总线
 * 实现消息的观察和派发
 */
public interface IBusListener {

    void onBusEvent(BusEvent event);

}
