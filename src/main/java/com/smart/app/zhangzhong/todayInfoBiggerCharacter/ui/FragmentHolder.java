/*
 * Creates a MainFragment without handing it the params object directly: the params go into the
 * shared KeyValueCache under a generated key, and only that key is passed to the fragment.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.smart.system.commonlib.KeyValueCache;

/**
 * 用来获取MainFragment实例，与对应的MainFragmentParams
 */
public class FragmentHolder {
    private final String listenerKey;
    private MainFragment fragment;
    public FragmentHolder(MainFragmentParams params) {
        // Joins a generated view id with the current time, so two holders made in the same
        // millisecond still get different keys.
        listenerKey = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
        KeyValueCache.getInstance().put(listenerKey, params);
        fragment = MainFragment.newInstance(listenerKey);
    }

    /**
     * Drops the cached params; without this call the entry stays in KeyValueCache.
     */
    public void unregisterListener() {
            KeyValueCache.getInstance().remove(listenerKey);
    }

    public Fragment getFragment() {
        return fragment;
    }
}
