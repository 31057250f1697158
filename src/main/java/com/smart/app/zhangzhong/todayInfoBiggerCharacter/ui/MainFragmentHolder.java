/*
 * Builds a MainFragment without passing its params to it directly. The params go into the shared
 * KeyValueCache under a generated tag, and the fragment receives only that tag. release must be
 * called afterwards to drop the cache entry.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.smart.system.commonlib.KeyValueCache;

public class MainFragmentHolder {
    private final String fragmentTag;
    private MainFragment fragment;


    public MainFragmentHolder(MainFragmentParams mainFragmentParams) {
        // The tag joins a generated view id with the current time. This keeps two holders created
        // in the same millisecond from sharing a key and overwriting each other's params.
        this.fragmentTag = View.generateViewId() + String.valueOf(System.currentTimeMillis());
        KeyValueCache.getInstance().put(fragmentTag, mainFragmentParams);
        this.fragment = MainFragment.newInstance(fragmentTag);
    }

    /**
     * Must be called when done, or the params stay held by the cache.
     */
    public void release() {
        KeyValueCache.getInstance().remove(fragmentTag);
    }

    public Fragment getFragment() {
        return fragment;
    }
}
