package com.smart.sdk.zhitouadvertise.ad;

/** Preferences of the zhitou SDK: the cached splash ad answer and settings. */
public class AdConfigPrefs {
}
