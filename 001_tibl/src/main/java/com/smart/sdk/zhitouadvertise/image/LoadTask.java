package com.smart.sdk.zhitouadvertise.image;

/** One image load of ImageLoader3. */
public class LoadTask {
}
