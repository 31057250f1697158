package com.smart.sdk.zhitouadvertise.image;

/** Where a loaded image is shown. */
public class DisplayTarget {
}
