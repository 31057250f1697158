/*
 * Wraps one IBasicCPUData record from the CPU SDK so it fits the feed's card-item contract, by
 * overriding getters of CpuNativeDataWrapper. The content type string drives most choices. Ad
 * items get a fixed author label, use the full image list and may count as app downloads. Image
 * items also use the full images, and all other items use the small ones. The raw download status
 * integer is mapped both to a progress percentage and to an AppDownStatus. The update-time string
 * is parsed once and cached.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.infostream.R$drawable;

public class CpuNativeCardItem extends CpuNativeDataWrapper {

    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    /**
     * Cached update time in epoch millis. Null means it has not been parsed yet, and 0 means
     * parsing failed.
     */
    private Long newsUpdateTime = null;

    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_VIDEO = "video";

    public CpuNativeCardItem(IBasicCPUData basicCPUData) {
        super(basicCPUData);
    }

    @Override
    public String getNewsAuthor() {
        // Ads show a fixed label in place of the author from the data.
        if(isAd()) {
            return "精选推荐";
        }
        return super.getAuthor();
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
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean isAd() {
        // The constant is the receiver, so a null type gives false rather than throwing. Matching
        // ignores case, so "AD" also counts.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public void handleNewsImpression(View view) {
        // The impression is reported to the wrapped SDK data first, then to the presenter's own
        // impression handling with this item.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image-type items use the full image list; news, video and any other type use the
        // small-image list.
        if(isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public long getNewsUpdateTime() {
        // Parsing happens only on the first call, and later calls return the cached value.
        if(newsUpdateTime == null) {
            String dateStr = super.getUpdateTime();
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), dateStr);
            if(date != null) {
                newsUpdateTime = date.getTime();
            }else{
                // Storing 0 instead of leaving null stops a bad date string from being re-parsed
                // on every call.
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public int getAppDownProgress() {
        int downStatus = getDownloadStatus();
        // Only statuses 0..100 are progress values. For example, 55 returns 55, while 101
        // (finished) or -1 returns 0.
        if(downStatus >= 0 && downStatus <= 100) {
            return downStatus;
        }
        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int downStatus = getDownloadStatus();
        // Mapping: -1 and 0 give Normal, 1..100 give Running, 101 to 104 each map to one terminal
        // or paused state, and any other code falls back to Normal.
        if(downStatus == -1 || downStatus == 0) {
            return AppDownStatus.Normal;
        }else if(downStatus > 0 && downStatus < 101) {
            return AppDownStatus.Running;
        }else if(downStatus == 101) {
            return AppDownStatus.DownSuccessful;
        }else if(downStatus == 102) {
            return AppDownStatus.DownPaused;
        }
        else if(downStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        }
        else if(downStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    @Override
    public int getAdDrawableResId() {
        return R$drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public boolean isAppDownload() {
        // This is true only for ads that also need an app download; non-ad items never count as
        // downloads.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public long getVideoDuration() {
        // Scales getDuration by 1000. The long literal makes the multiplication happen in long, so
        // large values cannot overflow int.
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
}
