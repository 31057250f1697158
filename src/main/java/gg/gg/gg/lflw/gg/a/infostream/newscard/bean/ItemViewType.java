/*
 * Holds the integer view-type codes for news list items, covering card layouts, placeholders, the
 * footer and favorite date headers. It also holds two lists that collect the codes treated as
 * image/text news and as video news. The annotation is kept only in source, so at run time only
 * its constants matter.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.bean;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * NewsCardItem类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {


    int ITEM_TYPE_INVALID = -1;

    int ITEM_TYPE_FOOTER = 14; //页脚

    //---------- 新闻卡片 ----------
    int ITEM_TYPE_ONLY_TEXT = 1; //只有文字
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2; //大图
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3; //双图
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4; //三图
    int ITEM_TYPE_ONLY_IMAGE = 5; //单图
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6; //右侧图
    /**
     * Video is the only card layout code kept out of TYPE_IMG_TXT; it goes in TYPE_VIDEO instead.
     */
    int ITEM_TYPE_VIDEO = 9; //视频
    int ITEM_TYPE_HOT_WORD = 10; //热词
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11; //图+标题

    /**
     * The placeholder codes are negative, unlike the card layout codes; NewsPlaceUtils tags its ad
     * placeholders with this one.
     */
    int ITEM_TYPE_AD_PLACE = -21; //广告位
    int ITEM_TYPE_ENTRY_PLACE = -22; //入口位
    //---------- 新闻卡片 ----------

    int ITEM_TYPE_FAV_DATE = 103; //收藏日期


    //---------- 新闻类型 ----------
    //图文类型新闻
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(
            ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);
    //视频类型新闻
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
    //---------- 新闻类型 ----------

}
