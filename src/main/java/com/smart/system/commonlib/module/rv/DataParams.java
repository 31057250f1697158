package com.smart.system.commonlib.module.rv;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.data.CustomMap;

/**
 * Request parameters with a typed value, an int type and optional string-keyed extras.
 */
public class DataParams<T> {
  private Object key; // 唯一的 key

  private T value;
  private int type;
  private CustomMap extras;

  public DataParams(T value, int type) {
    this.value = value;
    this.type = type;
  }

  public Object getKey() {
    return key;
  }

  public T getValue() {
    return value;
  }

  public int getType() {
    return type;
  }

  /**
   * 获取扩展参数
   *
   * @param key 键值
   * @return 扩展参数，可能为 null
   */
  @Nullable
  public final Object getExtra(String key) {
    // Extras are created lazily; until something is put, every lookup gives null.
    if (extras != null) {
      return extras.getValue(key);
    }
    return null;
  }

  /**
   * 设置扩展参数
   *
   * @param key      键值
   * @param extraObj 扩展参数值
   */
  public DataParams<T> putExtra(String key, Object extraObj) {
    if (extras == null) {
      extras = new CustomMap();
    }

    extras.putValue(key, extraObj);
    // Returns itself, so calls can be chained.
    return this;
  }

  /**
   * 添加一个key值，用于标识该数据源
   *
   * @param key 数据源 key 值
   */
  public void setKey(Object key) {
    this.key = key;
  }
}
