package com.smart.sdk.zhitouadvertise.imageload;

/** Outcome of an image load. */
public interface LoadListener {
}
