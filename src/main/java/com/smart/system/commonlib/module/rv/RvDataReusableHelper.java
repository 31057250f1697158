/*
 * Keeps a list of keyed ReusableBean slots so a value built for a key is handed back instead of
 * rebuilt. getData looks up a slot by key and otherwise creates one, either synchronously through
 * newData or asynchronously with callbacks. recycle marks a slot evictable, and destroyRecycled
 * frees the oldest evictable slots beyond the limit. After destroy() the asynchronous getData
 * returns early.
 */
package com.smart.system.commonlib.module.rv;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.util.Logger;

import java.util.ArrayList;

public abstract class RvDataReusableHelper<T, R> {
  protected String TAG = "RvDataReusableHelper";

  private int mMaxCount = Integer.MAX_VALUE;// 最大缓存数据个数，默认无限制

  private boolean mIsDestroyed = false;// 是否已经释放了所有数据
  private ArrayList<ReusableBean<R>> mData = new ArrayList<>();

  public RvDataReusableHelper() {
    this(Integer.MAX_VALUE);
  }

  public RvDataReusableHelper(int maxCount) {
    // Zero or negative maxCount means no limit; for example, 0 becomes Integer.MAX_VALUE.
    mMaxCount = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
  }

  /**
   * The default synchronous builder returns null, so without an override the synchronous getData
   * stores and returns null.
   */
  protected R newData(Context context, T params, Object key) {
    return null;
  }

  protected abstract void destroy(@NonNull R value);

  protected abstract void newData(Context context, T params, Object key, FnRunnable<R> fnRunnable);

  public void destroy() {
    Logger.debug(TAG, "destroy 缓存剩余：" + mData.size());
    mIsDestroyed = true;
    // Frees every non-null value before clearing the list; the flag set above makes pending async
    // results skip caching.
    for (int i = mData.size() - 1; i >= 0; i--) {
      ReusableBean<R> remove = mData.get(i);
      if (remove.getData() != null) {
        destroy(remove.getData());
      }
    }
    mData.clear();
  }

  private void destroyRecycled() {
    if (mMaxCount == Integer.MAX_VALUE || mMaxCount == 0) return;

    final int length = mData.size();
    Logger.info(TAG, "destroyRecycled <start> 缓存剩余：%d", mData.size());
    int countRecyclable = 0;// 可回收数据的个数
    // Walks from newest to oldest, so the newest mMaxCount recyclable slots survive; for example,
    // with a limit of 2 and recyclable slots at 0, 2 and 3, only index 0 is removed. Walking
    // backward keeps lower indices valid after each remove.
    for (int i = length - 1; i >= 0; i--) {
      ReusableBean<R> remove = mData.get(i);
      if (remove.isRecyclable()) {
        countRecyclable++;
        if (countRecyclable > mMaxCount) {
          mData.remove(i);
          Logger.info(TAG, "destroyRecycled 释放资源：%s", remove);
          if (remove.getData() != null) {
            destroy(remove.getData());
          }
        }
      }
    }
    Logger.info(TAG, "destroyRecycled <end> 缓存剩余：%d", mData.size());
  }

  public R getData(Context context, T params, Object key) {
    ReusableBean<R> reusableBean = findDataByKey(key);
    Logger.info(TAG, "getData params:%s, key:%s, 缓存数据:%s", params, Integer.toHexString(key.hashCode()), reusableBean);
    if (reusableBean != null) {
      reusableBean.setRecyclable(false);
      return reusableBean.getData();
    }

    // 没有可复用的数据，需要新生成
    R data = newData(context, params, key);

    mData.add(new ReusableBean<>(key, data));

    destroyRecycled();

    return data;
  }

  private ReusableBean<R> findDataByKey(Object key) {
    for (int i = mData.size() - 1; i >= 0; i--) {
      ReusableBean<R> dataItem = mData.get(i);
      // Keys match by identity, not equals, so an equal but distinct key object misses the cache.
      if (dataItem.getKey() == key) {
        return dataItem;
      }
    }
    return null;
  }

  public void recycle(Object key) {
    ReusableBean<R> dataItem = findDataByKey(key);
    if (dataItem != null) {
      dataItem.setRecyclable(true);
    }
  }

  /**
   * 异步获取的数据
   *
   * @param context  上下文
   * @param params   参数
   * @param key      保存的 key, 用于回收
   * @param callback 回调，结果通知
   */
  public void getData(Context context, T params, final Object key, final ReuseCallback<R> callback) {
    // After destroy the callback is never invoked.
    if (mIsDestroyed) {
      Logger.debug(TAG, "getValue isDestroyed % return");
      return;
    }

    ReusableBean<R> bean = findDataByKey(key);
    Logger.info(TAG, "getData params:%s, key:%s, 缓存数据:%s", params, Integer.toHexString(key.hashCode()), bean);
    if (bean != null) {
      bean.setRecyclable(false);
      // Null data means a load is still pending or an earlier load returned null, so the caller
      // joins or restarts the load below.
      if (bean.getData() != null) {
        if (callback != null) {
          callback.call(key, bean.getData());
        }
        return;
      }
    } else {
      bean = new ReusableBean(key, null);
      mData.add(bean);
    }

    bean.addCallback(callback);
    // Only the first caller starts a load; later callers just wait in the callback list.
    if (bean.isRequesting()) return;

    bean.setRequesting(true);

    final ReusableBean<R> captured = bean;
    newData(context, params, key, new FnRunnable<R>() {
      @Override
      public void call(@Nullable R r) {
        // Cleared first so a later getData can start a new load, for example after a null result.
        captured.setRequesting(false);
        if (!mIsDestroyed) {
          // 复制一份回调列表再遍历
          ArrayList<ReuseCallback<R>> temp = new ArrayList<>(captured.getCallbacks());
          for (int i = 0; i < temp.size(); i++) {
            temp.get(i).call(key, r);
          }
          temp.clear();
          // 结果为空时不保存
          if (r != null) {
            captured.setData(r);
            destroyRecycled();
          }
        }
        // Callbacks are dropped even when destroyed, releasing their references; a null result
        // leaves the slot empty, so the next getData for this key loads again.
        captured.clearCallbacks();
      }
    });
  }
}
