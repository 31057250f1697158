/*
 * Declares int codes for feed item view types as constants of a source-retained annotation.
 * Negative codes cover the invalid, ad-slot and entry-slot cases. Two lists group the codes
 * treated as image-text ads and as video ads.
 */
package tibl.d.d.d.d.a.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    int ITEM_TYPE_INVALID = -1;
    int ITEM_TYPE_AD_PLACE = -21;
    int ITEM_TYPE_ENTRY_PLACE = -22;

    int ITEM_TYPE_ONLY_TEXT = 1;
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    int ITEM_TYPE_ONLY_IMAGE = 5;
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;
    int ITEM_TYPE_VIDEO = 9;
    int ITEM_TYPE_HOT_WORD = 10;
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;
    /**
     * Neither this code nor ITEM_TYPE_FOOTER is included in TYPE_IMG_TXT or TYPE_VIDEO, so checks
     * against those lists never match them.
     */
    int ITEM_TYPE_FAV_DATE = 103;
    int ITEM_TYPE_FOOTER = 14;

    //广告图文：含单图，多图，文字，HotWord
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG,ITEM_TYPE_HOT_WORD,ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    //广告视频
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
