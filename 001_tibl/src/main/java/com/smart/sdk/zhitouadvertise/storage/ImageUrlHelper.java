package com.smart.sdk.zhitouadvertise.storage;

/** Image url to cache file name. */
public class ImageUrlHelper {
}
