/*
 * Source-only int annotation for an item's content kind: image-text 0, video 1, video card 3,
 * novel 101; values 2 and 4 to 100 are unused.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
		NewsType.NEWS_IMGTXT,
		NewsType.NEWS_VIDEO,
		NewsType.VIDEO_CARD,
		NewsType.NOVEL
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsType {
	int NEWS_IMGTXT = 0; //图文
	int NEWS_VIDEO = 1; //视频
	int VIDEO_CARD = 3; //视频卡片
	int NOVEL = 101; //小说
}
