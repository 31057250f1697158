/*
 * Two callbacks for views that react to a host resuming or pausing.
 */
package com.smart.system.infostream.ui.widget;

public interface LifecycleView {

    void onResume();

    void onPause();
}
