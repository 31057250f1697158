/*
 * Keys for extra click data; the ItemClickArea key carries one of the ItemClickArea strings, and
 * the annotation exists only in source.
 */
package com.smart.system.infostream.ui.newscard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    /**
     * {@link com.smart.system.infostream.ui.newscard.ItemClickArea}
     */
    String ItemClickArea = "ItemClickArea";

    String DetailFullscreen = "DetailFullscreen";
}
