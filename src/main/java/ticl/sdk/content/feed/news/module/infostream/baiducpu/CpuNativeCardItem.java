/*
 * Adapts one IBasicCPUData record from the Baidu SDK to the feed's card model by overriding the
 * card accessors on CpuNativeDataWrapper. Items whose type is "ad" are handled differently
 * throughout: they get full-size images, a fixed author label and are the only items that can be
 * app downloads. The SDK's single download-status integer drives both the AppDownStatus mapping
 * and the progress value. The update time string is parsed once and cached. Impressions are
 * reported both to the SDK wrapper and to the feed presenter.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.sdk.content.feed.news.infostream.R;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_IMAGE = "image";
    /**
     * 视频文章
     */
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_NEWS = "news";
    /**
     * 广告文章
     */
    public static final String CONTENT_TYPE_AD = "ad";


    /**
     * Cached result of parsing getUpdateTime(): null means not parsed yet, 0 means the string
     * could not be parsed.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData basicCPUData) {
        super(basicCPUData);
    }

    /**
     * Cards built from SDK data are never reported as invalid.
     */
    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full-size image URLs; every other type uses the small
        // ones.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) { //广告样式取原图
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show a fixed recommendation label instead of the SDK author.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public long getNewsUpdateTime() {
        if (newsUpdateTime == null) {
            String updateTime = super.getUpdateTime();
            // Parsed with the minute-precision date-time format. A failed parse caches 0, so a bad
            // string is parsed only once and later calls return 0 at once.
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), updateTime);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public boolean isAppDownload() {
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // One integer carries both state and progress: -1 or 0 maps to Normal, 1 to 100 to Running
        // (57 is Running), 101 to DownSuccessful, 102 to DownPaused, 103 to InstallSuccessful, 104
        // to DownFailed, and anything else to Normal.
        int bdStatus = getDownloadStatus();
        if (bdStatus == -1 || bdStatus == 0) {
            return AppDownStatus.Normal;
        } else if (bdStatus > 0 && bdStatus < 101) {
            return AppDownStatus.Running;
        } else if (bdStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (bdStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (bdStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (bdStatus == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

    @Override
    public int getAppDownProgress() {
        // The status value is reused as a percentage. Anything outside 0 to 100 reports 0, so a
        // finished download (101) shows 0 and not 101.
        int progress = getDownloadStatus();
        if (progress < 0 || progress > 100) {
            progress = 0;
        }
        return progress;
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public long getVideoDuration() {
        // The SDK duration is in seconds and is converted to milliseconds: 95 becomes 95000.
        return getDuration() * 1000L; //单位 秒
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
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

    @Override
    public void handleNewsImpression(View view) {
        // The SDK impression is reported before the presenter's own impression handling.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }
}
