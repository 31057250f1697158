package com.smart.sdk.zhitouadvertise.imageload;

/** Runs image loads. */
public class ImageLoadManager {
}
