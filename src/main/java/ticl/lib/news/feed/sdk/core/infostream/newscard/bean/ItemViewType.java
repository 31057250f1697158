package ticl.lib.news.feed.sdk.core.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * Source retention: these constants are plain ints at runtime, and the annotation only marks which
 * ints are card view types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType
{
    /**
     * default invalid Card type defined for irregular Card
     */
    int ITEM_TYPE_INVALID = -1;

    /**
     * Card type defined for text without image
     */
    int ITEM_TYPE_ONLY_TEXT = 1;

    /**
     * Card type defined for text + big image
     */
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;

    /**
     * Card type defined for text + 2 small image
     */
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;

    /**
     * Card type defined for text + 3 small image
     */
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    /**
     * Card type defined for images without text
     */
    int ITEM_TYPE_ONLY_IMAGE = 5;

    /**
     * Card type defined for text at left , image at right
     */
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;

    /**
     * Card type defined for video
     */
    int ITEM_TYPE_VIDEO = 9;

    /**
     * Card type defined for hot word list
     */
    int ITEM_TYPE_HOT_WORD = 10;

    /**
     * Card type defined for image at left , text at right
     */
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    /**
     * Card type defined for no more data hint
     */
    int ITEM_TYPE_FOOTER = 14;

    /**
     * Card type defined ad place
     */
    int ITEM_TYPE_AD_PLACE = -21;

    /**
     * Card type entry place
     */
    int ITEM_TYPE_ENTRY_PLACE = -22;

    /** fav item date line */
    int ITEM_TYPE_FAV_DATE = 103;

    /**
     * View types that count as image/text cards, hot word list included; the video type is kept in
     * its own list below.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD,
            ItemViewType.ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    /**
     * A one-element list, so callers can test video cards the same way they test TYPE_IMG_TXT.
     */
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
