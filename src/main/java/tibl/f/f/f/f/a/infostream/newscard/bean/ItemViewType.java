/*
 * Integer codes for the layout kinds of feed items, declared in a source-retained annotation so
 * the constants can serve as view-type ids, plus two lists that group those codes into
 * image-and-text layouts and video layouts.
 */
package tibl.f.f.f.f.a.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    // 非法类型
    int ITEM_TYPE_INVALID = -1;
    /** 仅文字 */
    int ITEM_TYPE_ONLY_TEXT = 1;
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2; //标题+大图
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;//标题+双图
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;//标题+三小图
    int ITEM_TYPE_ONLY_IMAGE = 5;//仅大图
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;
    int ITEM_TYPE_HOT_WORD = 10;//象似热卖
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;//左图右文
    int ITEM_TYPE_VIDEO = 9;//视频类型

    int ITEM_TYPE_FOOTER = 14;
    int ITEM_TYPE_FAV_DATE = 103;
    int ITEM_TYPE_AD_PLACE = -21; //广告占位
    int ITEM_TYPE_ENTRY_PLACE = -22; //入口占位

    /**
     * Holds the eight text or image layouts, including hot-word type 10; video, footer,
     * favourite-date and the negative placeholder types belong to neither list.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
