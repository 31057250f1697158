/*
 * Adapts one SDK content record, held by the superclass, to the card-item interface the feed uses.
 * The record's type string drives the rest: type "ad" (any case) decides isAd, which picks the
 * image list, the author text and whether app download applies. The SDK's one download-status
 * integer is split into a progress value and an AppDownStatus. The id, update time and tag list
 * are worked out on first request and then cached in fields, so later calls do no repeated work.
 */
package com.smart.system.infostream.baiducpu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CpuNativeCardItem extends CpuNativeDataWrapper {

    public static final String CLASS_NAME = CpuNativeCardItem.class.getSimpleName();

    public static final String CONTENT_TYPE_VIDEO = "video";
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String CONTENT_TYPE_IMAGE = "image";
    public static final String CONTENT_TYPE_AD = "ad";

    /**
     * Null means not parsed yet. After the first getNewsUpdateTime call it holds epoch
     * milliseconds, or 0 if parsing failed.
     */
    private Long newsUpdateTime = null;

    public CpuNativeCardItem(IBasicCPUData addata) {
        super(addata);
    }
    /**
     * 获取广告Logo
     */
    public int getAdDrawableResId() {
        return R.drawable.smart_info_ic_adlogo_fe;
    }

    @Override
    public int getAppDownProgress() {
        // The status codes 101 to 104 and -1 share this integer, so anything outside 0..100 reads
        // as no progress. For example, 101 returns 0 and 57 returns 57.
        int progress = getDownloadStatus();

        if (progress >= 0 && progress <= 100) {
            return progress;
        }

        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        int status = getDownloadStatus();
        //1~100: 下载进度
        //101: SDK下载成功
        //102: SDK下载暂停
        //103: SDK安装成功
        //104: SDK下载失败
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
        }  else if (status == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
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
    public String getId() {
        // The id is built once from the MD5 of type plus title, for example "news" + "Title"
        // hashed as "newsTitle". Two items with the same type and title therefore get the same id.
        if (TextUtils.isEmpty(id)) {
            id = MD5Util.getMD5String(getType() + getTitle());
        }
        return id;
    }

    @Override
    public List<String> getImageUrlList() {
        // Ads and "image" items return the full image URLs; every other type returns the small
        // image URLs. Both checks ignore case.
        if (isAd() || "image".equalsIgnoreCase(getType())) {
            return super.getImageUrls();
        } else {
            return super.getSmallImageUrls();
        }
    }

    public String getJjType() {
        return CpuUtils.getJjType(this);
    }

    @Override
    public String getNewsAuthor() {
        if (isAd()) {
            // Ads show this fixed label instead of the record's author.
            return "精选推荐";
        } else {
            return super.getAuthor();
        }
    }

    @Override
    public long getNewsUpdateTime() {
        if (newsUpdateTime == null) {
            String updateTimeStr = super.getUpdateTime();
            // Uses the minute-precision date-time pattern. A missing or unparsable string is
            // cached as 0L, so parsing is not retried.
            Date date = DateUtils.parseDate(DateUtils.dateTimeMinuteFormat.get(), updateTimeStr);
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
    public List<String> getTagList() {
        // Built once. A null or empty dislike-reason array leaves an empty list rather than null,
        // and entries with an empty "reason" are skipped.
        if (tagList == null) {
            tagList = new ArrayList<>();
            JSONArray array = getDislikeReasons();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    String reason = object.optString("reason");
                    if (!TextUtils.isEmpty(reason)) {
                        tagList.add(reason);
                    }
                }
            }
        }
        return tagList;
    }

    @Override
    public long getVideoDuration() {
        // The long multiplier widens before multiplying, so 15 becomes 15000 and large durations
        // cannot overflow int.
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
    public void handleNewsImpression(View v) {
        // The SDK impression is reported first, then the base class runs its own impression
        // handling.
        super.onImpression(v);
        super.handleNewsImpression(v);
    }

    @Override
    public boolean isAd() {
        return CONTENT_TYPE_AD.equalsIgnoreCase(getType());
    }

    @Override
    public boolean isAppDownload() {
        // Only ad items can be app downloads, and only when the record says an app download is
        // needed.
        return isAd() && isNeedDownloadApp();
    }

    @Override
    public boolean isInvalid() {
        // These items are never reported as invalid.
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
