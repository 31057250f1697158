/*
 * Describes one feed channel as deserialized by Gson from JSON with short field names, plus a few
 * fields the app sets at runtime (request count, page, final weight, hot word). A provider is
 * identified by accessType together with either the numeric accessCp or the string cpKey, and the
 * is*Channel predicates test these against CpId constants, mostly only when accessType is 1.
 * supportEntry and getBaiduMixed also consult the singletons DPHolder and PrireRaStream at call
 * time, so their results can change while the channel data stays the same. EntryContent and
 * SDKBean carry nested settings and also implement Serializable.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {
    // 此对象有一个衍生对象 MultiChannel 建议有改动同步一份
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    /**
     * -1 means the value was absent from the JSON, so it matches neither isAccessTypeApi (0) nor
     * the provider predicates that require 1.
     */
    @SerializedName("at")
    private int accessType = -1; // 0 为API，1 为SDK
    /**
     * Compared against CpId int constants; several predicates accept a match on either this field
     * or cpKey.
     */
    @SerializedName("ac")
    private int accessCp = -1;// 对应 CpId
    @SerializedName("cp")
    private String cpKey = "";
    /**
     * Parsed by isHotWordChannel and isLocalChannel through CommonUtils.parseInt with 0 as the
     * fallback.
     */
    @SerializedName("sci")
    private String sdkChannelId = ""; // 数字形式的字符串
    @SerializedName("pid")
    private String positionId = "default";
    @SerializedName("w")
    private int weight = -1;
    @SerializedName("wc")
    private int weightCoefficient = -1;
    /**
     * -1 by default; supportEntry requires both this field and entryIndexInterval to be zero or
     * more.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;
    @SerializedName("ii")
    private int entryIndexInterval = -1;
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;
    /**
     * May be absent from the JSON; getSDKBean creates a default instance on demand.
     */
    @SerializedName("pms")
    private SDKBean SDKBean; // 第三方SDK的参数
    @SerializedName("ic")
    private EntryContent entryContent;
    @SerializedName("dp")
    private int directPlay;
    @SerializedName("vol") // 视频专题频道
    private int onlyVideo = 0;
    @SerializedName("fb")
    private int topicEnable = 0;
    @SerializedName("fbt")
    private int topicAggEnable = 0;
    /**
     * Only 1 turns mixing on, and only when the global config also allows it (see getBaiduMixed).
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed; // 百度图文和小视频混合出
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate; // 开启百度混出频道默认进入混出的默认概率
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;
    @SerializedName("apv")
    private int autoPlayVideo;
    @SerializedName("vba")
    private String videoBottomAdId;
    /**
     * The fields from here down have no short serialized name and are set by the app while it
     * runs.
     */
    private int reqCount = 0;// 当前频道的请求次数
    /**
     * Advanced by every getPage call.
     */
    private int page = 0;// 当前用于频道分页请求的页号，每次读取就自增1
    private double finalWeight;
    private String hotWord;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Both conditions are needed: baiduMixed must be 1 and the PrireRaStream config must support
     * mixed output. The config is read on each call.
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

    public int getPage() {
        // Post-increment: returns the current page and then advances it, so the calls return 0, 1,
        // 2 and so on. A call made only to log the page still uses up a page number.
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public SDKBean getSDKBean() {
        // Never returns null. A created default has empty strings in every field except
        // bdSubChannelId, which stays null, and it is kept for later calls.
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

    /**
     * True only for 0; the default -1 counts as neither API nor SDK.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isBDChannel() {
        // Either the numeric id or the string key may match, but accessType must be 1. Example:
        // accessCp 14, cpKey "", accessType 1 gives true; the same with accessType 0 gives false.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    // 是否属于百度CPUH5网页的频道
    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    // 是否属于百度CPU原生(图文信息流)的频道
    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    // 是否属于百度CPU 小说的频道
    public boolean isBdCpuNovelChannel() {
        // Matches on cpKey alone; accessCp is not consulted here.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }

    // 是否属于百度CPU视频频道
    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public boolean isHotWordChannel() {
        // Non-numeric or empty sdkChannelId falls back to 0 before comparison with the CpuChannel
        // value.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel channel) {
        // Identity is id, name and sort only; weights, provider and other fields are ignored.
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }

    // 是否是穿山甲短剧频道
    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }

    // 是否是穿山甲图文或视频频道
    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey)) && accessType == 1;
    }

    // 是否是穿山甲小说频道
    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) && accessType == 1;
    }

    // 是否是穿山甲小视频频道
    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey) && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public boolean isYilanChannel() {
        // Unlike the other provider predicates, accessType is not checked.
        return CpId.CP_KEY_YI_LAN.equals(cpKey);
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
        // Stored as 1/0 to keep the int form that the JSON and the is* getters use.
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public void setSDKBean(SDKBean SDKBean) {
        this.SDKBean = SDKBean;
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

    public boolean supportEntry() {
        // All must hold: entry content present with non-empty content ids, both entry indexes zero
        // or more, provider equal to EntryCpId.TT, and DPHolder reporting SDK support. The default
        // index of -1 alone disables the entry.
        EntryContent entry = getEntryContent();
        return entry != null && !TextUtils.isEmpty(entry.getContentIds())
                && getEntryIndexInterval() >= 0 && getEntryFirstIndex() >= 0
                && EntryCpId.TT.equals(entry.getCp()) && DPHolder.getInstance().isSupportDpSdk();
    }

    @Override
    public String toString() {
        // SDKBean, entryContent, reqCount, page and hotWord are not included.
        return ChannelBean.class.getSimpleName() + " { id=" + id + " name=" + name + " sort=" + sort +
                " accessType=" + accessType + " accessCp=" + accessCp + " cpKey=" + cpKey +
                " sdkChannelId=" + sdkChannelId + " positionId=" + positionId +
                " weight=" + weight + " weightCoefficient=" + weightCoefficient +
                " finalWeight=" + finalWeight + " listADPositionIds=" + listADPositionIds +
                " listADPlaceId=" + listADPlaceId + " interstitialADPlaceId=" + interstitialADPlaceId +
                " directPlay=" + directPlay + " } ";
    }

    /**
     * Filled only by deserialization; it has getters and no setters.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("cp")
        private String cp;
        @SerializedName("name")
        private String name;
        @SerializedName("adId")
        private String adId;
        @SerializedName("appId")
        private String appId;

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
     * Provider credentials and app ids. Only ak, sk and appid have setters; the rest come from
     * JSON.
     */
    public static class SDKBean implements Serializable {
        @SerializedName("ak")
        private String ak = "";
        @SerializedName("sk")
        private String sk = "";
        @SerializedName("appid")
        private String appid = "";
        @SerializedName("appSid")
        private String appSid = "";
        @SerializedName("ccn")
        private String bdSubChannelId;
        @SerializedName("TTAppId")
        private String TTAppId = "";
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
            // bdSubChannelId and KsAppId are not printed.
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
