/*
 * Source-only int annotation marking an item as content (0), an ad (1) or a download ad (2);
 * without flag = true only one value at a time is accepted.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
		NewsAdType.content,
		NewsAdType.ad,
		NewsAdType.downloadAppAd, //下载类广告
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsAdType {
	int content = 0; //文章
	int ad = 1; //广告
	int downloadAppAd = 2; //广告 下载类
}
