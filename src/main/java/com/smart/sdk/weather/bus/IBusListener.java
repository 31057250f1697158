/*
 * Declares no methods, so implementers take on no obligations.
 */
package com.smart.sdk.weather.bus;

public interface IBusListener {
}
