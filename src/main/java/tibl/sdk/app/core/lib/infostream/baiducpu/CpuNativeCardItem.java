/*
 * Wraps one SDK content record as a feed card item and answers the card contract from it. Content
 * type strings are compared with getType case-insensitively, and isAd decides the image list, the
 * author label and whether a download applies. The video duration is turned into milliseconds, and
 * the update time is parsed once and cached. The SDK download status number is mapped to an
 * AppDownStatus and to a progress value, and impressions go to both the SDK and the presenter.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.entity.AppDownStatus;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();

    public static final String CONTENT_TYPE_NEWS = "news";   //正文
    public static final String CONTENT_TYPE_AD = "ad";   //广告
    public static final String CONTENT_TYPE_IMAGE = "image";   //图文
    public static final String CONTENT_TYPE_VIDEO = "video";   //视频

    /**
     * Cached parse result of the update time: null means not parsed yet, and 0 means the text
     * could not be parsed, so the parse runs at most once per item.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData data) {
        super(data);
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public boolean isAd() {
        // A null type gives false, because the call is made on the constant.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and image posts return the full image list; every other type returns the small image
        // list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            //广告和多图取imageUrls
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show this fixed label in place of the record's own author.
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public long getVideoDuration() {
        // Treats getDuration as seconds and returns milliseconds, for example 95 becomes 95000.
        return getDuration()*1000L;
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
    public long getNewsUpdateTime() {
        if (newsUpdateTime == null) {
            String updateTime = super.getUpdateTime();
            // If parsing fails and the date comes back null, 0 is cached, so later calls do not
            // retry.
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
    public boolean isAppDownload() {
        // True only when the item is an ad and the record also asks for an app download.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // The same status value holds both state and progress: -1 and 0 are idle, 1 to 100 are
        // progress, and 101 to 104 are end states. Any other value falls back to Normal, for
        // example 45 gives Running and 105 gives Normal.
        int status = getDownloadStatus();
        if (status == -1 || status == 0) {
            return AppDownStatus.Normal;
        } else if (status > 0 && status < 101) {
            return AppDownStatus.Running;
        } else if (status == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (status == 102) {
            return AppDownStatus.DownPaused;
        } else if (status == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (status == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    @Override
    public int getAppDownProgress() {
        int pro = getDownloadStatus();
        // Values outside 0 to 100 are state codes, not percentages, so they report 0; for example
        // 101, which means downloaded, gives progress 0.
        if (pro < 0 || pro > 100) {
            pro = 0;
        }
        return pro;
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
    public void handleNewsImpression(View view) {
        // The SDK impression is recorded first, and then the presenter's own impression handling
        // runs with the view's context.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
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
