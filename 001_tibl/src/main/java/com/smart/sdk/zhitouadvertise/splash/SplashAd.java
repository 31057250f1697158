package com.smart.sdk.zhitouadvertise.splash;

/** A loaded zhitou splash ad. */
public class SplashAd {
}
