/*
 * Int constants naming list item view types, plus two lists that group the text/image layouts and
 * the video layout so a type can be tested by membership. The annotation uses SOURCE retention, so
 * it is not kept in class files, while its constants stay usable in code.
 */
package tibl.d.d.d.d.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * 用于区分不同类型视图的数据类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {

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

    /**
     * These two negative values are kept apart from the positive content types and belong to
     * neither list below.
     */
    int ITEM_TYPE_AD_PLACE = -21;
    int ITEM_TYPE_ENTRY_PLACE = -22;

    /**
     * Holds the text and image layouts: values 1 to 6, 10 and 11. Video (9), footer (14), 103 and
     * the negative types are left out.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(new Integer[]{
            ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT});

    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(new Integer[]{
            ITEM_TYPE_VIDEO});

}
