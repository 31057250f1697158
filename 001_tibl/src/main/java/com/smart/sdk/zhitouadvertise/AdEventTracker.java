package com.smart.sdk.zhitouadvertise;

/** Reports zhitou ad events through the host's stat agent. */
public class AdEventTracker {
}
