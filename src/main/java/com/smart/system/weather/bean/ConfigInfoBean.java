/*
 * Holds remote configuration that Gson maps from JSON, with @SerializedName tying fields to short
 * keys such as "amam" and "homesiat" and @Expose marking each mapped field. Field initialisers
 * give the starting values, for example audit mode on and SDK location. isAuditMode and
 * supportLocation turn two integer flags into booleans, and toString also prints request metadata
 * inherited from RequestInfo.
 */
package com.smart.system.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.data.RequestInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigInfoBean extends RequestInfo implements Serializable {
    /**
     * Starts at 1, which isAuditMode reads as audit mode on; any other value turns it off.
     */
    @Expose
    @SerializedName("amam")
    public int amam = 1;
    @Expose
    @SerializedName("locationMethod")
    public int locationMethod = 0;//0：使用sdk定位，1：ip 定位

    @Expose
    @SerializedName("secret")
    public String secret;

    /**
     * Starts at -1; no unit is stated in this class.
     */
    @Expose
    @SerializedName("homesiat")
    public long homeInterAdShowInterval = -1;
    @Expose
    @SerializedName("homeinteradid")
    public String homeInterAdId;
    /**
     * Starts as INTER_TYPE (0); FEED_TYPE (1) is the other value defined here.
     */
    @Expose
    @SerializedName("inAdType")
    public int homeInterAdType = INTER_TYPE;
    @Expose
    @SerializedName("plateAd")
    public List<PlateAdConfig> homePlateAds;
    @SerializedName("weburl")
    @Expose
    public String downloadAppWebUrl;
    @SerializedName("package")
    @Expose
    public String downloadAppPackageName;
    @SerializedName("deeplink")
    @Expose
    public String downloadAppDeeplink;
    /**
     * Starting prompt texts, replaced only when the JSON carries these keys.
     */
    @SerializedName("dltext")
    @Expose
    public String deeplinkText="打开天气app，查看更多天气";
    @SerializedName("webtext")
    @Expose
    public String webText="下载app查看更多天气";
    /**
     * Starts at 0; this class gives no meaning to other values.
     */
    @SerializedName("button_switch")
    @Expose
    public int starAppSwitch=0;
    @SerializedName("storepns")
    @Expose
    public List<String> storePackageList;

    public static final int INTER_TYPE = 0;
    public static final int FEED_TYPE = 1;

    public static final int LOCATION_SDK=0;
    public static final int LOCATION_IP=1;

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

    /**
     * Pairs a plate id with an ad id; the "plateAd" list holds one of these per entry.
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


    /**
     * True only for exactly 1, so 0 or 2 both give false.
     */
    public boolean isAuditMode() {
        return amam == 1;
    }

    /**
     * True only for LOCATION_SDK (0); LOCATION_IP (1) and any unknown value give false.
     */
    public boolean supportLocation() {
        return locationMethod == LOCATION_SDK;
    }

    @Override
    public String toString() {
        // Fields are listed by hand, including the four inherited from RequestInfo, so a newly
        // added field will not appear here on its own.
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

    public static final String TODAY_WEATHER_AD = "today_weather";// 当天天气广告
    public static final String WEATHER_15_day_AD = "weather_15day";// 15日天气广告
    public static final String NOW_WEATHER_AD = "now_weather";// 现在天气广告
    public static final String WEATHER_24_AD = "weather_24";// 24H天气广告
    public static final String WEATHER_liveing_AD = "home_liveing";// 生活广告
}
