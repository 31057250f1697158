package com.smart.sdk.zhitouadvertise.imageload;

/** In-memory bitmap cache. */
public class BitmapMemoryCache {
}
