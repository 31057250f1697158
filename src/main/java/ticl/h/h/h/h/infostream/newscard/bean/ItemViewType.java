/*
 * Defines the integer codes for each list item layout and an @IntDef annotation that lets lint
 * accept only these codes where an item type is expected; SOURCE retention means the check happens
 * at build time and is gone at runtime. It also groups the codes into lists for image-and-text
 * layouts and video layouts.
 */
package ticl.h.h.h.h.infostream.newscard.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

/**
 * 列表中每个item样式
 * 清理逻辑：不涉及样式合并的，最好按原来的标号，保证代码不乱
 */
@IntDef({ItemViewType.ITEM_TYPE_INVALID, ItemViewType.ITEM_TYPE_ONLY_TEXT, ItemViewType.ITEM_TYPE_TITLE_BIG_IMAGE
        , ItemViewType.ITEM_TYPE_TITLE_DOUBLE_IMAGE, ItemViewType.ITEM_TYPE_TITLE_THREE_IMAGE
        , ItemViewType.ITEM_TYPE_ONLY_IMAGE, ItemViewType.ITEM_TYPE_LEFT_TEX_RIGHT_IMG
        , ItemViewType.ITEM_TYPE_HOT_WORD, ItemViewType.ITEM_TYPE_LEFT_IMG_RIGHT_TXT, ItemViewType.ITEM_TYPE_VIDEO
        , ItemViewType.ITEM_TYPE_FOOTER, ItemViewType.ITEM_TYPE_FAV_DATE, ItemViewType.ITEM_TYPE_AD_PLACE
        , ItemViewType.ITEM_TYPE_ENTRY_PLACE})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {
    int ITEM_TYPE_INVALID = -1;
    int ITEM_TYPE_ONLY_TEXT = 1; //只有文字
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2; //文字模式底部一张宽图
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3; //文字模式底部两张小图
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4; //文字模式底部三张小图
    int ITEM_TYPE_ONLY_IMAGE = 5; //图片模式1
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6; //左文右图
    // Numbers do not follow declaration order: video is 9 but declared after 10 and 11.
    int ITEM_TYPE_HOT_WORD = 10; //热词
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11; //左图右文(左小图右纯文本)
    int ITEM_TYPE_VIDEO = 9; //视频模式
    int ITEM_TYPE_FOOTER = 14; //底部刷新栏
    int ITEM_TYPE_FAV_DATE = 103;
    // Interface fields are implicitly static final, so this list of eight text and image layouts
    // is built once.
    List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT, ITEM_TYPE_TITLE_BIG_IMAGE,
            ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE,
            ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);

    // Negative codes mark non-content slots, kept apart from positive content layouts.
    int ITEM_TYPE_AD_PLACE = -21; //广告位
    int ITEM_TYPE_ENTRY_PLACE = -22; //频道入口位
}
