package com.smart.sdk.zhitouadvertise.net.useragent;

/** User agent of the zhitou requests. */
public class UserAgentCache {
}
