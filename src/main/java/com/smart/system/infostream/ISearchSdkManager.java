/*
 * Search SDK entry point that delivers hot search terms through a non-null callback and takes the
 * configuration bean the search SDK uses.
 */
package com.smart.system.infostream;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchConfigBean;

import java.util.List;

@InfoSdkApi
public interface ISearchSdkManager {

    /**
     * 异步获取热搜词信息
     */
    boolean getHotInfosAsync(@NonNull ArgRunnable<List<HotInfo>> callback);

    /**
     * 配置搜索sdk使用的配置信息
     */
    void setSearchConfigBean(SearchConfigBean searchConfigBean);
}
