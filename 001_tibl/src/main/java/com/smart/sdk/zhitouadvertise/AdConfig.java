package com.smart.sdk.zhitouadvertise;

/** Request of a zhitou splash ad: its size. */
public class AdConfig {
}
