/*
 * Wraps one SDK content record as a feed card, translating the record's type string, integer
 * download status, update-time text and image lists into the values the feed's card interface asks
 * for. `isAd` decides several other answers: the author label, whether the card counts as an app
 * download, and which image list is returned. The update time is parsed on first request and then
 * cached. Showing the card is recorded twice, once with the wrapped SDK record and once with the
 * feed presenter.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import java.util.Date;
import java.util.List;

import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.R$drawable;

public class CpuNativeCardItem extends CpuNativeDataWrapper {
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_NEWS = "news";

    /**
     * Cache for `getNewsUpdateTime`. Null means not parsed yet. 0 means parsing failed.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData data) {
        super(data);

    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public boolean isAd() {
        // Calling `equalsIgnoreCase` on the constant means a null type simply gives false.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public boolean isAppDownload() {
        return (isAd() && isNeedDownloadApp());
    }

    @Override
    public int getAppDownProgress() {
        // The download status doubles as a percentage. Only 0..100 pass through: for example, 45
        // gives 45, while 101 or -1 give 0.
        int status = getDownloadStatus();
        int progress = 0;
        if (status >= 0 && status <= 100) {
            progress = status;
        }
        return progress;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int status = getDownloadStatus();
        AppDownStatus res;
        // Status 0 maps to `Normal` rather than `Running`, and any unlisted code also falls back
        // to `Normal`. For example, 50 gives `Running`, 102 gives `DownPaused` and 200 gives
        // `Normal`.
        if (status == -1 || status == 0) {
            res = AppDownStatus.Normal;
        } else if (status > 0 && status < 101) {
            res = AppDownStatus.Running;
        } else if (status == 101) {
            res = AppDownStatus.DownSuccessful;
        } else if (status == 102) {
            res = AppDownStatus.DownPaused;
        } else if (status == 103) {
            res = AppDownStatus.InstallSuccessful;
        } else if (status == 104) {
            res = AppDownStatus.DownFailed;
        } else {
            res = AppDownStatus.Normal;
        }
        return res;
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public String getNewsAuthor() {
        String result;
        // Ads return a fixed label instead of the record's author.
        if (isAd()) {
            result = "\u7cbe\u9009\u63a8\u8350";
        } else {
            result = super.getAuthor();
        }
        return result;
    }

    @Override
    public long getNewsUpdateTime() {
        // The time is parsed only once. A failed parse stores 0, so later calls return 0 without
        // parsing the text again.
        if (newsUpdateTime == null) {
            String str = super.getUpdateTime();
            Date d = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), str);
            if (d != null) {
                newsUpdateTime = d.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    /**
     * The record's duration is multiplied by 1000 as a long, so 30 becomes 30000.
     */
    @Override
    public long getVideoDuration() {
        // 统一返回毫秒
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

    @Override
    public List<String> getImageUrlList() {
        // Ads and "image"-type records use the full image list. Every other record uses the small
        // image list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        }
        return super.getSmallImageUrls();
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public int getAdDrawableResId() {
        return R$drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public void handleNewsImpression(View view) {
        // The SDK record is notified first, then the presenter. The view must not be null, because
        // its context is read.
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
