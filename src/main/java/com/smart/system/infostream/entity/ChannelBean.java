/*
 * Maps one feed channel's configuration from JSON through Gson, using the short keys in the
 * @SerializedName annotations, and carries a little runtime state beside it. Gson creates the bean
 * through the implicit no-arg constructor, so a key missing from the JSON leaves the field's
 * initial value in place. Most getters return raw fields, but getCustomChannelId, getSdkConfigBean
 * and EntryWidgetConfigBean.getContentPosIds compute or create a value on first call and store it,
 * which changes later results of equalsConfig, equals and toString. equalsConfig compares the
 * served configuration of two beans, and the trailing legacy methods are aliases that delegate to
 * the main accessors.
 */
package com.smart.system.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.constants.KsChannelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Kept by the shrinker so that Gson can still find these fields by reflection; the nested beans
 * carry the same annotation.
 */
@Keep
public class ChannelBean implements Serializable {
    @Expose
    @SerializedName("i")
    private String id = "";

    @Expose
    @SerializedName("n")
    private String name = "";

    /**
     * Defaults of -1 on the int fields mark a value the JSON did not supply, because 0 is a
     * meaningful value for several of them, such as accessType.
     */
    @Expose
    @SerializedName("s")
    private int sort = -1;

    @Expose
    @SerializedName("at")
    private int accessType = -1;

    @Expose
    @SerializedName("ac")
    private int cpId = -1;

    @Expose
    @SerializedName("cp")
    private String cpKey = "";

    @Expose
    @SerializedName("sci")
    @Deprecated
    private String sdkChannelId = "";

    /**
     * Starts as "default" instead of empty, so a channel without a "pid" key still has a non-empty
     * position id.
     */
    @Expose
    @SerializedName("pid")
    private String positionId = "default";

    @Expose
    @SerializedName("w")
    private int weight = -1;

    @Expose
    @SerializedName("wc")
    private int weightCoefficient = -1;

    @Expose
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @Expose
    @SerializedName("ii")
    private int entryIndexInterval = -1;

    /**
     * Stored as 0/1 so that it matches the JSON; isOnlyVideo reads only the value 1 as true, and
     * setOnlyVideo writes 1 or 0.
     */
    @Expose
    @SerializedName("vol")
    private int onlyVideo = 0;

    @Expose
    @SerializedName("bam")
    @Deprecated
    private int baiduMixed = 0; //    "bam": 0,//是否参与多源百度混排

    @Expose
    @SerializedName("apv")
    private int autoPlayVideo;

    @Expose
    @SerializedName("dp")
    private int directPlay;

    @Expose
    @SerializedName("bamw")
    @Deprecated
    private String baiduMixedWeight; //"bamw": "50,80",//list 参与多源百度混排下的权重占比

    @Expose
    @SerializedName("bamr")
    @Deprecated
    private int baiduMixedDefRate; //"bamr": 50,//参与多源百度混排下的默认注入广告占比

    @Expose
    @SerializedName("loc")
    private int localChannel = 0;

    @Expose
    @SerializedName("cci")
    private String cpChannelId;

    /**
     * Starts at 1, so filtering stays on unless the JSON sends a value other than 1.
     */
    @Expose
    @SerializedName("sf")
    private int filterSensitiveWordsEnabled = 1;

    @Expose
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;//信息流广告的位置，index list

    @Expose
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    @Expose
    @SerializedName("rrexp")
    private int replaceRepeatedExposure;

    @Expose
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;//插屏广告的位置
    private int page = 0;
    private String customChannelId;
    private String hotWord;

    @Expose
    @SerializedName("pms")
    private SdkConfigBean sdkConfigBean;

    @Expose
    @SerializedName("ic")
    private EntryWidgetConfigBean entryWidgetConfigBean;

    @Expose
    @SerializedName("vba")
    private String videoBottomAdId;

    @Expose
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;


    @Expose
    @SerializedName("cct")
    @KsChannelType
    private String ksChannelType;
    @Expose
    @SerializedName("ccad")
    private String ksAdId;

