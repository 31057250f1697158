/*
 * Wraps one Baidu content-unit record as a feed card and converts its raw fields into what the
 * feed expects. For example, it turns one download-status integer into both a progress value and
 * an AppDownStatus, and parses the update-time string once into cached epoch millis. Ads are
 * detected from the record type, and that check drives the image list, the author label and the
 * app-download flag.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.sdk.smart.news.feed.infostream.R;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_VIDEO = "video";

    public CpuNativeCardItem(IBasicCPUData iBasicCPUData) {
        super(iBasicCPUData);
    }

    /**
     * Cache for getNewsUpdateTime; stays null until the first call, then holds the parsed time or
     * 0.
     */
    private Long newsUpdateTime = null;
    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public int getAppDownProgress() {
        // One status integer encodes both progress and state: only 0..100 is passed through as
        // progress, and any other code (such as 101 or -1) reports 0.
        int value = getDownloadStatus();
        if(value >= 0 && value <= 100)
            return value;
        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int value = getDownloadStatus();
        // Ranges checked in order: -1 and 0 are idle, 1..100 downloading, and 101..104 fixed end
        // states; any other code falls through to Normal.
        if(value == -1 || value == 0)
            return AppDownStatus.Normal;
        else if(value > 0 && value < 101)
            return AppDownStatus.Running;
        else if(value == 101)
            return AppDownStatus.DownSuccessful;
        else if(value == 102)
            return AppDownStatus.DownPaused;
        else if(value == 103)
            return AppDownStatus.InstallSuccessful;
        else if(value == 104)
            return AppDownStatus.DownFailed;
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
        // Ads and "image" type items use the full image list, and everything else uses the small
        // images. A null type matches neither, so it gets small images.
        if(isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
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
        if(isAd()) {
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public long getNewsUpdateTime() {
        // Parsed only once; a failed or null parse caches 0, so later calls return 0 without
        // parsing again.
        if(newsUpdateTime == null) {
            String dateTime = super.getUpdateTime();
            Date mDate;
            mDate = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), dateTime);
            if (mDate != null) {
                newsUpdateTime = mDate.getTime();
            }
            if(newsUpdateTime == null) {
                newsUpdateTime = Long.valueOf(0);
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
        // Multiplies in long arithmetic, so a duration of 15 becomes 15000 without int overflow.
        return getDuration() * 1000L;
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
    public boolean isInvalid() {
        return false;
    }

    @Override
    public void handleNewsImpression(View view) {
        // Reports the impression to the SDK data first, then to the presenter with this card.
        onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public boolean isAd() {
        // Case-insensitive match against "ad"; a null type yields false.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public boolean isAppDownload() {
        return isAd() && isNeedDownloadApp();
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
