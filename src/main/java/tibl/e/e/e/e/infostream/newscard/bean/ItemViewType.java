/*
 * Integer codes for the view types a news feed item can take. They are declared as fields of a
 * source-retained annotation type, so each is implicitly public, static and final. Two lists group
 * the codes: one holds the image and text layouts, including the hot word type, and the other
 * holds video. The invalid, ad place, entry place, footer and favourite date codes are in neither
 * list.
 */
package tibl.e.e.e.e.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.e.e.e.e.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    /**
     * 非法类型
     */
    int ITEM_TYPE_INVALID = -1;

    /**
     * 广告位
     */
    int ITEM_TYPE_AD_PLACE = -21;

    /**
     * 入口位
     */
    int ITEM_TYPE_ENTRY_PLACE = -22;

    /**
     * 视频
     */
    int ITEM_TYPE_VIDEO = 9;

    /**
     * 底部
     */
    int ITEM_TYPE_FOOTER = 14;

    /**
     * 热词，搜索关键字
     */
    int ITEM_TYPE_HOT_WORD = 10;


    /**
     * 纯文本
     */
    int ITEM_TYPE_ONLY_TEXT = 1;

    /**
     * 图片整版
     */
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;

    /**
     * 图片两版
     */
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;

    /**
     * 图片三版
     */
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    /**
     * 纯图片
     */
    int ITEM_TYPE_ONLY_IMAGE = 5;

    /**
     * 左文右图
     */
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;

    /**
     * 左图右文
     */
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    /**
     * 收藏时间
     */
    int ITEM_TYPE_FAV_DATE = 103;

    //　图文流显示类型
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    /**
     * Holds only the video code, so a video item never matches the image and text list above.
     */
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);

}
