package com.smart.sdk.weather.ui;

import com.smart.system.commonlib.module.rv.DataParams;

/**
 * Pairs a payload with its MyAdapter.ViewType code, which is read back through getType.
 */
public class DataItem<T> extends DataParams<T> {

    public DataItem(T data, int type) {
        super(data, type);
    }

    /** The item's data (the value it was made with). */
    public T getData() {
        return getValue();
    }

}
