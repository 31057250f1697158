package com.smart.sdk.zhitouadvertise.util;

/** Directories of the zhitou SDK. */
public class DirUtils {
}
