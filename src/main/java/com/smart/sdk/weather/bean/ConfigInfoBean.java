/*
 * Gson-mapped configuration for the weather SDK, extending a shared base bean whose request fields
 * (isDefault, reqDate, reqTimeStamp, reqVersion) are also printed by toString. Each field carries
 * @Expose and is read from the short JSON key in its @SerializedName. The field initializers apply
 * whenever the JSON lacks a key: amam 1, SDK location, an interval of -1, the interstitial type,
 * and preset prompt texts. The int constants give the allowed values of homeInterAdType and
 * locationMethod. The string constants name ad plates.
 */
package com.smart.sdk.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigInfoBean extends com.smart.system.commonlib.data.ConfigInfoBean2 implements Serializable {
    public static final String WEATHER_liveing_AD = "home_liveing";
    public static final String NOW_WEATHER_AD = "now_weather";
    public static final String TODAY_WEATHER_AD = "today_weather"; //今日天气
    public static final String WEATHER_24_AD = "weather_24"; //24小时天气
    public static final String WEATHER_15_day_AD = "weather_15day"; //15天天气

    /**
     * Values for homeInterAdType (JSON key inAdType). They differ from AdType, where Feed is 1 and
     * Interstitial is 2, so a value read here cannot be passed unchanged to AdType-based code.
     */
    public static final int INTER_TYPE = 0; //插屏广告
    public static final int FEED_TYPE = 1; //信息流广告

    public static final int LOCATION_SDK = 0; //标准SDK定位的方式
    public static final int LOCATION_IP = 1; //IP定位的方式
    /**
     * Use of audit mode
     * 审核模式使用 1 是审核模式， 0 是非审核模式
     */
    @Expose
    @SerializedName("amam")
    public int amam = 1;
    /**
     * location method, now support:
     * 0: standard sdk   标准的SDK定位方式
     * 1: ip intelligent   IP定位的方式
     */
    @Expose
    @SerializedName("locationMethod")
    public int locationMethod = LOCATION_SDK;
    @Expose
    @SerializedName("secret")
    public String secret;
    /**
     * interval time of inter Ad
     * 插屏广告展示间隔
     */
    @Expose
    @SerializedName("homesiat")
    public long homeInterAdShowInterval = -1;
    /**
     * inter ad id
     * 插屏广告id
     */
    @Expose
    @SerializedName("homeinteradid")
    public String homeInterAdId;
    /**
     * interstitial ad type: 0-interstitial ad, 1-feed ad
     * inAdType: 0--插屏广告, 1--feed广告
     */
    @Expose
    @SerializedName("inAdType")
    public int homeInterAdType = INTER_TYPE;
    @Expose
    @SerializedName("plateAd")
    public List<PlateAdConfig> homePlateAds;
    @Expose
    @SerializedName("weburl")
    public String downloadAppWebUrl;
    @Expose
    @SerializedName("package")
    public String downloadAppPackageName;
    @Expose
    @SerializedName("deeplink")
    public String downloadAppDeeplink;
    @Expose
    @SerializedName("dltext")
    public String deeplinkText = "打开天气app，查看更多天气";
    @Expose
    @SerializedName("webtext")
    public String webText = "下载app查看更多天气";

    @Expose
    @SerializedName("button_switch")
    public int starAppSwitch = 0;

    @Expose
    @SerializedName("storepns")
    public List<String> storePackageList;

    public String getDeeplinkText() {
        return deeplinkText;
    }

    public String getDownloadAppDeeplink() {
        return downloadAppDeeplink;
    }

    public String getDownloadAppPackageName() {
        return downloadAppPackageName;
    }

    public String getDownloadAppWebUrl() {
        return downloadAppWebUrl;
    }

    public String getHomeInterAdId() {
        return homeInterAdId;
    }

    public long getHomeInterAdShowInterval() {
        return homeInterAdShowInterval;
    }

    public int getHomeInterAdType() {
        return homeInterAdType;
    }

    public List<PlateAdConfig> getHomePlateAds() {
        return homePlateAds;
    }

    public String getSecret() {
        return secret;
    }

    public int getStarAppSwitch() {
        return starAppSwitch;
    }

    public List<String> getStorePackageList() {
        return storePackageList;
    }

    public String getWebText() {
        return webText;
    }

    public boolean isAuditMode() {
        // Strict equality: every value other than 1, such as 0 or 2, means not in audit mode.
        return amam == 1;
    }

    /**
     * 是否使用标准SDK定位
     */
    public boolean supportLocation() {
        return locationMethod == LOCATION_SDK;
    }

    @Override
    public String toString() {
        // Prints this class's own fields first, then the fields inherited from the base bean.
        return "ConfigInfoBean{" +
                "amam=" + amam +
                ", locationMethod=" + locationMethod +
                ", secret='" + secret + '\'' +
                ", homeInterAdShowInterval=" + homeInterAdShowInterval +
                ", homeInterAdId='" + homeInterAdId + '\'' +
                ", homeInterAdType=" + homeInterAdType +
                ", homePlateAds=" + homePlateAds +
                ", downloadAppWebUrl='" + downloadAppWebUrl + '\'' +
                ", downloadAppPackageName='" + downloadAppPackageName + '\'' +
                ", downloadAppDeeplink='" + downloadAppDeeplink + '\'' +
                ", deeplinkText='" + deeplinkText + '\'' +
                ", webText='" + webText + '\'' +
                ", starAppSwitch=" + starAppSwitch +
                ", storePackageList=" + storePackageList +
                ", isDefault=" + isDefault +
                ", reqDate='" + reqDate + '\'' +
                ", reqTimeStamp=" + reqTimeStamp +
                ", reqVersion='" + reqVersion + '\'' +
                '}';
    }

    /**
     * One entry of homePlateAds. Both fields stay null when their keys are missing from the JSON.
     */
    @Keep
    public static class PlateAdConfig {

        @Expose
        @SerializedName("plateId")
        public String plateId;
        @Expose
        @SerializedName("adId")
        public String adId;

        public String getAdId() {
            return adId;
        }

        public String getPlateId() {
            return plateId;
        }

        @Override
        public String toString() {
            return "PlateAdConfig{" +
                    "plateId='" + plateId + '\'' +
                    ", adId='" + adId + '\'' +
                    '}';
        }
    }

}
