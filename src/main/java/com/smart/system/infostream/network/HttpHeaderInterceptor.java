/*
 * Exposes the common library's header interceptor in this package without adding behaviour.
 */
package com.smart.system.infostream.network;

public class HttpHeaderInterceptor extends com.smart.system.commonlib.network.HttpHeaderInterceptor {

}
