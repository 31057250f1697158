/*
 * Wraps one item of CPU SDK data (IBasicCPUData, via CpuNativeDataWrapper) as a news card and
 * answers the card interface from it. Whether the item is an ad drives several answers. An item
 * whose type is "ad" gets the full image list and a fixed author label, and it can count as an app
 * download. Other items fall back to the small images and the real author. Download state comes
 * from one integer, getDownloadStatus(), which is read both as a 0 to 100 progress and as a status
 * code. The update time string is parsed once and then cached.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import gg.gg.gg.lflw.gg.infostream.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * [百度CPU数据项]
 */
public class CpuNativeCardItem extends CpuNativeDataWrapper {

    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_IMAGE = "image";

    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();
    /**
     * Null means the update time has not been parsed yet. After the first call to
     * getNewsUpdateTime it holds either the parsed epoch milliseconds or 0.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData cpuData) {
        super(cpuData);
    }

    @Override
    public String toString() {
        return "CpuNativeCardItem{" + "Title=" + getTitle() + ", JjType=" + getJjType() + ", Type=" + getType() + ", isAppDownload=" + isAppDownload() + ", getDownloadStatus=" + getDownloadStatus() + ", VUrl=" + getVUrl() + ", HotWord='" + getHotWord() + '\'' + '}';
    }

    @Override
    public String getClickUrl() {
        return super.getContentClickUrl();
    }

    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean isAd() {
        // The type match ignores case, so "AD" or "Ad" also counts as an ad.
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public boolean isAppDownload() {
        // Only ads can be app downloads, so a non-ad item that still reports a download need
        // returns false here.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and items of type "image" use the full image list. Video, news and any other type
        // use the small image list.
        if (isAd() || CONTENT_TYPE_IMAGE.equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        } else {
            return super.getSmallImageUrls();
        }
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            return "精选推荐";
        } else {
            return super.getAuthor();
        }
    }

    @Override
    public String getVideoUrl() {
        return getVUrl();
    }

    @Override
    public long getVideoDuration() {
        // Multiplies the reported duration by 1000 in long arithmetic, so 15 becomes 15000.
        return getDuration() * 1000L;
    }

    @Override
    public String getVideoThumbUrl() {
        return getThumbUrl();
    }

    @Override
    public void handleNewsImpression(View view) {
        // The wrapper's own impression is recorded before the presenter is told about the same
        // view.
        super.onImpression(view);
        InfoStreamPresenterImpl.handleNewsImpression(view.getContext(), view, this);
    }

    @Override
    public long getNewsUpdateTime() {
        // The parse runs only on the first call. An empty or unparseable string is cached as 0, so
        // it is never parsed again.
        if (newsUpdateTime == null) {
            String dateStr = super.getUpdateTime();
            Date date = DateUtils.parseDateString((SimpleDateFormat) DateUtils.yyyyMMdd_HHmm.get(), dateStr);
            if (date != null) {
                newsUpdateTime = date.getTime();
            } else {
                newsUpdateTime = 0L;
            }
        }
        return newsUpdateTime;
    }

    @Override
    public String getAppNameOrBrandName() {
        return super.getBrandName();
    }

    @Override
    public String getPositionId() {
        return super.getPositionId();
    }

    @Override
    public int getAppDownProgress() {
        int status = getDownloadStatus();
        // Only 0 to 100 counts as progress. Status codes such as -1 or 101 report 0, for example
        // 101 gives 0 even though the download finished.
        if (status >= 0 && status <= 100) {
            return status;
        } else {
            return 0;
        }
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int status = getDownloadStatus();
        // Values 1 to 100 are progress, not codes. Any value outside -1 to 104 falls through to
        // Normal.
        if (status == -1 || status == 0) {
            // 初始状态；状态百分比0（初始值）
            return AppDownStatus.Normal;
        } else if (status > 0 && status < 101) {
            // 下载中；状态百分比0～100
            return AppDownStatus.Running;
        } else if (status == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (status == 102) {
            // 暂停下载事件；状态百分比102
            return AppDownStatus.DownPaused;
        } else if (status == 103) {
            // 安装完成时间；状态百分比103
            return AppDownStatus.InstallSuccessful;
        } else if (status == 104) {
            // 下载失败时间；状态百分比104
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

}
