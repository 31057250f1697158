package com.smart.system.webview.statistics;

/**
 * 统计事件常量
 */
public class WebPlusEvent {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // for web+ sdk
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 广告加载成功
    public static final int EVENT_ID_AD_LOADED = 8000001;
    // 广告曝光
    public static final int EVENT_ID_AD_EXPOSED = 8000002;
    // 广告点击
    public static final int EVENT_ID_AD_CLICKED = 8000003;

    // 网页下载
    public static final int EVENT_WEBVIEW_DOWNLOAD = 8000004;

    // 长网直接启动
    public static final int EVENT_WEBVIEW_PULL_UP = 8000005;

    // 长网展示
    public static final int EVENT_WEBVIEW_EXPOSURE = 8000006;

    // 请求广告结果
    public static final int EVENT_REQUEST_AD = 8000007;

    // 关闭广告
    public static final int EVENT_CLOSE_AD = 8000008;

    // 曝光广告
    public static final int EVENT_EXPOSURE_AD = 8000009;

    // 广告点击
    public static final int EVENT_AD_CLICK = 8000010;

    //网页+广告位区域控件被从窗口上移除或者添加
    public static final int EVENT_AD_VIEW_ATTACHED = 8000011;

    // TBS X5内核初始化结果
    public static final int TBS_X5_INIT_RESULT = 8000101;

    // 用户主动关闭广告
    public static final String AD_CLOSE_BY_USER = "1";
    // 广告自动关闭（住到切走，重新进入等）
    public static final String AD_CLOSE_AUTO = "2";

    // 网页下载事件
    // 开始下载
    public static final String WEBVIEW_START_DOWNLOAD = "1";
    // 下载成功
    public static final String WEBVIEW_DOWNLOAD_SUCCESS = "2";
    // 安装成功
    public static final String WEBVIEW_INSTALL_SUCCESS = "3";

    // 请求广告成功
    public static final String REQUEST_AD_SUCCESS = "1";

    // 请求广告失败
    public static final String REQUEST_AD_FAILED = "2";
}