    /**
     * Compares configuration field by field instead of overriding equals, so collections still
     * compare beans by identity. page, customChannelId, hotWord, baiduMixed, baiduMixedWeight,
     * baiduMixedDefRate, ksChannelType and ksAdId are not compared, so beans that differ only in
     * these count as equal.
     */
    public boolean equalsConfig(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of a subclass never matches a ChannelBean.
        if (o == null || getClass() != o.getClass()) return false;
        ChannelBean that = (ChannelBean) o;
        // The raw fields are compared, not the getters, so a null sdkConfigBean does not match one
        // that getSdkConfigBean has already filled with an empty SdkConfigBean.
        return sort == that.sort &&
                accessType == that.accessType &&
                cpId == that.cpId &&
                directPlay == that.directPlay &&
                autoPlayVideo == that.autoPlayVideo &&
                weight == that.weight &&
                weightCoefficient == that.weightCoefficient &&
                entryFirstIndex == that.entryFirstIndex &&
                entryIndexInterval == that.entryIndexInterval &&
                onlyVideo == that.onlyVideo &&
                replaceRepeatedExposure == that.replaceRepeatedExposure &&
                localChannel == that.localChannel &&
                filterSensitiveWordsEnabled == that.filterSensitiveWordsEnabled &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(cpKey, that.cpKey) &&
                Objects.equals(sdkChannelId, that.sdkChannelId) &&
                Objects.equals(cpChannelId, that.cpChannelId) &&
                Objects.equals(positionId, that.positionId) &&
                Objects.equals(listADPositionIds, that.listADPositionIds) &&
                Objects.equals(listADPlaceId, that.listADPlaceId) &&
                Objects.equals(interstitialADPlaceId, that.interstitialADPlaceId) &&
                Objects.equals(entryWidgetConfigBean, that.entryWidgetConfigBean) &&
                Objects.equals(videoBottomAdId, that.videoBottomAdId) &&
                Objects.equals(jjApiNewsIndex, that.jjApiNewsIndex) &&
                Objects.equals(sdkConfigBean, that.sdkConfigBean)
                ;

    }

    /**
     * Only exactly 1 turns filtering on; 0 or any other value from the JSON turns it off.
     */
    public boolean filterSensitiveWordsEnabled() {
        return filterSensitiveWordsEnabled == 1;
    }

    public int getAccessType() {
        return accessType;
    }

    public int getCpId() {
        return cpId;
    }

    public String getCpKey() {
        return cpKey;
    }

