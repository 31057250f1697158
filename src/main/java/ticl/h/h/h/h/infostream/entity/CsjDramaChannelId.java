package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 穿山甲短剧频道,对应频道Id如下：
 */

@StringDef({CsjDramaChannelId.ONLY_DRAMA, CsjDramaChannelId.VIDEO_DRAMA})
@Retention(RetentionPolicy.SOURCE)
public @interface CsjDramaChannelId {
    //正常模式
    String ONLY_DRAMA = "only_drama";
    //图文视频混点
    String VIDEO_DRAMA = "video_drama";
}
