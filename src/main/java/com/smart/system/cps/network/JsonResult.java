package com.smart.system.cps.network;

/**
 * Envelope of every CPS server answer: code (0 is success), message and data; the same shape as
 * the common library's envelope.
 */
public class JsonResult<T> extends com.smart.system.commonlib.network.JsonResult<T> {
}
