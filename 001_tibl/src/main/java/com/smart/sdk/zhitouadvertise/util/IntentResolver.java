package com.smart.sdk.zhitouadvertise.util;

/** App and intent helpers of the zhitou SDK. */
public class IntentResolver {
}
