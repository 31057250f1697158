/*
 * Keeps views in insertion order and forwards each pause or resume to all of them in that order.
 * Null is ignored; a view added twice gets every call twice, and one removal drops only its first
 * entry.
 */
package com.smart.system.infostream.ui.newscard;

import com.smart.system.infostream.ui.widget.LifecycleView;

import java.util.ArrayList;

public class LifecycleViewManager {

    final String TAG;

    private ArrayList<LifecycleView> mLifecycleViews = new ArrayList<>();

    public LifecycleViewManager(String tag) {
        TAG = tag;
    }

    public void addLifecycleView(LifecycleView lifecycleView) {
        if (lifecycleView != null) {
            mLifecycleViews.add(lifecycleView);
        }
    }

    public void handleOnPause() {
        for (int i = 0; i < mLifecycleViews.size(); i++) {
            mLifecycleViews.get(i).onPause();
        }
    }

    public void handleOnResume() {
        for (int i = 0; i < mLifecycleViews.size(); i++) {
            mLifecycleViews.get(i).onResume();
        }
    }

    public void removedLifecycleView(LifecycleView lifecycleView) {
        if (lifecycleView != null) {
            mLifecycleViews.remove(lifecycleView);
        }
    }
}
