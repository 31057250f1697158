/*
 * Declares the integer codes that name news-feed item layouts as a source-only annotation type. It
 * also builds two lists that group the image/text layouts and the video layout for membership
 * checks.
 */
package tibl.sdk.core.lib.module.app.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    int ITEM_TYPE_INVALID = -1;

    int ITEM_TYPE_ONLY_TEXT = 1;

    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;

    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;

    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    int ITEM_TYPE_ONLY_IMAGE = 5;

    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6; // 左文字右图片

    // 视频
    int ITEM_TYPE_VIDEO = 9;

    //热词
    int ITEM_TYPE_HOT_WORD = 10;

    // 左图片右文字
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    int ITEM_TYPE_FAV_DATE = 103;

    // 底部UI
    int ITEM_TYPE_FOOTER = 14;

    /**
     * The ad and entry placeholder codes are negative, like ITEM_TYPE_INVALID. This keeps them
     * apart from the positive content layouts.
     */
    int ITEM_TYPE_AD_PLACE = -21;

    int ITEM_TYPE_ENTRY_PLACE = -22;

    /**
     * Holds the text, image, hot-word and mixed layouts. Video, footer, favourite-date and the
     * negative placeholder codes are left out.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(
            ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD,
            ITEM_TYPE_LEFT_IMG_RIGHT_TXT
    );

    // 视频
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
