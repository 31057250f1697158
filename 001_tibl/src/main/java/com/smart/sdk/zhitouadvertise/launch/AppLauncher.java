package com.smart.sdk.zhitouadvertise.launch;

/** App checks of a zhitou ad. */
public class AppLauncher {
}
