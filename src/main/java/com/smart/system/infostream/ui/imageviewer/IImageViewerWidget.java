package com.smart.system.infostream.ui.imageviewer;

import android.view.View;

/**
 * An image viewer shown in a container.
 */
public interface IImageViewerWidget {

    /** Index of the photo on screen. */
    int getCurrentPosition();

    /** The viewer's root view. */
    View getView();

    /** Removes the viewer from its container. */
    void close();
}
