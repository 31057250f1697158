package com.smart.sdk.zhitouadvertise.image;

/** Image loader. */
public class ImageLoader2 {
}
