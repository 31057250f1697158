package com.smart.system.infostream.ui.bus;

/**
 * Base of the events posted on the Bus.
 */
public class BusEvent {
}
