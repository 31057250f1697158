package com.smart.system.indicator.buildins.commonnavigator.titles.badge;

/**
 * Anchor values for placing a badge; the CONTENT_ values measure from the inner content rather
 * than the whole control, and the EDGE_ values center the badge on a border line.
 */
public enum BadgeAnchor {
    LEFT,   //锚在控件的左边
    TOP,    //锚在控件的上边
    RIGHT,  //锚在控件的右边
    BOTTOM, //锚在控件的下边
    CONTENT_LEFT,   //锚在内部content的左边
    CONTENT_TOP,    //锚在内部content的上边
    CONTENT_RIGHT,  //锚在内部content的右边
    CONTENT_BOTTOM, //锚在内部content的下边
    CENTER_X,   //锚在控件的中心水平方向
    CENTER_Y,   //锚在控件的中心垂直方向

    /**
     * 使用下面的 badge，将出现在控件的边缘上
     */
    LEFT_EDGE_CENTER_X,     //锚在控件边缘的中心X，即控件最左边垂直方向的正中间位置
    TOP_EDGE_CENTER_Y,      //锚在控件边缘的中心Y，即控件最上面水平方向的正中间位置
    RIGHT_EDGE_CENTER_X,    //锚在控件边缘的中心X，即控件最右边垂直方向的正中间位置
    BOTTOM_EDGE_CENTER_Y,   //锚在控件边缘的中心Y，即控件最下面水平方向的正中间位置
}
