package com.smart.sdk.zhitouadvertise.net.service;

/** Zhitou server requests. */
public class SplashAdService {
}
