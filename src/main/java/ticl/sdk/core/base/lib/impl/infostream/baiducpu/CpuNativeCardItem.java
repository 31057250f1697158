/*
 * Wraps one Baidu content item (IBasicCPUData) as a feed card by mapping its raw fields onto the
 * card methods the info stream calls. The type string drives most choices: an "ad" type, matched
 * ignoring case, changes the author label and the image list, and it decides whether the card
 * counts as an app download. Raw download status codes are mapped to a status enum and to a 0–100
 * progress value. The parsed update time is cached on first read.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.infostream.R$drawable;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_AD = "ad";
    /**
     * Parsed update time in epoch milliseconds. Null means it has not been parsed yet, and 0 means
     * the source string could not be parsed.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData data) {
        super(data);
    }

    @Override
    public int getAdDrawableResId() {
        return R$drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public String getNewsAuthor() {
        // Ad items get a fixed label instead of the source author.
        if (isAd()) {
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public long getNewsUpdateTime() {
        // The time is parsed once per item. A failed parse stores 0, so later calls do not try
        // again.
        if (newsUpdateTime == null) {
            String updateTimeStr = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), updateTimeStr);
            if (date != null) {
                this.newsUpdateTime = date.getTime();
            } else {
                this.newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public boolean isAppDownload() {
        return isAd() && isNeedDownloadApp();
    }



    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full image list, and other content uses the small
        // images.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public long getVideoDuration() {
        // Scales the source duration by 1000, so 45 becomes 45000.
        return getDuration()*1000L;
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = getDownloadStatus();
        // Status codes -1 and 0 mean idle and 1 to 100 mean a download is running. Codes 101 to
        // 104 mean finished, paused, installed and failed. Any other value falls back to Normal.
        if (downloadStatus == -1 || downloadStatus == 0) {
            return AppDownStatus.Normal;
        }
        if (downloadStatus > 0 && downloadStatus < 101) {//下载中
            return AppDownStatus.Running;
        }
        if (downloadStatus == 101) {//下载完成
            return AppDownStatus.DownSuccessful;
        }
        if (downloadStatus == 102) {//下载暂停
            return AppDownStatus.DownPaused;
        }
        if (downloadStatus == 103) {//安装
            return AppDownStatus.InstallSuccessful;
        }
        if (downloadStatus == 104) {//下载失败
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        int downloadStatus = getDownloadStatus();
        // The status doubles as the percentage, so 37 gives 37. Negative codes and codes above 100
        // give 0.
        if (downloadStatus >= 0 && downloadStatus <= 100) {//下载中
            return downloadStatus;
        }
        return 0;
    }

    @Override
    public void handleNewsImpression(View view) {
        // Reports the impression to the source item first, then to the feed presenter with the
        // view's context.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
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
}
