package com.smart.sdk.zhitouadvertise.storage;

/** Storage paths of the zhitou SDK. */
public class StorageUtil {
}
