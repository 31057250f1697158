package com.smart.sdk.zhitouadvertise.ad;

/** The zhitou ads kept on the device, with their exposure counts. */
public class AdDataManager {
}
