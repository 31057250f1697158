package com.smart.sdk.zhitouadvertise.ad;

/** One zhitou ad from the server. */
public class AdDataBean {
}
