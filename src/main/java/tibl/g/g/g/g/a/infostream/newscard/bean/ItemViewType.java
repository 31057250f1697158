/*
 * Holds the integer view-type codes for news card items, plus two lists that group them; it is a
 * source-retained annotation, so its members serve only as shared constants.
 */
package tibl.g.g.g.g.a.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

/**
 * 卡片Item返回值对应的常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    int ITEM_TYPE_INVALID = -1; // 无效数据
    int ITEM_TYPE_ONLY_TEXT = 1;
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    int ITEM_TYPE_ONLY_IMAGE = 5;
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;
    int ITEM_TYPE_VIDEO = 9;
    int ITEM_TYPE_HOT_WORD = 10; // 热词
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;
    int ITEM_TYPE_FOOTER = 14;
    int ITEM_TYPE_AD_PLACE = -21; // 广告位置标记 占位
    int ITEM_TYPE_ENTRY_PLACE = -22; // 入口标记 占位

    int ITEM_TYPE_FAV_DATE = 103; // 收藏列表日期栏 相当于其他类型的header


    /**
     * Eight image and text layouts, hot words included; the video, footer, placeholder and
     * favourite-date codes are not in it, so a check against this list rejects them.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD,
            ITEM_TYPE_LEFT_IMG_RIGHT_TXT);


    /**
     * Single-element list holding only the video code, kept apart from the image and text group.
     */
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
