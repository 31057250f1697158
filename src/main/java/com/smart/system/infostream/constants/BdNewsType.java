/*
 * String annotation listing the allowed content-type strings; it exists only at compile time, so
 * values at run time are plain Strings and must be compared with equals.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
		BdNewsType.CONTENT_TYPE_AD,
		BdNewsType.CONTENT_TYPE_NEWS,
		BdNewsType.CONTENT_TYPE_VIDEO,
		BdNewsType.CONTENT_TYPE_IMAGE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface BdNewsType {
	String CONTENT_TYPE_AD = "ad";//广告 同时也是独占属性，单文档没有普通文章/图集/视频特征时，认为是独占广告文档
	String CONTENT_TYPE_NEWS = "news";//新闻 图文混合
	String CONTENT_TYPE_VIDEO = "video";//视频
	String CONTENT_TYPE_IMAGE = "image";//图集
}
