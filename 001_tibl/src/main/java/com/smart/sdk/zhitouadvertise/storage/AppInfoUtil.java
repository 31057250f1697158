package com.smart.sdk.zhitouadvertise.storage;

/** App facts of the zhitou SDK. */
public class AppInfoUtil {
}
