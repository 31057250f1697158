/*
 * Host-implemented news source: getDataAsync delivers a channel's items through a callback rather
 * than a return value, and handleClick gets the widget view with the tapped item.
 */
package com.smart.system.infostream;

import android.view.View;

import androidx.annotation.Keep;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.module.newsprovider.NewsData;

import java.util.List;

public interface INewsDataProvider {

    /**
     * 异步获取数据
     *
     * @param channelId 频道Id
     * @param count     新闻条数
     * @param callback  返回回调
     */
    @Keep
    void getDataAsync(String channelId, int count, List<String> whiteIds, ArgRunnable<List<NewsData>> callback);

    /**
     * 处理点击事件
     */
    @Keep
    void handleClick(View widgetView, NewsData newsData);

}
