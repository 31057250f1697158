package com.smart.sdk.zhitouadvertise.support.concurrent;

/** Background executor of the zhitou SDK. */
public class TaskExecutor {
}
