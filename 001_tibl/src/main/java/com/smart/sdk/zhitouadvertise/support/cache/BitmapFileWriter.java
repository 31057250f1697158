package com.smart.sdk.zhitouadvertise.support.cache;

/** Writes bitmaps to files. */
public class BitmapFileWriter {
}
