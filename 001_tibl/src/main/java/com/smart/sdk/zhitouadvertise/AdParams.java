package com.smart.sdk.zhitouadvertise;

/** Parameters of a zhitou ad statistics event. */
public class AdParams {
}
