/*
 * Source-retained annotation that holds the int codes for news card item view types; negative
 * codes mark invalid, ad and entry slots. Two lists group the codes: TYPE_IMG_TXT holds the eight
 * text and image layouts, and TYPE_VIDEO holds only the video type.
 */
package tibl.g.g.g.g.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.g.g.g.g.infostream.common.util.CommonUtils;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {


    int ITEM_TYPE_INVALID = -1; //有问题的
    int ITEM_TYPE_ONLY_TEXT = 1; //纯文字 1
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2; //大图 2
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;//双图 3
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4; //三小图 4
    int ITEM_TYPE_ONLY_IMAGE = 5;//一小图 5
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6; //左文右图 6
    int ITEM_TYPE_VIDEO = 9;//视频新闻卡 9
    int ITEM_TYPE_HOT_WORD = 10;//热词类 新闻卡 10
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11; //左图右文 11
    int ITEM_TYPE_FOOTER = 14; //footer卡片 14
    int ITEM_TYPE_AD_PLACE = -21; //广告  广告
    int ITEM_TYPE_ENTRY_PLACE = -22; //入口  入口
    int ITEM_TYPE_FAV_DATE = 103;// 收藏日期


    /**
     * Leaves out ITEM_TYPE_VIDEO, ITEM_TYPE_FOOTER, the negative codes and ITEM_TYPE_FAV_DATE.
     */
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);


}
