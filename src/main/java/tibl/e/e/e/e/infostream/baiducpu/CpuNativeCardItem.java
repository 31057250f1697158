/*
 * Adapts one IBasicCPUData record from the ad SDK to the feed's card-item interface, with
 * behaviour chosen by the record's type string. "ad", compared case-insensitively, marks an
 * advertisement; "image" marks a gallery; any other type gets news behaviour. Download state and
 * progress both come from the single integer getDownloadStatus, which is mapped to AppDownStatus
 * buckets and to a 0–100 progress. The update time is parsed once and cached in the item.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.e.e.e.e.infostream.R;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;

/**
 * 百度单条数据包装类
 */
public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();

    /** 图文 */
    public static final String CONTENT_TYPE_NEWS = "news";
    /** 图集 */
    public static final String CONTENT_TYPE_IMAGE = "image";
    /** 视频 */
    public static final String CONTENT_TYPE_VIDEO = "video";
    /** 精选广告 */
    public static final String CONTENT_TYPE_AD = "ad";

    public CpuNativeCardItem(IBasicCPUData cpuData) {
        super(cpuData);
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and galleries use the full image list, and every other type uses the small-image
        // list. The comparison ignores case, so "AD" or "Image" also match.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // Mapping of the status integer: -1 and 0 give Normal, 1 to 100 give Running, and 101 to
        // 104 give the four end states. Any other value, such as -2 or 105, also falls back to
        // Normal. For example, 37 gives Running, and getAppDownProgress then reports 37.
        int downloadStatus = getDownloadStatus();
        if (downloadStatus == -1 || downloadStatus == 0) {
            return AppDownStatus.Normal;
        }
        if (downloadStatus > 0 && downloadStatus < 101) {
            return AppDownStatus.Running;
        }
        if (downloadStatus == 101) {
            return AppDownStatus.DownSuccessful;
        }
        if (downloadStatus == 102) {
            return AppDownStatus.DownPaused;
        }
        if (downloadStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        }
        if (downloadStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    @Override
    public boolean isAppDownload() {
        // True only for ad-type items whose record asks for an app download; news items never
        // count as downloads.
        if (isAd() && isNeedDownloadApp()) {
            return true;
        }
        return false;
    }

    @Override
    public int getAppDownProgress() {
        // Only 0 to 100 is treated as a percentage. Statuses 101 to 104 and -1 all report 0, so
        // 101 (DownSuccessful) gives progress 0.
        int downloadStatus = getDownloadStatus();
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return downloadStatus;
        }
        return 0;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public String getNewsAuthor() {
        // Ads show a fixed label in place of an author.
        if (isAd()) {
            return "精选推荐";
        }
        return super.getAuthor();
    }

    /**
     * Null means the time has not been parsed yet. A failed parse is cached as 0L, so the parse
     * runs at most once per item.
     */
    private Long newsUpdateTime = null;

    @Override
    public long getNewsUpdateTime() {
        if (newsUpdateTime == null) {
            String timeStr = super.getUpdateTime();
            // When parseDate returns null, 0 is stored and returned.
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), timeStr);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public long getVideoDuration() {
        // Multiplies in long arithmetic, so a large duration cannot overflow int; for example, 95
        // becomes 95000.
        return getDuration() * 1000L;
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public boolean isInvalid() {
        return false;
    }
    @Override
    public void handleNewsImpression(View view) {
        // The parent wrapper records the impression before the presenter is told about it.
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
