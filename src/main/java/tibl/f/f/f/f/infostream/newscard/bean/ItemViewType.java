/*
 * Integer codes for feed item layouts, plus two lists that group the image/text codes and the
 * video code. The negative codes mark ad, entry and invalid slots rather than content layouts.
 */
package tibl.f.f.f.f.infostream.newscard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * SOURCE retention means the annotation itself is dropped at compile time; only the constant and
 * list fields are available at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {

    //广告位
    int ITEM_TYPE_AD_PLACE = -21;

    int ITEM_TYPE_ENTRY_PLACE = -22;

    int ITEM_TYPE_INVALID = -1;
    //文字
    int ITEM_TYPE_ONLY_TEXT = 1;

    //大图
    int ITEM_TYPE_TITLE_BIG_IMAGE = 2;

    //双列
    int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;

    //三列
    int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    //x个图
    int ITEM_TYPE_ONLY_IMAGE = 5;

    //左文右图
    int ITEM_TYPE_LEFT_TEX_RIGHT_IMG = 6;

    //视频
    int ITEM_TYPE_VIDEO = 9;

    //热词
    int ITEM_TYPE_HOT_WORD = 10;

    //左图右文
    int ITEM_TYPE_LEFT_IMG_RIGHT_TXT = 11;

    int ITEM_TYPE_FOOTER = 14;

    int ITEM_TYPE_FAV_DATE = 103;


    /**
     * Holds the content layout codes 1 to 6, 10 and 11, which leaves out video (9); the codes -21,
     * -22, -1, 14 and 103 are in neither list.
     */
    public static List<Integer> TYPE_IMG_TXT = CommonUtils.asListExcludeNull(ITEM_TYPE_ONLY_TEXT,
            ITEM_TYPE_TITLE_BIG_IMAGE, ITEM_TYPE_TITLE_DOUBLE_IMAGE, ITEM_TYPE_TITLE_THREE_IMAGE, ITEM_TYPE_ONLY_IMAGE, ITEM_TYPE_LEFT_TEX_RIGHT_IMG, ITEM_TYPE_HOT_WORD, ITEM_TYPE_LEFT_IMG_RIGHT_TXT);

    public static List<Integer> TYPE_VIDEO = CommonUtils.asListExcludeNull(ITEM_TYPE_VIDEO);
}
