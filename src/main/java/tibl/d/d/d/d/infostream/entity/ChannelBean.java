/*
 * Describes one feed channel as sent in server JSON. Gson maps the short keys through
 * SerializedName, and the class is Serializable so it can be passed between components. Most
 * members are plain getters and setters. The derived checks combine accessType with the numeric
 * accessCp or the string cpKey from CpId to decide which content source a channel uses.
 * getBaiduMixed and supportEntry also read global singletons, so they need those to be set up, and
 * getPage and getSDKBean change state when read.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuChannel;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.smart.lib.core.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {
    /**
     * The field defaults hold when a key is missing from the JSON, because Gson runs the default
     * constructor and only overwrites keys that are present.
     */
    @SerializedName("i")
    private String id = "";

    @SerializedName("n")
    private String name = "";

    @SerializedName("s")
    private int sort = -1;

    /**
     * isAccessTypeApi tests it for 0, and the source checks other than isYilanChannel test it for
     * 1. The default -1 matches neither.
     */
    @SerializedName("at")
    private int accessType = -1;

    /**
     * Matched against the int constants in CpId. In the checks that also test cpKey, either one
     * matching is enough.
     */
    @SerializedName("ac")
    private int accessCp = -1;

    @SerializedName("cp")
    private String cpKey = "";

    @SerializedName("sci")
    private String sdkChannelId = "";

    /**
     * Defaults to the literal text default, not to an empty string.
     */
    @SerializedName("pid")
    private String positionId = "default";

    /**
     * The field has the same name as the nested SDKBean type. Read it through getSDKBean, which
     * never returns null.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;

    /**
     * Advanced on every call to getPage.
     */
    private int page = 0;

    @SerializedName("w")
    private int weight = -1;

    @SerializedName("wc")
    private int weightCoefficient = -1;

    /**
     * Not computed in this class; only setFinalWeight writes it.
     */
    private double finalWeight;

    /**
     * Only the value 1 counts as on in getBaiduMixed; any other value is off.
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;


    private int reqCount = 0;

    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;


    @Expose

    @SerializedName("bamw")
    private String baiduMixedWeight;
    /**
     * 是否自动播放视频 0-否 1-是
     */
    @SerializedName("apv")
    private int autoPlayVideo;

    @SerializedName("dp")
    private int directPlay;

    /**
     * supportEntry needs both this and entryIndexInterval to be 0 or more. The default -1 turns
     * the entry off.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @SerializedName("ii")
    private int entryIndexInterval = -1;

    /**
     * 视频标题样式
     */
    @SerializedName("vs")
    private int videoTitleStyle = -1;

    @SerializedName("vol")
    private int onlyVideo = 0;

    @SerializedName("fb")
    private int topicEnable = 0;

    @SerializedName("fbt")
    private int topicAggEnable = 0;

    /**
     * supportEntry needs this to be present, with non-empty content ids and cp equal to
     * EntryCpId.TT.
     */
    @SerializedName("ic")
    private EntryContent entryContent;


    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;

    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    private String hotWord;

    /**
     * 视频底部都图广告
     */
    @SerializedName("vba")
    private String videoBottomAdId;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * True only when the server flag is 1 and the global PrireRaStream config supports image,
     * text and video mixing. It needs PrireRaStream to be initialized.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1 && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public String getCpKey() {
        return cpKey;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public EntryContent getEntryContent() {
        return entryContent;
    }

    public int getEntryFirstIndex() {
        return entryFirstIndex;
    }

    public int getEntryIndexInterval() {
        return entryIndexInterval;
    }

    public double getFinalWeight() {
        return finalWeight;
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
     * Returns the current page, then increments it, so the first call gives 0 and the second gives
     * 1. Any read, even one only for logging, moves the counter on.
     */
    public int getPage() {
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getReqCount() {
        return reqCount;
    }

    /**
     * Creates an empty SDKBean when the JSON had no pms key or setSDKBean(null) was called. The
     * new object is kept, so later calls return the same instance.
     */
    public SDKBean getSDKBean() {
        if (SDKBean == null) {
            SDKBean = new SDKBean();
        }
        return SDKBean;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public int getSort() {
        return sort;
    }

    public String getVideoBottomAdId() {
        return videoBottomAdId;
    }

    public int getVideoTitleStyle() {
        return videoTitleStyle;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
    }

    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * Example: accessCp 14 with any cpKey, or cpKey equal to CP_KEY_BDV_CHANNEL with any accessCp,
     * matches only when accessType is also 1.
     */
    public boolean isBDChannel() {
        return (accessCp == CpId.CP_BDV_CHANNEL || TextUtils.equals(cpKey, CpId.CP_KEY_BDV_CHANNEL)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || TextUtils.equals(cpKey, CpId.CP_KEY_BD_CPU_H5)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || TextUtils.equals(cpKey, CpId.CP_KEY_BD_CPU_NATIVE)) && accessType == 1;
    }

    public boolean isBdCpuNovelChannel() {
        // Matches on cpKey alone and ignores accessCp for this source.
        return TextUtils.equals(cpKey, CpId.CP_KEY_BD_CPU_NOVEL) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || TextUtils.equals(cpKey, CpId.CP_KEY_BD_CPU_VIDEO)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * 匹配百度cpu热点频道
     */
    public boolean isHotWordChannel() {
        // sdkChannelId is parsed as an int with 0 as the fallback, so an empty or non-numeric id
        // is compared as 0.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel channel) {
        // id and name are dereferenced directly, so if either was set to null, this throws
        // NullPointerException.
        return id.equals(channel.getId())
                && name.equals(channel.getName())
                && sort == channel.getSort();
    }

    public boolean isTTDramaChannel() {
        // This check and the other TT checks below match on cpKey alone, so a channel that only
        // has accessCp set never passes them.
        return TextUtils.equals(cpKey, CpId.CP_KEY_TT_DRAMA) && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        // Either the news key or the video key is accepted.
        return (TextUtils.equals(cpKey, CpId.CP_KEY_TT_NEWS) || TextUtils.equals(cpKey, CpId.CP_KEY_TT_VIDEO))
                && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return TextUtils.equals(cpKey, CpId.CP_KEY_TT_NOVEL) && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return TextUtils.equals(cpKey, CpId.CP_KEY_TT_SMALL_VIDEO) && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * Unlike the other source checks, this one does not need accessType to be 1.
     */
    public boolean isYilanChannel() {
        return TextUtils.equals(cpKey, CpId.CP_KEY_YI_LAN);
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setBaiduMixed(int baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setDirectPlay(int directPlay) {
        this.directPlay = directPlay;
    }

    public void setFinalWeight(double finalWeight) {
        this.finalWeight = finalWeight;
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
        // Stored as 1 or 0 to match the integer flag from the JSON; isOnlyVideo tests for 1.
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public void setSDKBean(SDKBean bean) {
        this.SDKBean = bean;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable ? 1 : 0;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable ? 1 : 0;
    }

    public void setVideoTitleStyle(int videoTitleStyle) {
        this.videoTitleStyle = videoTitleStyle;
    }

    /**
     * Every condition must hold. They are checked in order and stop at the first false, so
     * DPHolder is asked only when all the channel data passes. Example: entryFirstIndex 2 with
     * entryIndexInterval -1 gives false.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        return entryContent != null
                && !TextUtils.isEmpty(entryContent.getContentIds())
                && getEntryIndexInterval() >= 0
                && getEntryFirstIndex() >= 0
                && EntryCpId.TT.equals(entryContent.getCp())
                && DPHolder.getInstance().isSupportDpSdk();
    }

    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName()
                + " { id=" + id
                + " name=" + name
                + " sort=" + sort
                + " accessType=" + accessType
                + " accessCp=" + accessCp
                + " cpKey=" + cpKey
                + " sdkChannelId=" + sdkChannelId
                + " positionId=" + positionId
                + " weight=" + weight
                + " weightCoefficient=" + weightCoefficient
                + " finalWeight=" + finalWeight
                + " listADPositionIds=" + listADPositionIds
                + " listADPlaceId=" + listADPlaceId
                + " interstitialADPlaceId=" + interstitialADPlaceId
                + " directPlay=" + directPlay
                + " } ";
    }

    /**
     * Holds the JSON object under the ic key. supportEntry only checks contentIds for emptiness
     * and does not split it.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("appId")
        private String appId;
        @SerializedName("adId")
        private String adId;
        @SerializedName("name")
        private String name;
        @SerializedName("cp")
        private String cp;

        public String getAdId() {
            return adId;
        }

        public String getAppId() {
            return appId;
        }

        public String getContentIds() {
            return contentIds;
        }

        public String getCp() {
            return cp;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds the keys and app ids for the content SDKs, found under the pms key. The string fields
     * default to empty, except bdSubChannelId, which stays null when its key is missing.
     */
    public static class SDKBean implements Serializable {
        @SerializedName("ak")
        private String ak = "";

        @SerializedName("sk")
        private String sk = "";

        @SerializedName("appSid")
        private String appSid = "";

        @SerializedName("TTAppId")
        private String TTAppId = "";

        @SerializedName("appid")
        private String appid = "";

        @SerializedName("ccn")
        private String bdSubChannelId;

        @SerializedName("KsAppId")
        private String KsAppId = "";

        public String getAk() {
            return ak;
        }

        public String getAppSid() {
            return appSid;
        }

        public String getAppid() {
            return appid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        public String getSk() {
            return sk;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        public void setAk(String ak) {
            this.ak = ak;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        @Override
        public String toString() {
            return "SDKBean{" +
                    "ak='" + ak + '\'' +
                    ", sk='" + sk + '\'' +
                    ", appSid='" + appSid + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", appid='" + appid + '\'' +
                    '}';
        }
    }
}
