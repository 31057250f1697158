/*
 * Sends analytics events: each public method fills a new DataMap with keys and hands it to
 * StatsAgent2.onEvent under a fixed event name. The first smart_info_request overload sends
 * nothing itself and delegates to the second. A few methods take a Context argument, and the rest
 * read PrireRaStream.getAppCtx(), so they can be called without one. Every field is a static final
 * constant, so calls share no state and need no order. The nested @StringDef annotations name the
 * strings allowed for some parameters, and they are checked by lint only.
 */
package com.smart.system.infostream.stats;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p> 事件动作上报工具 </p>
 */

public class InfoStreamStatisticsPolicy {
    /**
     * Log tag used by infosPageScrollStatistics.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * Request outcome codes, stored as ints in fields such as reqStatus.
     */
    public static final int NONE = -1;
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_FAIL = 2;

    /** 广告 */
    public static final int TYPE_AD = 1;
    /** 资讯内容 */
    public static final int TYPE_CONTENT = 2;
    /**接入ad sdk，但返回的不是view **/
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;
    
    /** 入口曝光 */
    public static final int TYPE_AD_SDK_VIEW = 3;
    //信息流-入口-开屏快手
    public static final int TYPE_KS_ENTRY = 4;
    //信息流-入口-开屏头条
    public static final int TYPE_TT_ENTRY = 5;

    /**
     * The value 2 is also used by TYPE_CONTENT and REQUEST_FAIL, so these numbers only mean
     * something together with the field they are written to.
     */
    public static final int TYPE_MOBILE_DATA = 2;

    //自动滑动切换频道
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    //点击顶部导航切换频道
    public static final int SWICTH_CHANNEL_CLICK = 2;
    //从其它页面（非资讯流）默认进入资讯流
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;

    //手动刷新 - 下拉
    public static final int VALUE_REFRESH_AUTO = 1;
    //手动刷新 - 向上滑动
    public static final int VALUE_REFRESH_CLICK_TOP = 2;

    //手动刷新 - 点击提示按钮
    public static final int VALUE_REFRESH_CLICK_TIP = 3;

    //手动刷新 - 点击返回顶部按钮
    public static final int VALUE_REFRESH_TOP = 4;

    //手动刷新 - 滑动到底部
    public static final int VALUE_REFRESH_BOTTOM = 5;

    //手动刷新 - 切换频道
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;

    //手动刷新 - 从新闻详情页返回刷新
    public static final int VALUE_REFRESH_CLICK_BACK = 7;
	
	 /**
	  * Codes for the status argument of downloadAppStatistis, in the same 1 to 4 order as its
	  * javadoc.
	  */
	 public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    /**
     * 信息流自定义页面-浮层广告曝光
     *
     * @param context
     * @param pid          父分类 ID
     * @param cid          子分类 ID
     * @param adId 广告位 ID
     */
    public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {
        // Each call starts a new map, and sv is a fixed literal instead of a value from the
        // caller.
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");// 版本号
        m.putString("pid", pid);
        m.putString("cid", cid);
        // 广告的ID
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_custom_detail_float_ad_exp", m);
    }

