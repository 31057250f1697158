/*
 * Optional hook for adding an overlay view on the root; the default supplies none and returns
 * null.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import android.view.View;
import android.view.ViewGroup;

public interface OverlayCustomizer {
    default View provideView(ViewGroup rootView) {
        return null;
    }
}
