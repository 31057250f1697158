/*
 * Cache slot pairing a key with its data, plus flags used by RvDataReusableHelper: recyclable
 * marks the slot as free for eviction, and requesting with the callback list lets several callers
 * wait on one asynchronous load.
 */
package com.smart.system.commonlib.module.rv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReusableBean<R> {
  private final Object key;// 用于资源保存的 key
  private R data;// 保存的数据

  private boolean recyclable = false;// 是否可回收，默认为 false

  private boolean requesting = false;// 用于获取数据时标识操作，若为 true 说明正在发送异步请求，避免多次重复发送请求
  private List<ReuseCallback<R>> callbacks = new ArrayList<>();// 回调结果，可能会有多个回调

  public ReusableBean(@NonNull Object key, R data) {
    this.key = key;
    this.data = data;
  }

  public void addCallback(ReuseCallback<R> callback) {
    CommonUtils.addIfAbsent(callbacks, callback);
  }

  public void clearCallbacks() {
    this.callbacks.clear();
  }

  /**
   * Returns the live list, not a copy; the helper copies it before iterating.
   */
  public List<ReuseCallback<R>> getCallbacks() {
    return callbacks;
  }

  @Nullable
  public R getData() {
    return data;
  }

  public Object getKey() {
    return key;
  }

  public boolean isRecyclable() {
    return recyclable;
  }

  public boolean isRequesting() {
    return requesting;
  }

  public void setRecyclable(boolean recyclable) {
    this.recyclable = recyclable;
  }

  /**
   * Null is allowed, and the helper leaves data null while a load is pending or after it returned
   * null.
   */
  public void setData(@Nullable R data) {
    this.data = data;
  }

  public void setRequesting(boolean requesting) {
    this.requesting = requesting;
  }

  @Override
  public String toString() {
    // Prints the recyclable flag under the label canRecycle.
    return "ReusableBean{" +
        "key=" + key +
        ", data=" + data +
        ", canRecycle=" + recyclable +
        ", requesting=" + requesting +
        ", callbacks=" + callbacks +
        '}';
  }
}
