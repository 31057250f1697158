package com.smart.sdk.zhitouadvertise.image;

/** Outcome of an image load. */
public interface LoadCallback {
}
