package com.smart.system.commonlib.reusable;

/**
 * Result callback for ReusableDataCache. Returning true means the data was consumed, and only then
 * does the cache keep it. The default returns false.
 */
public class DataCallback<R> {

    /**
     * 获取结果回调
     * @param key
     * @param data
     * @return 已被使用
     */
    public boolean call(Object key, R data) {
        return false;
    }
}
