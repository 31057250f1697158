package com.smart.sdk.zhitouadvertise.imageload;

/** One image load of the ad media cache. */
public class BitmapLoadHolder {
}
