/*
 * Wraps one Baidu content record, through CpuNativeDataWrapper, as a feed card item. The item
 * counts as an ad when its type is "ad", case ignored. That check decides the image list it
 * returns, the author text, and whether it counts as an app download. Raw download-status integers
 * become a progress value or an AppDownStatus. The update-time string is parsed once and then
 * kept. Showing the item reports the impression to the superclass first and then to the presenter.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.news.feed.sdk.core.infostream.R$drawable;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_IMAGE = "image";// 组图返回 “image”
    public static final String CONTENT_TYPE_VIDEO = "video"; // 视频返回 “video”
    public static final String CONTENT_TYPE_NEWS = "news"; // 资讯返回 “news”

    /**
     * Parsed update time in epoch milliseconds. Null means it has not been parsed yet. 0 means
     * parsing failed, so a bad string is not parsed again.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData data) {
        super(data);
    }

    /**
     * Always reports the item as valid.
     */
    @Override
    public boolean isInvalid() {
        return false;
    }
    @Override
    public int getAdDrawableResId() {
        return R$drawable.smart_info_ic_adlogo_fe;
    }

    /**
     * Ads and items of type "image" return the full image list; every other item returns the
     * small-image list.
     */
    @Override
    public List<String> getImageUrlList() {
        if (isAd() || "image".equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        } else {
            return super.getSmallImageUrls();
        }
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    /**
     * Ads show a fixed recommendation label in place of an author.
     */
    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            return "精选推荐";
        }
        return super.getAuthor();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    /**
     * Parses with the shared minute-precision format on the first call only. A string that does
     * not parse yields 0, not an exception.
     */
    @Override
    public long getNewsUpdateTime() {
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

    /**
     * The same status integer also carries status codes above 100. For example, 45 gives 45, while
     * 101 (finished) or -1 both give 0.
     */
    @Override
    public int getAppDownProgress() {
        int progress = getDownloadStatus();
        if (progress < 0 || progress > 100) {
            progress = 0;
        }
        return progress;
    }

    /**
     * Statuses -1 and 0 mean idle, and 1 to 100 mean still downloading. 101 to 104 are fixed
     * states. Any other value falls back to Normal.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = getDownloadStatus();
        if (downloadStatus == -1 || downloadStatus == 0) {
            return AppDownStatus.Normal;
        }
        if (downloadStatus > 0 && downloadStatus < 101) {
            return AppDownStatus.Running;// 下载中...
        }
        if (downloadStatus == 101) {
            return AppDownStatus.DownSuccessful;// 下载完成
        }
        if (downloadStatus == 102) {
            return AppDownStatus.DownPaused;// 暂停下载
        }
        if (downloadStatus == 103) {
            return AppDownStatus.InstallSuccessful;// 安装成功，立即打开
        }
        if (downloadStatus == 104) {
            return AppDownStatus.DownFailed;// 下载失败
        }
        return AppDownStatus.Normal;
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    /**
     * Only ads can be app downloads; content items never are, even if their data asks for a
     * download.
     */
    @Override
    public boolean isAppDownload() {
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    /**
     * Scales the wrapper's duration by 1000, so 15 becomes 15000.
     */
    @Override
    public long getVideoDuration() {
        return getDuration() * 1000L;
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    /**
     * The superclass impression is recorded before the presenter's own impression handling.
     */
    @Override
    public void handleNewsImpression(View view) {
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
