package tibl.g.g.g.g.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 新闻信息父类
 *
 */
public interface IBaseNews {
    /**
     * 样式类型：纯文字
     */
    String TYPE_ONLY_TEXT = "only_text";

    /**
     * 样式类型：纯图(大图、组图、小图)
     */
    String TYPE_ONLY_IMAGE = "only_image";

    /**
     * 样式类型：标题和大图(大图在标题上方)
     */
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";

    /**
     * 样式类型：标题和三张图
     */
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";

    /**
     * 样式类型：左侧标题右侧小图
     */
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";

    /**
     * 样式类型：标题和图(双图流)
     */
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";

    /**
     * 样式类型：视频 (插入式视频)
     */
    String TYPE_TEXT_VIDEO = "text_video";

    /**
     * 样式类型：热搜词卡
     */
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    /**
     * 原生广告类型，值=1，接入JJ API
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;

    /**
     * 原生广告类型，值=2，接入百度联盟SDK
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;

    /**
     * 原生广告类型，值=3，接入JJ广告SDK
     */
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;


    /**
     * 资讯新闻状态事件监听器
     */
    public static class OnNewsStatusListener {

        /**
         * 广告被点击事件回调
         *
         * @param baseNews  被点击的广告对象
         */
        public void onAdClick(@NonNull IBaseNews baseNews) {

        }

        /**
         * App类广告的下载状态发生变化事回调
         *
         * @param baseNews  App类型的广告对象
         * @param pkgName   广告所属App的包名
         * @param status    下载状态
         * @param progress  当前App广告的下载进度，取值范围[0-100]
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String pkgName, AppDownStatus status, int progress) {

        }
    }

    /**
     * 个性化运营接口-获取对应个性化样式类型
     *
     * @return 个性化样式值
     */
    String getLabel();

    /**
     * 获取资讯新闻标题
     *
     * @return 标题文字
     */
    String getTitle();

    /**
     * 获新闻作者名
     *
     * @return 作者名或广告主名称
     */
    String getNewsAuthor();

    /**
     * 获取新闻更新时间
     *
     * @return 新闻更新时间
     */
    long getNewsUpdateTime();

    /**
     * 获取新闻中包含的图片URL列表
     *
     * @return 图片URL列表
     */
    List<String> getImageUrlList();

    /**
     * 获取资讯新闻的样式
     *
     * @return 新闻样式类型
     */
    String getJjType();


    /**
     * 是否是有效新闻/广告，允许显示到资讯页
     *
     * @return true，是有效新闻/广告；false，是无效新闻/广告
     */
    boolean isInvalid();

    /**
     * 获取百度广告的点击地址
     *
     * @return 新闻/广告的点击地址
     */
    String getClickUrl();

    /**
     * 获取触发策略ID值，即百度广告的场景值
     *
     * @return 触发策略ID值，即百度广告的场景值
     */
    String getCustomId();

    /**
     * 获取JJApi频道ID
     * @return 频道ID
     */
    String getJjChannelId();

    /**
     * 获取百度内容联盟频道ID
     * @return 频道ID
     */
    String getCpChannelId();

    /**
     * 获取联盟CP渠道，非联盟CP渠道，返回0
     * @return 联盟CP渠道值，非联盟CP渠道返回0
     */
    int getAccessCp();

    /**
     * 获取新闻原生广告来源
     * @return 原生广告来源
     */
    int getNativeAdType();

    /**
     * 获取视频播放地址(视频新闻有值)
     *
     * @return 视频播放地址
     */
    String getVideoUrl();

    /**
     * 获取视频封面URL(视频新闻有值)
     *
     * @return 视频封面URL地址
     */
    String getVideoThumbUrl();

    /**
     * 获取视频播放时长
     * @return 视频播放时长，单位：毫秒
     */
    long getVideoDuration();

    /**
     * 获取视频播放次数
     * @return 视频播放次数
     */
    int getPlayCounts();

    /**
     * 获取App类型广告的下载状态
     *
     * <p>只有广告类型的{@link IBaseNews}才允许调用该方法
     *
     * @return App类型广告的下载状态
     *
     * @see AppDownStatus
     */
    AppDownStatus getAppDownStatus();

    /**
     * 获取App类型广告的下载进度值
     *
     * <p>只有广告类型的{@link IBaseNews}才允许调用该方法
     *
     * @return App类型广告的下载进度，取值范围：0-100
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * 判断资讯新闻是否是广告类型
     *
     * @return true，广告类型；false，非广告类型
     */
    boolean isAd();

    /**
     * 获取百度新闻资讯/广告的ICON图片
     *
     * @return Icon图片V
     */
    String getIconUrl();

    /**
     * 获取广告的下载地址
     *
     * <p>注意：只有广告类型的{@link IBaseNews}才允许调用该方法
     *
     * @return 广告的下载地址
     */
    String getAppDownloadUrl();

    /**
     * 获取广告主名称
     *
     * <p>注意：只有广告类型的{@link IBaseNews}才允许调用该方法
     *
     * @return 广告主名称
     */
    String getAppNameOrBrandName();

    /**
     * 获取App类型的{@link IBaseNews}广告的助记词
     *
     * <p>注意：只有App类型的广告才允许调用该方法
     *
     * @return App广告的助记词
     */
    String getHotWord();

    /**
     * 获取广告主的AppPackageName值
     *
     * <p>注意：只有广告类型的{@link IBaseNews}才允许调用该方法
     *
     * @return App广告的包名
     */
    String getAppPackageName();

    /**
     * 设置新闻事件监听器
     *
     * @param listener 新闻事件监听器
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * 判断资讯新闻是否是广告类型，是并且可下载
     *
     * @return true，是可下载广告类型；false，非可下载广告类型
     */
    boolean isAppDownload();

    /**
     * 获取新闻/广告的PositionId值
     *
     * @return 新闻/广告的PositionId值
     */
    String getPositionId();

    /**
     * 暂停下载
     */
    void pauseAppDownload();

    /**
     * 恢复下载
     */
    void resumeAppDownload();

    /**
     * 处理新闻/广告的点击事件，点击该新闻/广告
     *
     * @param clickView 触发点击事件的新闻/广告视图
     */
    void handleNewsClick(View clickView);

    /**
     * 注册新闻/广告视图，使广告能与新闻视图进行交互，供SDK回调广告SDK产生的事件
     *
     * @param activity          上下文环境
     * @param adView            新闻/广告的布局View对象
     * @param creativeViewList  广告的关键视图列表对象
     * @param clickViews        广告的可点击视图列表对象
     * @param jjAdNativeBaseViewBinder  {@link JJAdNativeBaseViewBinder}对象
     */
    void registerViewForInteraction(Activity activity, View adView, List<View> creativeViewList, List<View> clickViews, JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder);


    /**
     * 处理新闻曝光事件
     *
     * @param impressionView 广告展示View
     */
    void handleNewsImpression(View impressionView);

    /**
     * 获取广告DrawableResId值
     * @return 广告DrawableResId值
     */
    @DrawableRes
    int getAdDrawableResId();
}
