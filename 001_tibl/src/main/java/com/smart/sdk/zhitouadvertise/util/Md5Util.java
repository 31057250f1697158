package com.smart.sdk.zhitouadvertise.util;

/** MD5 of texts. */
public class Md5Util {
}