    public String getCustomChannelId() {
        // Built once and stored, so later calls to setId, setCpId, setCpKey, setSdkChannelId or
        // setAccessType do not change it. Null parts concatenate as "null": id "7", cpId 3, cpKey
        // "ab", cpChannelId null and accessType 0 give "73abnull0".
        if (customChannelId == null) {
            customChannelId = id + cpId + cpKey + cpChannelId + accessType;
        }
        return customChannelId;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public int getEntryFirstIndex() {
        return entryFirstIndex;
    }

    public int getEntryIndexInterval() {
        return entryIndexInterval;
    }

    @Nullable
    public EntryWidgetConfigBean getEntryWidgetConfigBean() {
        return entryWidgetConfigBean;
    }

    public String getHotWord() {
        return hotWord;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return interstitialADPlaceId;
    }

    public List<Integer> getJjApiNewsIndex() {
        return jjApiNewsIndex;
    }

    public String getKsAdId() {
        return ksAdId;
    }

    public String getKsChannelType() {
        return ksChannelType;
    }

    @Nullable
    public String getListADPlaceId() {
        return listADPlaceId;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return listADPositionIds;
    }

    public String getName() {
        return name;
    }

    /**
     * 每次获取会增加1
     *
     * @return 页数
     */
    public int getPage() {
        // Post-increment returns the current value and then advances it, so the first call gives 0
        // and the next gives 1. Every call moves the counter, including a call that only reads it.
        return (page++);
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSdkChannelId() {
        // A non-empty cpChannelId wins, and the deprecated sdkChannelId is only the fallback when
        // cpChannelId is null or "".
        if (!TextUtils.isEmpty(cpChannelId)) {
            return cpChannelId;
        }
        return sdkChannelId;
    }

    public SdkConfigBean getSdkConfigBean() {
        // Creates an empty SdkConfigBean when the JSON had no "pms" object, so callers never get
        // null. The bean keeps it, which changes equalsConfig and toString from then on.
        if (sdkConfigBean == null) {
            sdkConfigBean = new SdkConfigBean();
        }
        return sdkConfigBean;
    }

    public int getSort() {
        return sort;
    }

    public String getVideoBottomAdId() {
        return videoBottomAdId;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
    }

    public boolean isAccessTypeApi() {
        // Only 0 counts as API access; the -1 default does not.
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * Reads the same directPlay flag as isDirPlayChannel, so the two methods always agree.
     */
    public boolean isListPagePlayVideo() {
        return directPlay == 1;
    }

    public boolean isLocalChannel() {
        return localChannel == 1;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isReplaceRepeatedExposure() {
        return replaceRepeatedExposure == 1;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setDirectPlay(int directPlay) {
        this.directPlay = directPlay;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.listADPlaceId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        // Writes both fields, so getSdkChannelId returns the new value whether the old cpChannelId
        // was empty or not.
        this.sdkChannelId = sdkChannelId;
        this.cpChannelId = sdkChannelId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Reads sdkConfigBean directly, so a bean whose sdkConfigBean was never created prints
        // "null" for it. The baiduMixed fields, page, customChannelId and hotWord are not printed.
        return "ChannelBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", accessType=" + accessType +
                ", cpId=" + cpId +
                ", cpKey='" + cpKey + '\'' +
                ", sdkChannelId='" + sdkChannelId + '\'' +
                ", cpChannelId='" + cpChannelId + '\'' +
                ", positionId='" + positionId + '\'' +
                ", listADPositionIds=" + listADPositionIds +
                ", listADPlaceId='" + listADPlaceId + '\'' +
                ", interstitialADPlaceId='" + interstitialADPlaceId + '\'' +
                ", directPlay=" + directPlay +
                ", autoPlayVideo=" + autoPlayVideo +
                ", weight=" + weight +
                ", weightCoefficient=" + weightCoefficient +
                ", entryFirstIndex=" + entryFirstIndex +
                ", entryIndexInterval=" + entryIndexInterval +
                ", entryWidgetConfigBean=" + entryWidgetConfigBean +
                ", onlyVideo=" + onlyVideo +
                ", videoBottomAdId='" + videoBottomAdId + '\'' +
                ", jjApiNewsIndex=" + jjApiNewsIndex +
                ", ksChannelType='" + ksChannelType + '\'' +
                ", ksAdId='" + ksAdId + '\'' +
                ", sdkConfigBean=" + sdkConfigBean +
                ", localChannel=" + localChannel +
                ", replaceRepeatedExposure=" + replaceRepeatedExposure +
                ", filterSensitiveWordsEnabled=" + filterSensitiveWordsEnabled +
                '}';
    }

    /**
     * Holds the settings of one entry widget from the "ic" object; contentPosIds is derived from
     * contentIds and is not part of the JSON.
     */
    @Keep
    public static class EntryWidgetConfigBean implements Serializable {
        @Expose
        @SerializedName("cp")
        @EntryCpId
        private String cp;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("appId")
        private String appId;

        @Expose
        @SerializedName("adId")
        private String adId;

        /**
         * A comma-separated string of ids, parsed on demand by getContentPosIds.
         */
        @Expose
        @SerializedName("ctnId")
        private String contentIds;
        private List<Long> contentPosIds;


        /**
         * Compares contentPosIds as well, which stays null until getContentPosIds is first called,
         * so two beans with equal contentIds can differ until both have been read.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EntryWidgetConfigBean that = (EntryWidgetConfigBean) o;
            return Objects.equals(cp, that.cp) &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(appId, that.appId) &&
                    Objects.equals(adId, that.adId) &&
                    Objects.equals(contentIds, that.contentIds) &&
                    Objects.equals(contentPosIds, that.contentPosIds);

        }

        public String getAdId() {
            return adId;
        }

        public String getAppId() {
            return appId;
        }

        public String getContentIds() {
            return contentIds;
        }

        public final List<Long> getContentPosIds() {
            // Built only on the first call and then cached; the returned ArrayList is the bean's
            // own list, so changes a caller makes to it persist.
            if (contentPosIds == null) {
                contentPosIds = new ArrayList<>();
                List<String> contentList = CommonUtils.stringToList(contentIds, ",");
                if (!CommonUtils2.isEmpty(contentList)) {
                    for (int i = 0; i < contentList.size(); i++) {
                        // An entry that parseLong turns into 0, including one that falls back to
                        // the 0L default, is dropped, so the list holds only non-zero ids and may
                        // be empty.
                        long posId = CommonUtils.parseLong(contentList.get(i), 0L);
                        if (posId != 0) {
                            contentPosIds.add(posId);
                        }
                    }
                }
            }
            return contentPosIds;
        }

        @EntryCpId
        public String getCp() {
            return cp;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "EntryWidgetConfigBean{" +
                    "cp='" + cp + '\'' +
                    ", name='" + name + '\'' +
                    ", appId='" + appId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", contentIds='" + contentIds + '\'' +
                    ", contentPosIds=" + contentPosIds +
                    '}';
        }
    }


    /**
     * Groups the SDK application ids from the "pms" object; an instance created by
     * getSdkConfigBean keeps the initial values, which are "" for most fields and null for
     * bdSubChannelId and the two douYin fields.
     */
    @Keep
    public static class SdkConfigBean implements Serializable {
        @Expose
        @SerializedName("ak")
        @Deprecated
        private String ak = "";

        @Expose
        @SerializedName("sk")
        @Deprecated
        private String sk = "";

        @Expose
        @SerializedName("appid")
        @Deprecated
        private String appid = "";

        @Expose
        @SerializedName("appSid")
        private String appSid = "";

        @Expose
        @SerializedName("ccn")
        private String bdSubChannelId;//cp应用内子渠道号

        @Expose
        @SerializedName("TTAppId")
        private String TTAppId = "";

        @Expose
        @SerializedName("KsAppId")
        private String KsAppId = "";

        @Expose
        @SerializedName("douYinAppId")
        private String douYinAppId;

        @Expose
        @SerializedName("douYinFeedAdId")
        private String douYinFeedAdId;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SdkConfigBean that = (SdkConfigBean) o;
            // All nine fields take part, including the deprecated ak, sk and appid.
            return Objects.equals(ak, that.ak) &&
                    Objects.equals(sk, that.sk) &&
                    Objects.equals(appid, that.appid) &&
                    Objects.equals(appSid, that.appSid) &&
                    Objects.equals(bdSubChannelId, that.bdSubChannelId) &&
                    Objects.equals(TTAppId, that.TTAppId) &&
                    Objects.equals(KsAppId, that.KsAppId) &&
                    Objects.equals(douYinAppId, that.douYinAppId) &&
                    Objects.equals(douYinFeedAdId, that.douYinFeedAdId);

        }

        public String getAppid() {
            return appid;
        }

        public String getAk() {
            return ak;
        }

        public String getSk() {
            return sk;
        }

        public String getAppSid() {
            return appSid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getDouYinAppId() {
            return douYinAppId;
        }

        public String getDouYinFeedAdId() {
            return douYinFeedAdId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        @Override
        public String toString() {
            // Prints only the current fields; the deprecated ak, sk and appid are left out.
            return "SdkConfigBean{" +
                    "appSid='" + appSid + '\'' +
                    ", bdSubChannelId='" + bdSubChannelId + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", KsAppId='" + KsAppId + '\'' +
                    ", douYinAppId='" + douYinAppId + '\'' +
                    ", douYinFeedAdId='" + douYinFeedAdId + '\'' +
                    '}';
        }
    }

    // ---- Names used by the older feed code ----

    public SdkConfigBean getSDKBean() {
        // Goes through getSdkConfigBean, so this alias also creates and stores an empty
        // SdkConfigBean when none was parsed.
        return getSdkConfigBean();
    }

    public EntryWidgetConfigBean getEntryContent() {
        return getEntryWidgetConfigBean();
    }

    /** The content provider of the channel: its cp id (see constants.CpId). */
    public int getAccessCp() {
        return getCpId();
    }

    /**
     * The same field as setCpId, so it also has no effect on a customChannelId that was already
     * built.
     */
    public void setAccessCp(int accessCp) {
        setCpId(accessCp);
    }

    public int getBaiduMixed() {
        return baiduMixed;
    }

    public void setBaiduMixed(int baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public boolean isKsSmallVideoChannel() {
        // Hands the whole bean to ChannelUtils; this bean and the four methods after it keep no
        // result of their own.
        return com.smart.system.infostream.ui.ChannelUtils.isKsSmallVideoChannel(this);
    }

    public boolean isTTSmallVideoChannel() {
        return com.smart.system.infostream.ui.ChannelUtils.isTTSmallVideoChannel(this);
    }

    public boolean isTTNewsContentChannel() {
        return com.smart.system.infostream.ui.ChannelUtils.isTTNewsContentChannel(this);
    }

    public boolean isTTDramaChannel() {
        return com.smart.system.infostream.ui.ChannelUtils.isTTDramaChannel(this);
    }

    public boolean isTTNovelChannel() {
        return com.smart.system.infostream.ui.ChannelUtils.isTTNovelChannel(this);
    }
}
