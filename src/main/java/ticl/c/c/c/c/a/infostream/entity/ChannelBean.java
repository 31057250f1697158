/*
 * Describes one feed channel, read by Gson from JSON under short keys, and tells which content
 * source serves it. Most source predicates accept a match on either the numeric accessCp or the
 * string cpKey against CpId constants, and they also require accessType to be 1. Besides
 * configuration, it carries per-channel request state (page and reqCount) and runtime values such
 * as finalWeight and hotWord, which are set through setters. The nested EntryContent and SDKBean
 * hold the entry-content settings and the per-source app ids.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {
    /**
     * Defaults to an empty string, not null, when the key is absent; isSameChannel calls equals on
     * id and name.
     */
    @SerializedName("i")
    private String id = ""; // 频道id
    @SerializedName("n")
    private String name = "";
    /**
     * Compared, along with id and name, in isSameChannel.
     */
    @SerializedName("s")
    private int sort = -1;
    /**
     * -1 when absent; 1 is required by every source predicate except isYilanChannel, and 0 makes
     * isAccessTypeApi true.
     */
    @SerializedName("at")
    private int accessType = -1; // 0. API
    /**
     * @see CpId
     */
    @SerializedName("ac")
    private int accessCp = -1;
    /**
     * Either this key or accessCp may identify the source: accessCp 34 with an empty cpKey and
     * accessType 1 still makes isBdCpuNativeChannel true.
     */
    @SerializedName("cp")
    private String cpKey = "";
    @SerializedName("sci")
    private String sdkChannelId = "";
    /**
     * Falls back to the literal default when the key is absent.
     */
    @SerializedName("pid")
    private String positionId = "default";
    /**
     * Weight and its coefficient default to -1 when absent; finalWeight is kept separately and set
     * only through setFinalWeight.
     */
    @SerializedName("w")
    private int weight = -1;
    @SerializedName("wc")
    private int weightCoefficient = -1;
    /**
     * Both entry fields default to -1, which keeps supportEntry false until the JSON supplies
     * values of 0 or more.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;
    @SerializedName("ii")
    private int entryIndexInterval = -1;
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    //1:只展示视频流
    @SerializedName("vol")
    private int onlyVideo = 0;
    /**
     * The boolean setters for this and the other 1/0 flags store 1 or 0, the same encoding the
     * JSON uses.
     */
    @SerializedName("fb")
    private int topicEnable = 0;//1:显示，0:不显示
    @SerializedName("fbt")
    private int topicAggEnable = 0;
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("apv")
    private int autoPlayVideo;//1:自动播放，0:手动播放
    @SerializedName("vba")
    private String videoBottomAdId;
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;
    /**
     * Raw flag only; getBaiduMixed also requires the global config switch.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("bam")
    private int baiduMixed = 0;    //1表示图文视频混排
    @Expose(serialize = true, deserialize = true)
    @SerializedName("bamw")
    private String baiduMixedWeight;
    /**
     * Null when the key is absent; getSDKBean creates an empty instance on first access.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;
    @Nullable    // feed流列表广告
    @SerializedName("la")
    private String listADPlaceId;
    @Nullable    // feed流列表广告投放位置
    @SerializedName("lar")
    private List<Integer> listADPositionIds;
    @Nullable    // 插屏广告
    @SerializedName("ia")
    private String interstitialADPlaceId;
    /**
     * 第几次请求
     */
    private int reqCount = 0;
    /**
     * page index of the next request
     */
    private int page = 0;
    /**
     * 1 makes isDirPlayChannel true; any other value, including the default 0, makes it false.
     */
    @SerializedName("dp")
    private int directPlay;
    /**
     * Read only by supportEntry and its getter; null when absent.
     */
    @SerializedName("ic")
    private EntryContent entryContent;
    /**
     * Neither hotWord nor finalWeight has a short key; both are filled through their setters.
     */
    private String hotWord;
    private double finalWeight;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Reads the singleton config on every call, so the result follows later changes to the switch;
     * a flag of 1 with the switch off gives false.
     */
    public boolean getBaiduMixed() {
        // 只要开关打开，就支持图文视频混排。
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
     * request for page
     */
    public int getPage() {
        // Returns the current page and then advances it, so successive calls yield 0, 1, 2 and so
        // on. Every call consumes a page, even one made only for logging, and nothing in this
        // class resets it.
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * 第几个请求
     */
    public int getReqCount() {
        // Read without change; the count only moves when a caller uses setReqCount.
        return reqCount;
    }

    public SDKBean getSDKBean() {
        // Lazily creates an empty SDKBean, also replacing a null left by setSDKBean, so callers
        // never receive null.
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
     * 是否是百度短视频频道
     */
    public boolean isBDChannel() {
        // Matches on either the number or the key, and accessType must be 1: accessCp -1 with the
        // matching key passes, but the same channel with accessType 0 does not. The H5, native and
        // video checks below follow this pattern.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) &&
                accessType == 1;
    }

    /**
     * 是否是h5新闻
     */
    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) &&
                accessType == 1;
    }

    /**
     * 是否是百度自有cpu频道
     */
    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) &&
                accessType == 1;
    }

    /**
     * 是否是百度cpu小说频道
     */
    public boolean isBdCpuNovelChannel() {
        // Matched on the key alone, unlike the checks that also accept a numeric id; accessType
        // must still be 1.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) &&
                accessType == 1;
    }

    /**
     * 是否是百度cpu视频频道
     */
    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) &&
                accessType == 1;
    }

    /**
     * 是否是直接播放频道
     */
    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * 是否是百度自有cpu的热点频道。
     */
    public boolean isHotWordChannel() {
        // sdkChannelId is parsed through CommonUtils.parseInt, with 0 passed as the default, and
        // compared with the hot channel value; only channels that already pass
        // isBdCpuNativeChannel qualify. isLocalChannel below works the same way with the local
        // value.
        return isBdCpuNativeChannel() && (CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue());
    }

    /**
     * 是否是百度自有cpu的同城频道.
     */
    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && (CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue());
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * Equal only when id, name and sort all match; other fields are ignored, and a null argument
     * throws NullPointerException.
     */
    public boolean isSameChannel(MultiChannel multiChannel) {
        boolean id_same = this.id.equals(multiChannel.getId());
        boolean name_same = this.name.equals(multiChannel.getName());
        boolean sort_same = this.sort == multiChannel.getSort();
        return id_same && name_same && sort_same;
    }

    /**
     * 是否是穿山甲剧场
     */
    public boolean isTTDramaChannel() {
        // This check and the ones that follow compare cpKey only, together with accessType 1.
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) &&
                accessType == 1;
    }

    /**
     * 是否是穿山甲图文新闻 或者穿山甲视频
     */
    public boolean isTTNewsContentChannel() {
        // Either the news key or the video key qualifies.
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey)) &&
                accessType == 1;
    }

    /**
     * 是否是穿山甲小说频道
     */
    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) &&
                accessType == 1;
    }

    /**
     * 是否是穿山甲小视频
     */
    public boolean isTTSmallVideoChannel() {
        return (CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey)) &&
                accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * 是否是一览频道
     */
    public boolean isYilanChannel() {
        // Checks only cpKey and, unlike the other source predicates, ignores accessType.
        return (CpId.CP_KEY_YI_LAN.equals(cpKey));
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

    /**
     * All conditions must hold: entry content is present with non-empty content ids, both index
     * fields are 0 or above, cp equals EntryCpId.TT, and DPHolder reports support. The null check
     * comes first so the later getters are never called on null; index values of 0 and 0 pass,
     * while the defaults of -1 fail.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        return entryContent != null
                && !TextUtils.isEmpty(entryContent.getContentIds())
                && getEntryIndexInterval() >= 0 && getEntryFirstIndex() >= 0
                && EntryCpId.TT.equals(entryContent.getCp())
                && DPHolder.getInstance().isSupportDpSdk();
    }

    @Override
    public String toString() {
        // Lists the identifying, weight and ad fields for logging; entry content, SDKBean and the
        // flags are left out.
        return ChannelBean.class.getSimpleName() + " { "
                + "id=" + id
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
     * Entry-content settings; supportEntry requires a non-empty contentIds and a cp equal to
     * EntryCpId.TT.
     */
    public static class EntryContent implements Serializable {

        @SerializedName("cp")
        private String cp;
        @SerializedName("name")
        private String name;
        @SerializedName("ctnId")
        private String contentIds;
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
     * App ids and keys per content source; most fields default to an empty string, but
     * bdSubChannelId stays null when its key is absent.
     */
    public static class SDKBean implements Serializable {
        @SerializedName("ak")
        private String ak = "";
        @SerializedName("sk")
        private String sk = "";
        @SerializedName("appSid")
        private String appSid = "";
        @SerializedName("TTAppId")
        private String TTAppId = ""; // 穿山甲appId
        @SerializedName("appid")
        private String appid = "";
        @SerializedName("ccn") // 百度自有cpu的子频道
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
            // Leaves out bdSubChannelId and KsAppId.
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
