/*
 * Same meanings for 0 to 2 as NewsAdType, plus 3 for the GDT download variant; this is a plain
 * enumeration, not combinable flags.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
		NewsApiFlag.CONTENT,
		NewsApiFlag.AD,
		NewsApiFlag.AD_APP_DOWNLOAD,
		NewsApiFlag.AD_APP_DOWNLOAD_GDT
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsApiFlag {
	int CONTENT = 0; //文章
	int AD = 1; //广告
	int AD_APP_DOWNLOAD = 2; //广告 下载类
	int AD_APP_DOWNLOAD_GDT = 3; //广告 下载类 广点通SDK
}
