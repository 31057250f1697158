/*
 * Two string keys, ItemClickArea and DetailFullscreen, each equal to its own name. The annotation
 * is dropped after compilation.
 */
package ticl.h.h.h.h.a.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
	String ItemClickArea = "ItemClickArea";
	String DetailFullscreen = "DetailFullscreen";
}
