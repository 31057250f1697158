/*
 * Collects the integer view types of feed list items as constants of a source-retained annotation,
 * where each field is implicitly public static final. Chained +1 and -1 definitions give ONLY_TEXT
 * through LEFT_TEX_RIGHT_IMG the values 1 to 6, HOT_WORD 10, LEFT_IMG_RIGHT_TXT 11 and ENTRY_PLACE
 * -22. Two lists group the codes into an image-text family and a video family.
 */
package ticl.c.c.c.c.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * recycleView ItemViewType
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {

    /**
     * 无效的item
     */
    int ITEM_TYPE_INVALID = -1;

    /**
     * 纯文本
     */
    int ITEM_TYPE_ONLY_TEXT = 0X01;

    /**
     * 标题加大图
     */
    int ITEM_TYPE_TITLE_BIG_IMAGE = ITEM_TYPE_ONLY_TEXT + 1;

    /**
     * 标题加两张图
     */
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = ITEM_TYPE_TITLE_BIG_IMAGE + 1;
    /**
     * 标题加三张图
     */
    int ITEM_TYPE_TITLE_THREE_IMAGE = ITEM_TYPE_TITLE_DOUBLE_IMAGE + 1;
    /**
     * 只有图片
     */
    int ITEM_TYPE_ONLY_IMAGE = ITEM_TYPE_TITLE_THREE_IMAGE + 1;
    /**
     * 左文右图小图
     */
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = ITEM_TYPE_ONLY_IMAGE + 1;

    /**
     * 视频
     */
    int ITEM_TYPE_VIDEO = 9;
    /**
     * 热词
     */
    int ITEM_TYPE_HOT_WORD = ITEM_TYPE_VIDEO + 1;

    /**
     * 左图右文
     */
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = ITEM_TYPE_HOT_WORD + 1;

    /**
     * 列表底部footer
     */
    int ITEM_TYPE_FOOTER = 14;

    /**
     * 广告位
     */
    int ITEM_TYPE_AD_PLACE = -21;

    /**
     * 入口
     */
    int ITEM_TYPE_ENTRY_PLACE = ITEM_TYPE_AD_PLACE - 1;

    /**
     * Belongs to neither list below, and neither do INVALID, FOOTER, AD_PLACE and ENTRY_PLACE.
     */
    int ITEM_TYPE_FAV_DATE = 103;

    /**
     * Holds the eight codes 1 to 6, 10 and 11; VIDEO (9) is kept apart in TYPE_VIDEO.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT
            , ITEM_TYPE_TITLE_BIG_IMAGE
            , ITEM_TYPE_TITLE_DOUBLE_IMAGE
            , ITEM_TYPE_TITLE_THREE_IMAGE
            , ITEM_TYPE_ONLY_IMAGE
            , ITEM_TYPE_LEFT_TEX_RIGHT_IMG
            , ITEM_TYPE_HOT_WORD
            , ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
