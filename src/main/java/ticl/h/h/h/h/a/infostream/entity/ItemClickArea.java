/*
 * String constants for two click-area values, each equal to its own name. The annotation is kept
 * only in source.
 */
package ticl.h.h.h.h.a.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
	String FullscreenBtn = "FullscreenBtn";
	String Others = "Others";
}
