/*
 * Wraps one SDK content record as a feed card and adapts the wrapper's raw getters to the card
 * interface the feed uses. An item counts as an ad when its content type is "ad", compared
 * case-insensitively. That test drives the author label, the choice of image list and whether the
 * item counts as an app download. The raw download status integer is decoded twice: once into a
 * status enum and once into a 0–100 progress value. The update time is parsed once and then cached
 * in a field.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import ticl.app.core.lib.sdk.infostream.R;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class CpuNativeCardItem extends CpuNativeDataWrapper {

    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_VIDEO = "video";


    public CpuNativeCardItem(IBasicCPUData data) {
        super(data);
    }

    @Override
    public boolean isInvalid() {
        // Always false, so no item of this kind is ever treated as invalid.
        return false;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public long getNewsUpdateTime() {
        // Lazy: null means not yet parsed. A time string that fails to parse is cached as 0, so
        // later calls don't parse it again.
        if (newsUpdateTime == null) {
            String time = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), time);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show a fixed label instead of the record's author.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    /**
     * Boxed so that null can mean not yet computed, which is different from the cached 0 for an
     * unparsable time.
     */
    private Long newsUpdateTime = null;

    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full image list; every other type, such as news or
        // video, uses the small-image list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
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
    public boolean isAppDownload() {
        // Only ads can be app downloads; a non-ad whose download flag is set still returns false.
        return isAd() &&
                isNeedDownloadApp();
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = getDownloadStatus();
        // Decoding: -1 and 0 are idle, 1 to 100 is in progress, 101 to 104 are fixed end states,
        // and any other value falls back to Normal.
        if (downloadStatus == -1 || downloadStatus == 0) {
            return AppDownStatus.Normal;
        } else if (downloadStatus > 0 && downloadStatus < 101) {
            return AppDownStatus.Running;
        } else if (downloadStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downloadStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (downloadStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downloadStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }


    @Override
    public int getAppDownProgress() {
        int downloadStatus = getDownloadStatus();
        // Only 0 to 100 passes through as a percentage; end states such as 101, and the idle value
        // -1, report 0.
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return downloadStatus;
        } else {
            return 0;
        }
    }

    @Override
    public void handleNewsImpression(View view) {
        // The wrapper's own impression report runs first, then the presenter's feed-level
        // handling.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public long getVideoDuration() {
        // Scales by 1000, so 15 becomes 15000; the long literal keeps the product in long
        // arithmetic.
        return getDuration() * 1000L;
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
    public String getPositionId() {
        return super.getPositionId();
    }
}
