/*
 * Adapts one SDK content entry, held by CpuNativeDataWrapper, to the card-item methods the feed
 * reads. Ad status comes from the content type string. Download state and progress both come from
 * one status code. Images, author, update time and video fields are picked according to that type.
 * CpuNativeDataLoader.transformIBasicCPUData builds these items and stamps their channel and
 * display fields.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();

    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_AD = "ad";

    public CpuNativeCardItem(IBasicCPUData iBasicData) {
        super(iBasicData);
    }

    @Override
    public boolean isAd() {
        // The type string is compared ignoring case, so "AD" and "Ad" also count as ads; every
        // other value, such as news, image or video, counts as content.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public boolean isAppDownload() {
        // A card shows download controls only when it is an ad and the wrapped data asks for an
        // app download; content items never do.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // The SDK status code carries both state and progress: -1 and 0 mean idle, 1 to 100 is
        // progress while downloading, and 101 to 104 are terminal or paused states.
        final int downStatus = getDownloadStatus();

        // Any code outside the listed ones also falls through to Normal at the end. For example,
        // 57 maps to Running and 103 maps to InstallSuccessful.
        if (downStatus == -1 || downStatus == 0) {
            return AppDownStatus.Normal;
        } else if (downStatus > 0 && downStatus <= 100) {
            return AppDownStatus.Running;
        } else if (downStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (downStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        final int downStatus = getDownloadStatus();
        // The same code is reused as a percentage, so only 0 to 100 pass through. A finished
        // download (101) or a failure (104) reports 0, not 100.
        if (downStatus >= 0 && downStatus <= 100) {
            return downStatus;
        }

        return 0;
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
        List<String> imgList;

        // Ads and image items use the full image list, while news and video items use the
        // small-image list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            imgList = super.getImageUrls();
        } else {// news video
            imgList = super.getSmallImageUrls();
        }
        return imgList;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show a fixed label in the author slot instead of the SDK author.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    /**
     * Holds the parsed time in milliseconds; null means it has not been parsed yet.
     */
    private Long newsUpdateTime = null;

    @Override
    public long getNewsUpdateTime() {
        // The parse runs only on the first call. A missing or unparseable date is cached as 0, so
        // it is not parsed again.
        if (newsUpdateTime == null) {
            String newsDate = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), newsDate);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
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
        // The wrapped duration is multiplied by 1000, so 30 becomes 30000, treating it as seconds
        // and returning milliseconds.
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
    public void handleNewsImpression(View view) {
        // The impression is reported to the wrapped SDK data first, then through the feed
        // presenter using the view's own context.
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

    @Override
    public int getAdDrawableResId() {
        // Drawable shown as the ad badge on cards built from this item.
        return R.drawable.smart_info_ic_adlogo_fe;
    }
}
