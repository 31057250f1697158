package com.smart.sdk.zhitouadvertise.imageload;

/** Blurs bitmaps. */
public class BitmapBlur {
}
