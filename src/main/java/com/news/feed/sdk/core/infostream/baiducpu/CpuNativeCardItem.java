/*
 * Adapts one item from the native content SDK (IBasicCPUData, through CpuNativeDataWrapper) to the
 * news-card getters that the feed and its view holders call. Ad-ness comes from the item type and
 * drives other choices: which image list is used, the author label, and whether download state
 * matters. The raw download-status integer is turned into a progress value and an AppDownStatus.
 * The update time is parsed once and then cached on the instance.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CpuNativeCardItem extends CpuNativeDataWrapper{

    /**
     * Lazily filled cache for getNewsUpdateTime; null means not parsed yet, and 0L means parsing
     * failed.
     */
    private Long newsUpdateTime = null;

    public static final String CONTENT_TYPE_VIDEO = "video"; // 视频贴片
    public static final String CONTENT_TYPE_IMAGE = "image"; // 贴片
    public static final String CONTENT_TYPE_NEWS = "news"; // 文章
    public static final String CONTENT_TYPE_AD = "ad"; // 广告

    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();

    public CpuNativeCardItem(IBasicCPUData cpuData) {
        super(cpuData);
    }

    @Override
    public String toString() {
        return "CpuNativeCardItem{" +
                "Title=" + getTitle() +
                ", JjType=" + getJjType() +
                ", Type=" + getType() +
                ", isAppDownload=" + isAppDownload() +
                ", getDownloadStatus=" + getDownloadStatus() +
                ", VUrl=" + getVUrl() +
                ", HotWord='" + getHotWord() + '\'' +
                '}';
    }

    /**
     * 获取链接指向地址.
     *
     * @return 创建时候使用.
     */
    @Override
    public String getClickUrl() {
        // The click target is the content click URL held by the wrapper.
        return super.getContentClickUrl();
    }

    /**
     * 判断当前条目是否为无效条目，无效的数据将会被移除掉.
     */
    @Override
    public boolean isInvalid() {
        // No item of this type is ever reported invalid, so the invalid-entry removal never drops
        // one.
        return false;
    }

    /**
     * 是否为广告.
     */
    @Override
    public boolean isAd() {
        // Matches case-insensitively, so "AD" or "Ad" also count as ads.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    /**
     * 返回广告Logo.
     */
    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    /**
     * 是否为需要下载应用的广告.
     */
    @Override
    public boolean isAppDownload(){
        // A non-ad item is never an app download, even if the SDK flags it as needing one.
        return isAd() && isNeedDownloadApp();
    }
    /**
     * 建议显示的类型.
     */
    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    /**
     * 获取图片列表.
     */
    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full image list; news and video use the small-image
        // list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        } else {
            return super.getSmallImageUrls();
        }
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show this fixed label instead of the SDK author.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public long getVideoDuration() {
        // Scales the SDK duration by 1000, e.g. 15 becomes 15000; the long literal keeps the
        // product in long arithmetic.
        return getDuration() * 1000L;
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public void handleNewsImpression(View view) {
        // Reports the impression to the SDK wrapper first, then to the presenter for the feed's
        // own handling.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }


    // 获取资讯更新的时间，时间戳
    @Override
    public long getNewsUpdateTime() {
        // Parses the update-time string on the first call only; later calls return the cached
        // value.
        if (newsUpdateTime == null) {
            String dateStr = super.getUpdateTime();
            Date date = DateUtils.parseDateString((SimpleDateFormat) DateUtils.yyyyMMdd_HHmm.get(), dateStr);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                // An unparseable or missing date is cached as 0, so parsing is not retried.
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }


    /** 广告中，推广应用名称或者品牌名字 */
    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    /** 获取广告位id */
    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    /** 获取资讯下载进度 */
    @Override
    public int getAppDownProgress() {
        int progress = 0;
        int value = getDownloadStatus();
        // Only 0–100 is a real percentage; other codes such as -1 or 101 report 0 progress.
        if (value >= 0 && value <= 100) {
            progress = value;
        }

        return progress;
    }

    /**
     * 获取资讯下载状态
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        int value = getDownloadStatus(); // -1、0:未开始, 1-100:下载中, 101:下载完成, 102:下载暂停, 103:安装完成, 104:下载失败
        if (value == -1 || value == 0) {
            return AppDownStatus.Normal;
        }

        if (value > 0 && value < 101) {
            return AppDownStatus.Running;
        }

        if (value == 101) {
            return AppDownStatus.DownSuccessful;
        }

        if (value == 102) {
            return AppDownStatus.DownPaused;
        }

        if (value == 103) {
            return AppDownStatus.InstallSuccessful;
        }

        if (value == 104) {
            return AppDownStatus.DownFailed;
        }

        // Any code not listed above, e.g. 105 or -2, falls back to Normal.
        return AppDownStatus.Normal;
    }


}
