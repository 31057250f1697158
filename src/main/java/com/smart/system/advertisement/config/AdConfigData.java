/*
 * Holds the settings for one ad slot from one ad partner, as mutable fields. It keeps integer
 * codes for ad type, open mode, access type, ad strategy and cache priority, string codes for the
 * partner, and request, cache, banner, splash and eCPM settings. An instance is built from app id,
 * position id, ad id and type, then filled through public fields or setters and read through
 * getters. equals and hashCode compare almost every field, toString dumps all state, and toLog
 * prints a shorter subset for log lines.
 */
package com.smart.system.advertisement.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdConfigData implements Serializable {
    //广告类型
    public final static int OSPLASH = 1;//开屏广告
    public final static int OINTER = 2;//插屏广告
    public final static int OFEEDPICTURE = 3;//原生 图片广告
    public final static int OFEEDVIDEO = 4;//原生 视频广告
    public final static int OFEEDALL = 5;//原生广告
    public final static int OBANNERDELETE = 6;//标准模版广告
    public final static int OBANNERNODETETE = 7;//（无底部关闭）标准模版广告
    public final static int OALLSCREENPICTURE = 8;//全屏图片广告
    public final static int THREEIMAGE = 9;//三图
    public final static int OREWARD = 10;//激励视频
    public final static int LEFTIMAGE = 10; //左图模板
    public final static int LEFTIMAGEMINI = 11; // 左图模板 - mini
    public final static int INTERACTION = 7;//互动广告
    public final static int INTERACTION_VIDEO = 12;//oppo
    public static final int OFEEDLEFTIMAGE = 12;
    public final static int OFEEDPURE = 9;
    public final static int OFEEDVERTICALIMAGE = 13;
    public static final int NATIVE_INTERACTION_LAND = 17;//原生互动广告 并且支持横版
    public static final int NATIVE_INTERACTION_PORT = 16;//原生互动广告 并且支持竖版
    public static final int ODRAW_EXPRESS_AD = 11; //draw广告
    public static final int PREWARD = 6;//激励视频
    public static final int PEXPRESS = 2;//穿山甲模板广告（banner）
    public static final int PNATIVE = 3;//穿山甲自渲染广告（banner）
    public static final int PSPLASH = 1;//开屏广告
    public static final int PSPLASH_LAND = 15;//横版开屏广告
    public static final int PFEED = 5;//信息流广告
    public static final int PBANNER = 4;//尺寸较大的模板广告
    public static final int P_NATIVE_BIGIMG = 13;//穿山甲大图信息流广告
    public static final int P_NATIVE_SMALLIMG = 14;//穿山甲小图信息流广告
    public static final int PNATIVE_DATA_AD = 20;
    public static final int NEW_INTERVATION_AD = 21;//新互动广告
    public static final int UM_FEED_BIG_IMAGE = 18; //信息流-大图
    public static final int UM_FEED_RIGHT_IMAGE = 19;  //信息流-右图


    //广告供应商
    public final static String UM = "UM";
    public final static String SM = "SM";
    public final static String TOUTIAO = "TT";
    public final static String GN = "GN";
    public final static String JJ = "JJ";
    public final static String TENCENT = "TC";
    public final static String KJ = "KJ";
    public final static String ZHANGKU = "ZK";
    public final static String DONEWS = "DN";
    public final static String BD = "BD";
    public final static String PLB = "PLB";
    public final static String PLAYAD = "PAD";
    public final static String JJZT = "JJZT";
    public final static String GOOGLE = "GOOGLE";
    public final static String TTGM = "TTGM";
    public final static String MOBGI = "MOBGI";//mobgi
    public final static String BDMOB = "BMOB";
    public static final String JD = "JD";
    public static final String YLH = "YLH";
    public static final String XIAOMI = "XIAOMI";// 小米
    public final static String SOGOU = "SG";//搜狗
    public final static String VIVO = "VIVO";
    public final static String OPPO = "OPPO";
    public final static String TOBID = "Tobid";
    public final static String TOPON = "TopOn";

    //广告打开方式
    public final static int OPENMODEDEFAULT = 0;
    public final static int OPENMODEINNERWEB = 1;//内部webview打开
    /**
     * Defaults to OPENMODEDEFAULT (0); setAdOpenMode stores any int without checking it against
     * the two open-mode constants.
     */
    public int adOpenMode = OPENMODEDEFAULT;//广告打开模式
    /**
     * An instance built only through the constructor reports TENCENT ("TC") as its partner until
     * setPartnerName replaces it; the value is compared with Objects.equals, so null is allowed.
     */
    public String partnerName = TENCENT;//广告供应商名称

    /**
     * 广告id
     */
    public String adId;
    //广告名字
    public String adName;

    //广告类型
    public int adType;

    public String partnerAppId;//appId
    public String partnerPosId;//placementId
    public String partnerAppKey;//appKey
    /**
     * Starts as a non-null string, but setPartnerChannel can store null, which toString and toLog
     * then print as "null".
     */
    public String partnerChannel = "AD_D1009_Video";//partnerChannel
    public int partnerType;//广告供应商类型
    /**
     * Referring to AT_SDK before its declaration compiles because it is a static compile-time
     * constant; with this default isAPIAD returns false until setPartnerAccessType(AT_API) is
     * called.
     */
    public int partnerAccessType = AT_SDK;//广告供应商获取方式：SDK获取，API获取


    public int partnerAdslotSid;//广告平台的广告位

    /**
     * Read through getPriority and written through setPriority, not through accessors named after
     * the field.
     */
    public int requestPriority;//请求优先级
    public int requestCount;//请求广告次数

    public final static int AT_SDK = 0;//广告供应商获取方式：SDK
    public final static int AT_API = 1;//广告供应商获取方式：API
    /**
     * These three values are the allowed codes for cachePriorityRule, which defaults to
     * CACHE_WEIGHT_FIRST (1).
     */
    public final static int CACHE_SHOW_FIRST = 0;//缓存优先级：缓存优先显示策略
    public final static int CACHE_WEIGHT_FIRST = 1;//缓存优先级：权重优先显示策略
    public final static int CACHE_PRICE_FIRST = 2;//缓存优先级：价格优先显示策略


    /**
     * toLog prints this flag as "cs" and cacheAssistSwitch as "cas".
     */
    public boolean cacheSwitch = false;
    public boolean cacheAssistSwitch = false;
    public int maxCahceCount = 0;
    /**
     * serialSwitch and smartCacheSwitch have no accessors in this class, and they are left out of
     * equals and hashCode, appearing only in toString.
     */
    public int serialSwitch = 0;
    public int smartCacheSwitch = 0;
    /**
     * 1000L * 60 * 30 = 1,800,000, which is thirty minutes if counted in milliseconds; the long
     * literal makes the product long arithmetic.
     */
    public long cacheValid = 1000l * 60 * 30;
    /**
     * 时间间隔
     */
    public long priorityTime;

    /**
     * Defaults to 1, the same value as ADPLOY_SINGLE; setAdPloy accepts any int, not only the
     * codes 1 to 4 below.
     */
    public int adPloy = 1;//广告策略：单独/串行/并行/混合
    /**
     * Has no getter or setter here and is written directly, yet it takes part in equals, hashCode
     * and toString but not toLog.
     */
    public String mJJAPICp = "unknow";
    public static final int ADPLOY_SINGLE = 1;//单独
    public static final int ADPLOY_SERIAL = 2;//串行
    public static final int ADPLOY_PARALLE = 3;//并行
    public static final int ADPLOY_MIX = 4;//混合

    /**
     * Read and written through getmAdWeight and setmAdWeight; the default is 10.
     */
    private int mAdWeight = 10;
    /**
     * Compared in equals with Double.compare, so two configs whose value is NaN count as equal,
     * while 0.0 and -0.0 do not.
     */
    private double mAdMod = 0.3;
    public long showIntervalTime = 0;//展示间隔
    private boolean immediateReturn = false; //是否立即返回
    /**
     * Defaults to -1 and is public, so it can be set directly as well as through
     * setBanner_rotation_time.
     */
    public int banner_rotation_time = -1; //banner轮播时间
    private float banner_ratio = 0.15f;//banner比例
    private int effectiveDays = 0; //有效天数
    private int continueEffectiveDays = 0;

    /**
     * Default -1 for the max count and 100 for the rate; neither setter checks the range.
     */
    private int splashShowedMaxCount = -1;     //开屏展示的最大次数
    private int splashShowedRate = 100;     //开屏展示的概率

    private float infostream_max_hightwidth_ratio = 0.0f; /* 信息流最大高宽比 */
    private int animPercent = 0; //动画概率
    /**
     * Starts as an empty list, never null, unless setAdStyle stores null.
     */
    private List<NativeAdStyleBean> adStyle = new ArrayList<>();
    private int cachePriorityRule = CACHE_WEIGHT_FIRST;
    /**
     * Defaults to -1 and is reached through getSerialNo and setSerialNo.
     */
    private int mSerialNo = -1;//序号


    /**
     * Both eCPM values take part in equals through Double.compare and Float.compare; the
     * coefficient starts at 1.
     */
    private double adEcpm = 0;//广告ecpm
    private float adEcpmCoefficient = 1f;

    /**
     * Public and without accessors, and left out of equals, hashCode, toString and toLog.
     */
    public int adEcpmShowMaxInterval = 0;

    /**
     * showReason takes part in equals and hashCode; adCahcheState appears only in toString, so two
     * configs that differ only in cache state are still equal.
     */
    public String showReason = "unknow";
    public String adCahcheState = "no cache";

    /**
     * A null appId or posId skips the assignment, leaving that field at its default of null; adId
     * and adType are stored as given, null included.
     */
    public AdConfigData(String appId, String posId, String adId, int adType) {
        if (appId != null) {
            this.partnerAppId = appId;
        }
        if (posId != null) {
            this.partnerPosId = posId;
        }
        this.adId = adId;
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setPriorityTime(long priorityTime) {
        this.priorityTime = priorityTime;
    }

    public void setImmediateReturn(boolean immediateReturn) {
        this.immediateReturn = immediateReturn;
    }

    public int getCachePriorityRule() {
        return cachePriorityRule;
    }

    /**
     * True only when partnerAccessType equals AT_API (1); AT_SDK and any other value count as
     * non-API.
     */
    public boolean isAPIAD() {
        return partnerAccessType == AT_API;
    }

    public int getmAdWeight() {
        return mAdWeight;
    }

    public double getmAdMod() {
        return mAdMod;
    }

    public int getPartnerAdslotSid() {
        return partnerAdslotSid;
    }

    public int getAdType() {
        return adType;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public long getPriorityTime() {
        return priorityTime;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public int getAdOpenMode() {
        return adOpenMode;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public float getAdEcpmCoefficient() {
        return adEcpmCoefficient;
    }

    public int getPartnerType() {
        return partnerType;
    }

    public String getPartnerPosId() {
        return partnerPosId;
    }

    public String getPartnerAppId() {
        return partnerAppId;
    }

    public int getAdPloy() {
        return adPloy;
    }

    public int getAnimPercent() {
        return animPercent;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this config and by
     * its equals and hashCode.
     */
    public List<NativeAdStyleBean> getAdStyle() {
        return adStyle;
    }

    public int getSerialNo() {
        return mSerialNo;
    }

    public int getBanner_rotation_time() {
        return banner_rotation_time;
    }

    public float getBanner_ratio() {
        return banner_ratio;
    }

    public int getPartnerAccessType() {
        return partnerAccessType;
    }

    public String getPartnerChannel() {
        return partnerChannel;
    }

    public int getContinueEffectiveDays() {
        return continueEffectiveDays;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public int getSplashShowedMaxCount() {
        return splashShowedMaxCount;
    }

    public int getSplashShowedRate() {
        return splashShowedRate;
    }

    public float getInfostream_max_hightwidth_ratio() {
        return infostream_max_hightwidth_ratio;
    }

    /**
     * Returns requestPriority, the value stored by setPriority.
     */
    public int getPriority() {
        return requestPriority;
    }


    public void setAdOpenMode(int adOpenMode) {
        this.adOpenMode = adOpenMode;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdEcpmCoefficient(float adEcpmCoefficient) {
        this.adEcpmCoefficient = adEcpmCoefficient;
    }

    public void setAdPloy(int adPloy) {
        this.adPloy = adPloy;
    }

    public void setPriority(int prority) {
        this.requestPriority = prority;
    }

    public void setShowIntervalTime(long showIntervalTime) {
        this.showIntervalTime = showIntervalTime;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setPartnerAccessType(int targetType) {
        this.partnerAccessType = targetType;
    }

    public void setPartnerAdslotSid(int partnerAdslotSid) {
        this.partnerAdslotSid = partnerAdslotSid;
    }

    public void setSerialNo(int serialNo) {
        mSerialNo = serialNo;
    }

    public void setBanner_rotation_time(int banner_rotation_time) {
        this.banner_rotation_time = banner_rotation_time;
    }

    public void setBanner_ratio(float banner_ratio) {
        this.banner_ratio = banner_ratio;
    }

    public void setPartnerChannel(String partnerChannel) {
        this.partnerChannel = partnerChannel;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public void setContinueEffectiveDays(int continueEffectiveDays) {
        this.continueEffectiveDays = continueEffectiveDays;
    }

    public void setSplashShowedMaxCount(int splashShowedMaxCount) {
        this.splashShowedMaxCount = splashShowedMaxCount;
    }

    public void setSplashShowedRate(int splashShowedRate) {
        this.splashShowedRate = splashShowedRate;
    }

    public void setInfostream_max_hightwidth_ratio(float infostream_max_hightwidth_ratio) {
        this.infostream_max_hightwidth_ratio = infostream_max_hightwidth_ratio;
    }

    public void setAnimPercent(int anim_percent) {
        this.animPercent = anim_percent;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Stores the caller's list by reference; null is accepted, and equals and hashCode handle it
     * through Objects.equals and Objects.hash.
     */
    public void setAdStyle(List<NativeAdStyleBean> adStyle) {
        this.adStyle = adStyle;
    }

    public void setCacheAssistSwitch(boolean cacheAssistSwitch) {
        this.cacheAssistSwitch = cacheAssistSwitch;
    }

    public void setCachePriorityRule(int cachePriorityRule) {
        this.cachePriorityRule = cachePriorityRule;
    }

    public void setCacheValid(long cacheValid) {
        this.cacheValid = cacheValid;
    }

    public boolean isImmediateReturn() {
        return immediateReturn;
    }

    public void setMaxCahceCount(int maxCahceCount) {
        this.maxCahceCount = maxCahceCount;
    }

    public void setPartnerType(int partnerType) {
        this.partnerType = partnerType;
    }

    public void setCacheSwitch(boolean cacheSwitch) {
        this.cacheSwitch = cacheSwitch;
    }

    public void setmAdMod(double mAdMod) {
        this.mAdMod = mAdMod;
    }

    public void setmAdWeight(int mAdWeight) {
        this.mAdWeight = mAdWeight;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * Hashes the same fields that equals compares, so equal configs always get equal hashes.
     * Changing any of them after the object is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(adId, adName, adType, adOpenMode, partnerName, partnerAppId, partnerPosId, partnerAppKey, partnerChannel, partnerType, partnerAccessType, partnerAdslotSid, requestPriority, requestCount, cacheSwitch, cacheAssistSwitch, maxCahceCount, cacheValid, priorityTime, adPloy, mJJAPICp, mAdWeight, mAdMod, showIntervalTime, immediateReturn, banner_rotation_time, banner_ratio, effectiveDays, continueEffectiveDays, splashShowedMaxCount, splashShowedRate, infostream_max_hightwidth_ratio, animPercent, adStyle, cachePriorityRule, mSerialNo, adEcpm, adEcpmCoefficient, showReason);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check, rather than instanceof, means an instance of a subclass is never
        // equal to a plain AdConfigData, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdConfigData that = (AdConfigData) o;
        // Primitive fields are compared first and reference fields last. Floats and doubles go
        // through Float.compare and Double.compare, and strings and the style list through
        // Objects.equals, which counts two nulls as equal.
        return adType == that.adType &&
                adOpenMode == that.adOpenMode &&
                partnerType == that.partnerType &&
                partnerAccessType == that.partnerAccessType &&
                partnerAdslotSid == that.partnerAdslotSid &&
                requestPriority == that.requestPriority &&
                requestCount == that.requestCount &&
                cacheSwitch == that.cacheSwitch &&
                cacheAssistSwitch == that.cacheAssistSwitch &&
                maxCahceCount == that.maxCahceCount &&
                cacheValid == that.cacheValid &&
                priorityTime == that.priorityTime &&
                adPloy == that.adPloy &&
                mAdWeight == that.mAdWeight &&
                Double.compare(that.mAdMod, mAdMod) == 0 &&
                showIntervalTime == that.showIntervalTime &&
                immediateReturn == that.immediateReturn &&
                banner_rotation_time == that.banner_rotation_time &&
                Float.compare(that.banner_ratio, banner_ratio) == 0 &&
                effectiveDays == that.effectiveDays &&
                continueEffectiveDays == that.continueEffectiveDays &&
                splashShowedMaxCount == that.splashShowedMaxCount &&
                splashShowedRate == that.splashShowedRate &&
                Float.compare(that.infostream_max_hightwidth_ratio, infostream_max_hightwidth_ratio) == 0 &&
                animPercent == that.animPercent &&
                cachePriorityRule == that.cachePriorityRule &&
                mSerialNo == that.mSerialNo &&
                Double.compare(that.adEcpm, adEcpm) == 0 &&
                Float.compare(that.adEcpmCoefficient, adEcpmCoefficient) == 0 &&
                Objects.equals(adId, that.adId) &&
                Objects.equals(adName, that.adName) &&
                Objects.equals(partnerName, that.partnerName) &&
                Objects.equals(partnerAppId, that.partnerAppId) &&
                Objects.equals(partnerPosId, that.partnerPosId) &&
                Objects.equals(partnerAppKey, that.partnerAppKey) &&
                Objects.equals(partnerChannel, that.partnerChannel) &&
                Objects.equals(mJJAPICp, that.mJJAPICp) &&
                Objects.equals(adStyle, that.adStyle) &&
                Objects.equals(showReason, that.showReason);
    }

    @Override
    public String toString() {
        // Includes serialSwitch, smartCacheSwitch and adCahcheState, which equals ignores, so two
        // equal configs can print different strings.
        return "AdConfigData{" +
                "adId='" + adId + '\'' +
                ", adName='" + adName + '\'' +
                ", adType=" + adType +
                ", adOpenMode=" + adOpenMode +
                ", partnerName='" + partnerName + '\'' +
                ", partnerAppId='" + partnerAppId + '\'' +
                ", partnerPosId='" + partnerPosId + '\'' +
                ", partnerAppKey='" + partnerAppKey + '\'' +
                ", partnerChannel='" + partnerChannel + '\'' +
                ", partnerType=" + partnerType +
                ", partnerAccessType=" + partnerAccessType +
                ", partnerAdslotSid=" + partnerAdslotSid +
                ", requestPriority=" + requestPriority +
                ", requestCount=" + requestCount +
                ", cacheSwitch=" + cacheSwitch +
                ", cacheAssistSwitch=" + cacheAssistSwitch +
                ", maxCahceCount=" + maxCahceCount +
                ", serialSwitch=" + serialSwitch +
                ", smartCacheSwitch=" + smartCacheSwitch +
                ", cacheValid=" + cacheValid +
                ", priorityTime=" + priorityTime +
                ", adPloy=" + adPloy +
                ", mJJAPICp='" + mJJAPICp + '\'' +
                ", mAdWeight=" + mAdWeight +
                ", mAdMod=" + mAdMod +
                ", showIntervalTime=" + showIntervalTime +
                ", immediateReturn=" + immediateReturn +
                ", banner_rotation_time=" + banner_rotation_time +
                ", banner_ratio=" + banner_ratio +
                ", effectiveDays=" + effectiveDays +
                ", continueEffectiveDays=" + continueEffectiveDays +
                ", splashShowedMaxCount=" + splashShowedMaxCount +
                ", splashShowedRate=" + splashShowedRate +
                ", infostream_max_hightwidth_ratio=" + infostream_max_hightwidth_ratio +
                ", animPercent=" + animPercent +
                ", adStyle=" + adStyle +
                ", cachePriorityRule=" + cachePriorityRule +
                ", mSerialNo=" + mSerialNo +
                ", adEcpm=" + adEcpm +
                ", adEcpmCoefficient=" + adEcpmCoefficient +
                ", showReason='" + showReason + '\'' +
                ", adCahcheState='" + adCahcheState + '\'' +
                '}';
    }

    /**
     * Prints a subset of fields without quotes around strings, with the cache switches shortened
     * to cs and cas. Fields such as partnerAppKey, the eCPM values and showReason are left out of
     * this output.
     */
    public String toLog() {
        return "[" +
                "adId= " + adId +
                ", adName= " + adName +
                ", adType= " + adType +
                ", adOpenMode= " + adOpenMode +
                ", partnerName= " + partnerName +
                ", partnerAppId= " + partnerAppId +
                ", partnerPosId= " + partnerPosId +
                ", partnerChannel= " + partnerChannel +
                ", partnerType= " + partnerType +
                ", priorityTime= " + priorityTime +
                ", requestPriority= " + requestPriority +
                ", requestCount= " + requestCount +
                ", partnerAccessType= " + partnerAccessType +
                ", adPloy= " + adPloy +
                ", mAdWeight= " + mAdWeight +
                ", mAdMod= " + mAdMod +
                ", cs= " + cacheSwitch +
                ", cas= " + cacheAssistSwitch +
                ", splashShowedRate= " + splashShowedRate +
                ", splashShowedMaxCount= " + splashShowedMaxCount +
                ", partnerAdslotSid= " + partnerAdslotSid +
                ']';
    }
}
