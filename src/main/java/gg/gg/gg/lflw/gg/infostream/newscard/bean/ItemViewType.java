/*
 * Holds the int codes that tag each feed row's layout, plus two lists that group the text/image
 * layouts and the video layout. NewsPlaceUtils tags its placeholder ads with ITEM_TYPE_AD_PLACE.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.bean;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * SOURCE retention drops the annotation after compilation. Fields of an annotation type are
 * implicitly public static final, so the codes and lists stay usable as constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    int ITEM_TYPE_INVALID = -1;

    int ITEM_TYPE_FOOTER = 14;

    //纯文字
    int ITEM_TYPE_ONLY_TEXT = 1;
    //单大图
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    //双图
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    //三图
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    //纯图
    int ITEM_TYPE_ONLY_IMAGE = 5;
    //左文右图
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;

    //视频
    int ITEM_TYPE_VIDEO = 9;

    //话题
    int ITEM_TYPE_HOT_WORD = 10;

    //左图右文
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    //广告模板
    int ITEM_TYPE_AD_PLACE = -21;
    //入口模板
    int ITEM_TYPE_ENTRY_PLACE = -22;

    //日期
    int ITEM_TYPE_FAV_DATE = 103;

    //资讯类型
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(new Integer[]{
            ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD,
            ITEM_TYPE_LEFT_IMG_RIGHT_TXT});

    //视频类型
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(new Integer[]{
            ITEM_TYPE_VIDEO});

}
