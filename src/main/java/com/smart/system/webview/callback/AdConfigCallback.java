package com.smart.system.webview.callback;

import com.smart.system.webview.bean.AdPlacementDataBean;

import java.util.List;
import java.util.Map;

/**
 * 广告相关内部接口回调
 */
public interface AdConfigCallback {
    /**
     * 广告位数据接口返回成功
     * @param map
     */
    void onConfigResponseSuccess(Map<String, List<AdPlacementDataBean>> map);

    /**
     * 广告位数据返回失败
     * @param e
     */
    void onConfigResponseFailed(Exception e);
}
