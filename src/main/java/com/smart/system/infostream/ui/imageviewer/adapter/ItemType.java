/*
 * Integer view-type constants for viewer items. The annotation is kept only in source, so it
 * serves only to check int values at compile time.
 */
package com.smart.system.infostream.ui.imageviewer.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {

    int UNKNOWN = -1;
    int PHOTO = 1;
    int SUBSAMPLING = 2;
    int VIDEO = 3;
}
