/*
 * Adapts one SDK content record (IBasicCPUData, held by the CpuNativeDataWrapper base) to the card
 * accessors the feed reads, mostly by forwarding to wrapper getters. The "ad" type drives several
 * answers: ads use the full image list, show a fixed author label and may report app-download
 * state. The single download-status integer from the SDK is split into a 0–100 progress value and
 * an AppDownStatus. The update time is parsed on first request and cached on the instance.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$drawable;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    /** 广告类型 */
    public static final String CONTENT_TYPE_AD = "ad";
    /** 视频类型 */
    public static final String CONTENT_TYPE_VIDEO = "video";
    /** 普通新闻类型，一般是小图 */
    public static final String CONTENT_TYPE_NEWS = "news";
    /** 大图类型 */
    public static final String CONTENT_TYPE_IMAGE = "image";
    /**
     * Cache for getNewsUpdateTime: null means not parsed yet, 0 means the text could not be
     * parsed.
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
    public int getAppDownProgress() {
        // The status integer doubles as progress, so values outside 0..100 report 0. For example
        // 57 gives 57, while 101 (finished) or -1 gives 0, so a finished download shows 0 rather
        // than 100.
        int downProgress = getDownloadStatus();
        if (downProgress < 0 || downProgress > 100) {
            downProgress = 0;
        }
        return downProgress;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // IBasicCPUData中提供的下载状态和进度信息
        int downStatus = getDownloadStatus();
        // 默认‘点击下载’（无下载进度）
        if (downStatus == 0 || downStatus == -1) {
            return AppDownStatus.Normal;
        }
        // 下载中（1~100表示进度）
        else if (downStatus > 0 && downStatus < 101) {
            return AppDownStatus.Running;
        }
        // 下载完成
        else if (downStatus == 101) {
            return AppDownStatus.DownSuccessful;
        }
        // 下载暂停
        else if (downStatus == 102) {
            return AppDownStatus.DownPaused;
        }
        // 安装完成
        else if (downStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        }
        // 下载失败
        else if (downStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        // Values matched by none of the branches above, such as -5 or 200, also fall back to
        // Normal.
        return AppDownStatus.Normal;
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and the "image" type (compared case-insensitively) take the full-size list. News,
        // video and any unknown type take the small list.
        if (isAd() || CpuNativeCardItem.CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }


    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads carry no author of their own, so a fixed label is shown instead.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public long getNewsUpdateTime() {
        // Parsed only once, so a later change to the wrapped time text is not picked up. The text
        // must match the minute-precision pattern from DateUtils. The result is epoch
        // milliseconds, or 0 when parsing fails.
        if (newsUpdateTime == null) {
            String updateTime = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), updateTime);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0l;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public long getVideoDuration() {
        // Scaled by 1000 into milliseconds, so a duration of 95 becomes 95000.
        return super.getDuration() * 1000L;
    }

    @Override
    public String getVideoThumbUrl() {
        return super.getThumbUrl();
    }

    @Override
    public String getVideoUrl() {
        return super.getVUrl();
    }

    @Override
    public void handleNewsImpression(View convertView) {
        // Reports the impression to the SDK through the wrapper first, then runs the feed's own
        // impression handling with the view's context.
        super.onImpression(convertView);
        InfoStreamPresenterImpl.handleNewsImpression(convertView.getContext(), convertView, this);
    }

    @Override
    public boolean isAd() {
        return CpuNativeCardItem.CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public boolean isAppDownload() {
        // True only for ads that the SDK flags as needing an app download. Non-ad content never
        // counts, even when flagged.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public boolean isInvalid() {
        // Items from this source are never treated as invalid.
        return false;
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
