/*
 * String names for the clicked area of an item, retained only in source.
 */
package com.smart.system.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
	String Others = "Others";
	String FullscreenBtn = "FullscreenBtn";
}
