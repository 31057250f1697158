/*
 * Source-retained annotation holding string labels for what triggered a load: undefined, bottom
 * load-more, or pull-down top refresh.
 */
package com.smart.system.infostream.ui.newscard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RefreshType {
    String UNDEFINED = "undefined";
    String BOTTOM_LOAD = "bottom_load"; // 上拉显示第二页数据，属于加载更多，而不是重新刷新
    String TOP_REFRESH = "top_refresh"; // 下拉刷新
}
