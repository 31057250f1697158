package com.smart.sdk.zhitouadvertise;

/** Parameters of a zhitou ad event. */
public class AdParamMap extends java.util.HashMap<String, String>  {
}
