/*
 * Empty interface with no methods; ThirdTokenManager implements it.
 */
package com.smart.system.push.internal;

public interface UPushApi {
}
