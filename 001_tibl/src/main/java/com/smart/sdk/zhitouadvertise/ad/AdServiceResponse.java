package com.smart.sdk.zhitouadvertise.ad;

/** Envelope of the zhitou splash ad answer. */
public class AdServiceResponse {
}
