package com.smart.sdk.zhitouadvertise.provider;

/** AdProvider of the zhitou splash ads. */
public class SplashAdLoader implements com.smart.sdk.zhitouadvertise.AdProvider  {
}
