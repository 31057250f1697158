package com.smart.system.webview.umeng;

/**
 * 友盟统计event id
 */
public class UmEventId {

    //////////////////////////////////////////////////////////////////////////////////////////////
    // 广告相关事件
    //////////////////////////////////////////////////////////////////////////////////////////////

    // 广告加载成功
    public static final String EVENT_AD_PLACEMENT = "smart_webplus_ad_placement";

    // 网页下载
    public static final String EVENT_WEBVIEW_DOWNLOAD = "smart_webplus_web_download";

    // 长网直接启动
    public static final String EVENT_WEBVIEW_PULL_UP = "smart_webplus_web_pull_up";

    // 长网展示
    public static final String EVENT_WEBVIEW_EXPOSURE = "smart_webplus_web_exposure";

    // 请求广告结果
    public static final String EVENT_REQUEST_AD = "smart_webplus_ad_placement_load_result";

    // 关闭广告
    public static final String EVENT_CLOSE_AD = "smart_webplus_ad_placement_close";

    // 曝光广告
    public static final String EVENT_EXPOSURE_AD = "smart_webplus_ad_placement_exposure";

    // 点击广告
    public static final String EVENT_AD_CLICK = "smart_webplus_ad_placement_click";

    //网页+广告位区域控件被从窗口上移除或者添加
    public static final String EVENT_AD_VIEW_ATTACHED = "smart_webplus_ad_placement_view_attached";

    //页面开始
    public static final String EVENT_PAGE_START= "smart_webplus_pg_start";

    //页面结束
    public static final String EVENT_PAGE_FINISHED= "smart_webplus_pg_finished";

    //js注入
    public static final String EVENT_JS_INJECT= "smart_webplus_js_inject";

    // X5内核初始化结果
    public static final String TBS_X5_INIT_RESULT = "smart_webplus_x5_init_result";

    // 嵌入式广告
    public static final String EVENT_EMBED_AD = "smart_webplus_embed_ad";

    //////////////////////////////////////////////////////////////////////////////////////////////
    // 运营相关事件
    //////////////////////////////////////////////////////////////////////////////////////////////

    // 更新本来已存在的js文件
    public static final String EVENT_UPDATE_JS_FILES = "smart_webplus_update_js_files";

    // 预先下载js文件
    public static final String EVENT_PRE_DOWNLOAD_JS_FILES = "smart_webplus_pre_download_js_files";
}
