/*
 * Integer constants that tag feed item layouts, kept only at source level, with two lists that
 * group them. Positive values name content card layouts, and negative values mark ad and entry
 * slots. TYPE_VIDEO holds the video value alone. TYPE_IMG_TXT holds the text, image, hot word and
 * mixed text-image layouts.
 */
package ticl.h.h.h.h.a.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    /**
     * -1 sits apart from every layout value and from the negative slot values -21 and -22.
     */
    int ITEM_TYPE_INVALID = -1;

    int ITEM_TYPE_ONLY_TEXT = 1;
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    int ITEM_TYPE_ONLY_IMAGE = 5;
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;

    int ITEM_TYPE_VIDEO = 9;
    int ITEM_TYPE_HOT_WORD = 10;
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    int ITEM_TYPE_FOOTER = 14;
    int ITEM_TYPE_FAV_DATE = 103;

    //>> 广告位置
    int ITEM_TYPE_AD_PLACE = -21;
    int ITEM_TYPE_ENTRY_PLACE = -22;

    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(
            ITEM_TYPE_VIDEO);

    /**
     * Video, footer and fav-date values are left out of this group, so membership here separates
     * image-text cards from everything else.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(
            ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT
    );
}
