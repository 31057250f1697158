package com.smart.sdk.zhitouadvertise.thread;

/** Background task that can be cancelled before it runs. */
public abstract class CancellableTask implements Runnable  {
}
