package com.smart.sdk.zhitouadvertise.storage;

/** File helpers of the zhitou SDK. */
public class FileUtils2 {
}
