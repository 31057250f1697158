package com.smart.sdk.zhitouadvertise.core.common;

/** Which zhitou server (test or release) the SDK talks to. */
public class ServerEnvironment {
}
