/*
 * Marker interface with no members for deeplink data types.
 */
package com.smart.system.commonlib.module.dp;

public interface IDeeplinkBean {
}
