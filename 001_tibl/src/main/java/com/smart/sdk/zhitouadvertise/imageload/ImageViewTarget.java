package com.smart.sdk.zhitouadvertise.imageload;

/** Image view an image load shows into. */
public class ImageViewTarget {
}
