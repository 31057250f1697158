package com.smart.system.infostream.newscard.bean;

import com.smart.system.infostream.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 每个 position 对应的 UI 布局类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    //无效
    int ITEM_TYPE_INVALID = -1;
    //只有标题
    int ITEM_TYPE_ONLY_TEXT = 1;
    //大图文章
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    //两图文章
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    //三图文章
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    //纯图片
    int ITEM_TYPE_ONLY_IMAGE = 5;
    //左文右图的文章
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;
    //视频类型
    int ITEM_TYPE_VIDEO = 9;
    //关键词
    int ITEM_TYPE_HOT_WORD = 10;
    //左图右文，无摘要
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;
    //底部加载更多
    int ITEM_TYPE_FOOTER = 14;
    //广告
    int ITEM_TYPE_AD_PLACE = -21;
    //广点通入口
    int ITEM_TYPE_ENTRY_PLACE = -22;

    //日期类型
    int ITEM_TYPE_FAV_DATE = 103;

    //图文类型
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(
            ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE,
            ITEM_TYPE_TITLE_THREE_IMAGE,
            ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG,
            ITEM_TYPE_HOT_WORD,
            ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    //视频类型
    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
