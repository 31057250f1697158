package com.smart.system.infostream.entity;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时信息
 */
public class BaseNewsTempData {
    private Map<String, Object> mExtras = null;

    @NonNull
    public Map<String, Object> getExtras() {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        return mExtras;
    }

    /**
     * The map is created on first use. A repeated key replaces the earlier value.
     */
    public void putExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        mExtras.put(key, value);
    }

}
