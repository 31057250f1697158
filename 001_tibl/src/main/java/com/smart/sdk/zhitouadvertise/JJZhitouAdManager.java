package com.smart.sdk.zhitouadvertise;

/** The zhitou (direct) ad manager: loads a splash ad for a config. */
public interface JJZhitouAdManager {
}
