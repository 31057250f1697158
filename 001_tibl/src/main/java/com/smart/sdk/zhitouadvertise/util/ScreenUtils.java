package com.smart.sdk.zhitouadvertise.util;

/** Screen size. */
public class ScreenUtils {
}
