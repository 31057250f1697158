package com.smart.sdk.zhitouadvertise.thread;

/** Runs zhitou background tasks. */
public class TaskDispatcher {
}
