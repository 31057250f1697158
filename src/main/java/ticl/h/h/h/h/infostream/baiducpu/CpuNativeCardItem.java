/*
 * Wraps one item returned by the ad SDK's CPU content API so the news card list can render it as a
 * NewsCardItem, mostly by forwarding card getters to the SDK-backed getters of
 * CpuNativeDataWrapper. An item counts as an ad when its type equals "ad" ignoring case, and that
 * choice decides the author label, the download flags and which image list is used. Download state
 * comes from one integer status, read both as a percentage and as a state code. The update time is
 * parsed from a string on first request and cached in newsUpdateTime.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import ticl.h.h.h.h.infostream.R$drawable;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_AD = "ad";

    /**
     * Null means not parsed yet; a failed parse stores 0, so parsing runs at most once per item.
     */
    private Long newsUpdateTime = null;    // 毫秒更新时间

    public CpuNativeCardItem(IBasicCPUData pPageResultBean) {
        super(pPageResultBean);
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public boolean isAppDownload() {
        // Only ad items can be app downloads; a news item that reports needing a download still
        // returns false.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public String getNewsAuthor() {
        // Ads show this fixed recommendation label in place of an author.
        return isAd() ? "精选推荐" : super.getAuthor();
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public int getAppDownProgress() {
        int downStatus = getDownloadStatus();
        // Status values 0 to 100 are read as a percentage; state codes such as 101 or -1 give
        // progress 0.
        return downStatus >= 0 && downStatus <= 100 ? downStatus : 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int downStatus = getDownloadStatus();
        if (downStatus == -1 || downStatus == 0) {
            return AppDownStatus.Normal;
        } else if (downStatus > 0 && downStatus < 101) {
            return AppDownStatus.Running;
        } else if (downStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (downStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downStatus == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }


    @Override
    public int getAdDrawableResId() {
        return R$drawable.smart_info_ic_adlogo_fe;
    }


    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public long getVideoDuration() {
        // Scales the SDK duration by 1000, so 95 becomes 95000.
        return getDuration() * 1000L;
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public long getNewsUpdateTime() {
        // Parsed with DateUtils' minute-precision format; a null or unparsable string caches 0.
        if (newsUpdateTime == null) {
            String dateStr = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), dateStr);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full image list; other types use the small-image list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        } else {
            return super.getSmallImageUrls();
        }
    }

    @Override
    public void handleNewsImpression(View view) {
        // The SDK impression is reported before the presenter's own handling; the view must be
        // non-null because its context is read.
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