    /**
     * 信息流自定义页面-中插广告曝光
     *
     * @param context
     * @param pid          父分类 ID
     * @param cid          子分类 ID
     * @param adId 广告位 ID
     * @param adScene 播放场景的广告位
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene) {
        // Here adScene is an int stored with putInt, not one of the AdScene strings that
        // info_load_ad sends.
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");// 版本号
        m.putString("pid", pid);
        m.putString("cid", cid);
        m.putInt("adScene", adScene);
        // 广告的ID
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_custom_detail_v_middle_ad_exp", m);
    }

    /**
     * 信息流自定义页面-漫画/视频-视频滑动底部广告曝光
     *
     * @param context
     * @param pid          父分类 ID
     * @param cid          子分类 ID
     * @param adId 广告位 ID
     */
    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");// 版本号
        m.putString("pid", pid);
        m.putString("cid", cid);
        // 广告的ID
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_custom_detail_v_bottom_ad_exp", m);
    }

    /**
     * 信息流自定义页面-漫画/视频-按钮点击
     *
     * @param context
     * @param pid          父分类 ID
     * @param cid          子分类 ID
     * @param button       按钮枚举：
     *                     clickFullLike：点赞
     *                     clickFullColl：收藏
     *                     clickFullExit：退出
     *                     clickExitFirst：第一次点击退出
     */
    public static void custom_detail_v_btn(Context context, String pid, String cid, String button) {
        // The button value is sent as given; nothing checks it against the listed names.
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");// 版本号
        m.putString("pid", pid);
        m.putString("cid", cid);
        m.putString("button", button);
        StatsAgent2.onEvent(context, "info_custom_detail_v_btn", m);
    }

    /**
     * 信息流自定义页面-漫画/视频-播放开始
     *@param playScene 播放场景：
     *                 default 默认第一次播放
     *                 next：用户点击下一视频
     *                 autoPlayNext：自动播放下一个
     *                 listClick：从信息流列表点击进来
     *                 replay：视频重播
     *
     * @param cid          子分类 ID
    */
    public static void custom_detail_v_play_start(Context context, String pid, String cid, String playScene) {
        // The playScene parameter has no annotation, so only the CustomDetailVPlayScene constants
        // keep its values to the documented set.
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");// 版本号
        m.putString("pid", pid);
        m.putString("cid", cid);
        m.putString("playScene", playScene);
        StatsAgent2.onEvent(context, "info_custom_detail_v_play_start", m);
    }

    /**
     * app内下载事件上报
     *
     * @param status  1：开始下载 2：下载完成 3：安装完成 4:打开
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
        // Unlike the custom_detail_* methods, sv comes from the caller here, and status should be
        // one of the TYPE_APP_* codes.
        DataMap m = DataMap.create();
        m.putString("sv", sv);//当前app版本号
        m.putString("pid", pid);//频道
        m.putString("cid", cid);//频道详情
        m.putInt("cp", cp);//cpID
        m.putString("cpKey", cpKey);
        m.putInt("status", status);
        m.putString("pkgName", pkgName);
        StatsAgent2.onEvent(context, "smart_info__app_download", m);
    }

    /**
     * 视频入口
     */
    @StringDef({ViewType.ViewTypeBdHot,
            ViewType.ViewTypeBdTopic})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        /**
         * 热榜
         */
        String ViewTypeBdHot = "bdhot";
        /**
         * 话题
         */
        String ViewTypeBdTopic = "bdtopic";
    }

    /**
     * 开始收藏页
     *
     * @param scene   值:homePage 主页面图标、detailPage 详细页
     */

    public static void start_favorite(String scene) {
        // Takes the application context from PrireRaStream, so callers need no Context of their
        // own.
        Context context = PrireRaStream.getAppCtx();
        // Scene is the only key sent, and its expected values are those of StartFavScene, though
        // the parameter has no annotation to enforce them.
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        StatsAgent2.onEvent(context, "info_start_favorite", m);
    }

    /**
     * FavScene.detailPage has the same text as StartFavScene.detailPage, so the value alone does
     * not tell which set it came from.
     */
    @StringDef({FavScene.detailPage,
            FavScene.favList})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        /**
         * 详情页面
         */
        String detailPage = "detailPage";
        /**
         * 收藏页面
         */
        String favList = "favList";
    }

    //信息流自定义页面-漫画/视频-视频滑动播放开始
    @StringDef({CustomDetailVPlayScene.Next,
            CustomDetailVPlayScene.Replay,
            CustomDetailVPlayScene.AutoPlayNext,
            CustomDetailVPlayScene.ListClick,
            CustomDetailVPlayScene.Default
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        /**
         * next：用户点击下一视频
         */
        String Next = "next";


        String Replay = "replay";
        /**
         * autoPlayNext：自动播放下一个
         */
        String AutoPlayNext = "autoPlayNext";

        String ListClick = "listClick";

        // All five constants are in the @StringDef list, so lint flags any other literal passed to
        // a parameter annotated with CustomDetailVPlayScene.
        String Default = "default";
    }

    /**
     * Allowed values for the adScene parameter of info_load_ad.
     */
    @StringDef({
            AdScene.fullscreenBottom,
            AdScene.fullscreenTop,
            AdScene.FullscreenCornerAd,
            AdScene.BarrageAd,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        String fullscreenBottom = "fullscreenBottom";
        String fullscreenTop = "fullscreenTop";
        String FullscreenCornerAd = "fullscreenCornerAd";
        String BarrageAd = "barrageAd";
    }

    /**
     * The two allowed values for the adType parameters of full2_ad_exp, preload_ad and
     * info_load_ad.
     */
    @StringDef({
            AdType.Banner,
            AdType.Feed,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Banner = "banner";
        String Feed = "feed";
    }


    /**
     * Allowed values for the adEvent parameter of info_load_ad.
     */
    @StringDef({
            AdEvent.exposure,
            AdEvent.click,
            AdEvent.load,
            AdEvent.loadSuccess,
            AdEvent.loadFailure,
            AdEvent.loadSuccessExp,//这个是没有曝光回调，加载成功上报的event
            AdEvent.removeByUser,
            AdEvent.preload
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        String exposure = "exposure", click = "click";
        //入口：点击,曝光
        //页面：加载。加载失败
        String load = "load";
        //入口:加载成功
        //页面：加载成功，内部渲染成功
        String loadSuccess = "loadSuccess";
        //入口:加载失败
        //页面：加载失败,内部渲染失败
        String loadFailure = "loadFailure";
        // Although it is deprecated, the constant is still in the @StringDef list, so lint still
        // accepts it.
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String removeByUser = "removeByUser";//用户关闭广告
        String preload = "preload";//预加载
    }

    /**
     * 全屏广告曝光
     *
     * @param adPos       满 tab 位置
     * @param pid         父分类 ID
     * @param cid         子分类 ID
     * @param adTyp       banner 或 feed
     * @param adId        广告位 ID
     * @param repeatCount 重复曝光次数，可为空
     */
    public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adId, @AdType String adTyp, @Nullable Integer repeatCount) {
        DataMap m = DataMap.create();
        m.putString("adPos", adPos);
        m.putString("pid", pid);
        m.putString("cid", cid);
        m.putString("adType", adTyp);
        m.putString("adId", adId);
        // A null repeatCount leaves the key out of the map, while 0 sends repeatCount=0, so the
        // receiver can tell "not given" from zero.
        if (repeatCount != null) {
            m.putIntegerObject("repeatCount", repeatCount);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", m);
    }

    /**
     * The first declaration inside defines three constants, fullTiny, Bottom and Top, separated by
     * commas with comments between them; VInner is declared on its own.
     */
    @StringDef({
            Full2AdPos.fullTiny,
            Full2AdPos.Top,
            Full2AdPos.VInner,
            Full2AdPos.Bottom,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String fullTiny = "fullTiny",
                //底部
        Bottom = "bottom",
                //头部
        Top = "top";
        /**
         * 视频vInner， bottom 或top  广告统一： pid, cid, adPos, adId,adType
         */
        String VInner = "vInner";
    }

    /**
     * 信息流列表-全屏按钮点击
     *
     * @param fullStyle 全屏按钮样式
     * @param pid       父分类 ID
     * @param cid       子分类 ID
     */
    public static void list_full_btn_click(int fullStyle, String pid, String cid) {
        // The click and exposure methods build the same three keys and differ only in event name.
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putInt("fullStyle", fullStyle);
        m.putString("pid", pid);
        m.putString("cid", cid);
        StatsAgent2.onEvent(context, "info_list_fullbtn_click", m);
    }

    /**
     * 信息流列表-全屏按钮曝光
     *
     * @param fullStyle 全屏按钮样式
     * @param pid       父分类 ID
     * @param cid       子分类 ID
     */
    public static void list_full_btn_exp(int fullStyle, String pid, String cid) {
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putInt("fullStyle", fullStyle);
        m.putString("pid", pid);
        m.putString("cid", cid);
        StatsAgent2.onEvent(context, "info_list_fullbtn_exp", m);
    }


    /**
     * 配置请求结果统计
     *
     * @param context
     * @param sv        app版本
     * @param reqStatus 请求结果
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        // Here reqStatus is an int, like the REQUEST_* codes, while smart_info_request takes its
        // reqStatus as a String.
        DataMap m = DataMap.create();
        m.putString("sv", sv);
        m.putInt("reqStatus", reqStatus);
        StatsAgent2.onEvent(context, "smart_info_config_request", m);
    }


    /**
     * 信息流页面滑动
     *
     * @param context
     * @param sv  app版本
     * @param pid  子频道号id
     * @param curView 上游传递过来的value值
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String curView) {
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        DataMap m = DataMap.create();
        m.putString("sv", sv);
        m.putString("pid", pid);//频道
        StatsAgent2.onEvent(context, "smart_info_scroll_ver", m);
    }

    /**
     * 预加载广告统计
     *
     * @param scene  广告场景
     * @param event  广告事件
     * @param adId   广告位 ID
     * @param adType banner 或 feed
     */
    public static void preload_ad(String scene, String event, String adId, @AdType String adType) {
        // This sends under the same event name as interstitial_ad; the only difference in the
        // payload is the added adType key.
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("event", event);
        m.putString("adId", adId);
        m.putString("adType", adType);
        StatsAgent2.onEvent(context, "info_interstitial_ad", m);
    }

    /**
     * 插屏广告统计
     *
     * @param scene 广告场景
     * @param event 广告事件
     * @param adId  广告位 ID
     */
    public static void interstitial_ad(String scene, String event, String adId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("event", event);
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_interstitial_ad", m);
    }
    /**
     * Same three keys as interstitial_ad, under its own event name.
     */
    public static void reward_ad(String scene, String event, String adId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("event", event);
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_reward_ad", m);
    }

    /**
     * 各频道请求汇总
     *
     * @param bean      频道
     * @param startTime 请求耗时
     * @param reqStatus 请求结果
     */
    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus, int mixedImgTxtToVideoCount, int imgTxtCount, int imgTxtCount2, int mixedImgTxtToVideoCount2, int videoCount
            , int mixedVideoToImgTxtCount, int mixedVideoToImgTxtCount2) {
        // Delegates with a null ErrorInfo, so this overload never sends errorCode or errorMessage.
        smart_info_request(bean, startTime, reqStatus, mixedImgTxtToVideoCount, imgTxtCount, imgTxtCount2, mixedImgTxtToVideoCount2, videoCount, mixedVideoToImgTxtCount, mixedVideoToImgTxtCount2, null);
    }

    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus,
                                          int mixedImgTxtToVideoCount,
                                          int imgTxtCount,
                                          int imgTxtCount2,
                                          int mixedImgTxtToVideoCount2,
                                          int videoCount,
                                          int mixedVideoToImgTxtCount,
                                          int mixedVideoToImgTxtCount2,
                                          ErrorInfo errorInfo) {
        DataMap m = DataMap.create();
        m.putString("sv", "2.66.6");//当前app版本号
        // The bean is dereferenced at once, so it must not be null.
        m.putString("pid", bean.getPositionId());//频道
        m.putString("cid", bean.getId());//频道详情
        m.putInt("cp", bean.getCpId());//cpID
        m.putString("cpKey", bean.getCpKey());
        m.putLong("startTime", CommonUtils.format0(startTime, 2));
        m.putString("reqStatus", reqStatus);
        // Two counts joined by a comma: with mixedImgTxtToVideoCount 3 and imgTxtCount 5 the value
        // is "3,5".
        m.putString("retCount", mixedImgTxtToVideoCount + "," + imgTxtCount);
        // The parentheses force the int sum before string concatenation: with imgTxtCount2 2 and
        // mixedImgTxtToVideoCount 3 the value is "2,5", while without them it would become "2,32".
        m.putString("insertApi", imgTxtCount2 + "," + (mixedImgTxtToVideoCount + imgTxtCount2));
        // Each of these keys also joins two counts with a comma; mixedImgTxtToVideoCount2 and
        // mixedVideoToImgTxtCount each appear in two keys.
        m.putString("mixedImgTxtToVideo", mixedImgTxtToVideoCount2 + "," + mixedVideoToImgTxtCount);
        m.putString("mixedImgTxt", videoCount + "," + mixedImgTxtToVideoCount2);
        m.putString("mixedVideo", mixedVideoToImgTxtCount2 + "," + mixedVideoToImgTxtCount);

        // The error keys are added only when an ErrorInfo is given.
        if (errorInfo != null) {
            m.putString("errorCode", errorInfo.code);
            m.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", m);
    }

    /**
     * 获取网络连接类型 枚举值：<br>
     * 移动网络 = 0;<br>
     * WIFI = 1;<br>
     * 无网络 = -1;<br>
     * 其他 = 2;<br>
     *
     * @param context 上下文
     * @return 返回网络连接类型
     */
    private static int networkTypeForStatistic(Context context) {
        // 网络类型上报时 将其他网络类型都上报为其他
        int netWorkType = NetWorkUtils.getNetworkType(context);
        // The values -1, 0 and 1 pass through unchanged and any other code becomes 2; for example,
        // 3 is reported as 2.
        if (netWorkType != -1
                && netWorkType != 0
                && netWorkType != 1) {
            netWorkType = 2;
        }

        return netWorkType;
    }

    /**
     * 入口区域
     */
    @StringDef({StartFavScene.homePage,
            StartFavScene.detailPage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        /**
         * 主页面图标
         */
        String homePage = "homePage";
        /**
         * 详细页
         */
        String detailPage = "detailPage";
    }

    /**
     * 收藏事件点击
     *
     * @param newsBean 需要收藏/取消的内容
     * @param scene    将素材以及点击的按钮位置，合成一个枚举值为如下：<br/>
     *                 [homePage 主页面图标]、[detailPage 详情页]<br/>
     *                 [favList 收藏列表行]</br>
     * @param isFav    true 已经收藏；false 取消收藏
     */
    public static void favorite(InfoStreamNewsBean newsBean, String scene, boolean isFav) {
        // The newsBean is dereferenced for cpKey, so null is not allowed; isFav is sent as
        // favStatus 1 or 0.
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("cpKey", newsBean.getCpKey());
        m.putInt("favStatus", isFav ? 1 : 0);
        StatsAgent2.onEvent(context, "info_favorite", m);
    }

    /**
     * 开始历史页
     *
     * @param scene   入口场景
     */

    public static void start_history(String scene) {
        // Same shape as start_favorite, with a different event name.
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        StatsAgent2.onEvent(context, "info_start_history", m);
    }

    /**
     * 开始热榜页
     *
     * @param scene   入口场景
     */

    public static void start_hot_list(String scene) {
        // Same shape as start_history, with its own event name.
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        StatsAgent2.onEvent(context, "info_start_hot_list", m);
    }

    /**
     * 广告加载信息统计
     *
     * @param adScene   广告场景
     * @param adId      广告位 ID
     * @param adType    banner 或 feed
     * @param adEvent   广告事件
     */
    public static void info_load_ad(@AdScene String adScene, String adId, @AdType String adType, @AdEvent String adEvent) {
        DataMap m = DataMap.create();
        m.putString("adScene", adScene);
        m.putString("adId", adId);
        m.putString("adType", adType);
        m.putString("adEvent", adEvent);
        m.putString("adId", adId);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", m);
    }

    /**
     * Banner广告统计
     *
     * @param scene   广告场景
     * @param event   广告事件
     * @param adId    广告位 ID
     */
    public static void banner_ad(String scene, String event, String adId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("event", event);
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_feed_ad", m);
    }

    /**
     * Same three keys as interstitial_ad and reward_ad.
     */
    public static void feed_ad(String scene, String event, String adId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap m = DataMap.create();
        m.putString("scene", scene);
        m.putString("event", event);
        m.putString("adId", adId);
        StatsAgent2.onEvent(context, "info_feed_ad", m);
    }
}
