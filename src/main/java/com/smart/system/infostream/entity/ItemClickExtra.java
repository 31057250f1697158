/*
 * String keys for extra click details; the annotation itself is discarded after compilation.
 */
package com.smart.system.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc: 点击一条资讯时的其他信息
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
	String DetailFullscreen = "DetailFullscreen";
	String ItemClickArea = "ItemClickArea";
}
