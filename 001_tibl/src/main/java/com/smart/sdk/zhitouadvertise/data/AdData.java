package com.smart.sdk.zhitouadvertise.data;

/** A zhitou ad as the launch helpers see it. */
public class AdData {
}
