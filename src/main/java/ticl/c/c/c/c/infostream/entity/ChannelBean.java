/*
 * Holds one feed channel's configuration, filled from JSON through the short keys in the Gson
 * @SerializedName annotations, plus a few client-side fields such as the request count, page
 * counter, computed weight and hot word. Predicate methods decide which content source a channel
 * uses. They combine accessType, which must be 1 for every source predicate, with either the
 * numeric accessCp or the string cpKey compared against CpId constants. supportEntry checks
 * whether inserted entry content can be shown. The nested EntryContent and SDKBean carry that
 * inserted content and the per-source app keys.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuChannel;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.sdk.core.base.lib.infostream.tt.DPHolder;

/**
 * 单个频道结构
 */
public class ChannelBean implements Serializable {
    /**
     * Defaults such as "" and -1 stay in place when the JSON omits a key, because the object is
     * built through its no-argument constructor before its fields are filled. The "" default for
     * id and name also keeps isSameChannel from calling equals on null.
     */
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    /**
     * 0 makes isAccessTypeApi true. Every source predicate except isYilanChannel needs 1. The
     * default -1 matches neither.
     */
    @SerializedName("at")
    private int accessType = -1;
    /**
     * Numeric source id. Some predicates accept either this or cpKey, while the novel, TT and
     * Yilan predicates look only at cpKey.
     */
    @SerializedName("ac")
    private int accessCp = -1;
    @SerializedName("cp")
    private String cpKey = "";
    @SerializedName("sci")
    private String sdkChannelId = "";
    @SerializedName("pid")
    private String positionId = "default";
    @SerializedName("w")
    private int weight = -1;
    @SerializedName("wc")
    private int weightCoefficient = -1;
    /**
     * May stay null after parsing; getSDKBean fills it on demand.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;//插屏广告ID
    /**
     * Only the value 1 counts as direct play in isDirPlayChannel.
     */
    @SerializedName("dp")
    private int directPlay;//是否直接进入播放页，0不直接播，1直接播放

    @SerializedName("lar") // list ad position
    @Nullable
    private List<Integer> listADPositionIds;//信息流广告点位id{8,12,35}

    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0; // 开启图文视频混播 0关闭1开启
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate; // 视频流混播时, 视频默认加载码率
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;// 视频流混播时，视频在列表中的出现权重

    /**
     * Read together with entryFirstIndex and entryIndexInterval by supportEntry. The -1 defaults
     * of those two make supportEntry return false.
     */
    @SerializedName("ic")
    private EntryContent entryContent;// 投放内容
    @SerializedName("is")
    private int entryFirstIndex = -1; // 投放内容首次展示位置
    @SerializedName("ii")
    private int entryIndexInterval = -1; // 展示间隔
    @SerializedName("vs")
    private int videoTitleStyle = -1; // 视频标题风格
    @SerializedName("apv")
    private int autoPlayVideo;
    @SerializedName("vba")
    private String videoBottomAdId;

    @SerializedName("acr") // api channel news ruler
    private List<Integer> jjApiNewsIndex;

    /**
     * Stored as 1/0; the boolean setters convert to this form and the is-methods test for 1.
     */
    @SerializedName("vol")
    private int onlyVideo = 0; // 纯视频频道标记
    @SerializedName("fb")
    private int topicEnable = 0; // 纯话题频道标记

    @SerializedName("fbt")
    private int topicAggEnable = 0; // 话题视频频道是否支持实时获取视频流

    private int reqCount = 0; // 拉取次数(客户端用)
    private int page = 0; // 请求页码
    private double finalWeight; // 权重, 加权后
    private String hotWord; // 热搜词热门话题

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    public boolean getBaiduMixed() {
        // True only when the channel flag is 1 and the global config also supports mixed image,
        // text and video; otherwise false.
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

    /**
     * 获取信息流广告位id列表
     */
    @Nullable
    public List<Integer> getListADPositionIds() {
        return listADPositionIds;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        // Returns the current value and then advances it, so the first call gives 0 and the second
        // gives 1. Calling it just to read the page also moves it on.
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public SDKBean getSDKBean() {
        // Never returns null. If the JSON had no "pms" object, an empty SDKBean with "" defaults
        // is created and kept, so later calls return that same instance.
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
        // The API access type is 0, as opposed to the value 1 that the SDK-source predicates
        // require.
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isBDChannel() {
        // Example: accessCp 14 with accessType 1 is true whatever cpKey is, a matching cpKey with
        // accessCp -1 is also true, and any accessType other than 1 gives false.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNovelChannel() {
        // Matched only through cpKey; the numeric novel id in CpId is not consulted here.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public boolean isHotWordChannel() {
        // sdkChannelId is parsed as an int with 0 as the fallback, so a non-numeric id is compared
        // as 0 against the hot-channel value.
        return isBdCpuNativeChannel() &&
                CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() &&
                CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel multiChannel) {
        // All three of id, name and sort must match. A null argument, or an id set to null through
        // setId, throws a NullPointerException.
        return id.equals(multiChannel.getId())
                && name.equals(multiChannel.getName())
                && sort == multiChannel.getSort();
    }

    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey))
                && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) && accessType == 1;
    }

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
        // Unlike the other source predicates, this one does not check accessType.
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

    public boolean supportEntry() {
        final EntryContent ic = this.getEntryContent();
        // Any missing part rejects the entry: no content, empty content ids, or a negative first
        // index or interval. For example, interval 5 with the default first index -1 returns
        // false.
        if (ic == null ||
                TextUtils.isEmpty(ic.getContentIds()) ||
                this.getEntryIndexInterval() < 0 ||
                this.getEntryFirstIndex() < 0) return false;
        // Only content from the TT entry source is supported, and only when the DP SDK reports
        // support at run time.
        return EntryCpId.TT.equals(ic.getCp()) && DPHolder.getInstance().isSupportDpSdk();
    }

    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName() + " { id=" + id +
                " name=" + name +
                " sort=" + sort +
                " accessType=" + accessType +
                " accessCp=" + accessCp +
                " cpKey=" + cpKey +
                " sdkChannelId=" + sdkChannelId +
                " positionId=" + positionId +
                " weight=" + weight +
                " weightCoefficient=" + weightCoefficient +
                " finalWeight=" + finalWeight +
                " " + "listADPositionIds=" + listADPositionIds +
                " listADPlaceId=" + listADPlaceId +
                " interstitialADPlaceId=" + interstitialADPlaceId +
                " directPlay=" + directPlay + " } ";
    }

    /**
     * Read-only from the client side; its fields are filled only from JSON.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("appId")
        private String appId;
        @SerializedName("name")
        private String name;
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("adId")
        private String adId;
        @SerializedName("cp")
        private String cp; //第三方聚合名称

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
     * Most keys default to "", but bdSubChannelId has no default and stays null when absent.
     */
    public static class SDKBean implements Serializable {
        @SerializedName("ak")
        private String ak = "";//access key
        @SerializedName("sk")
        private String sk = "";//security key
        @SerializedName("appSid")
        private String appSid = ""; // android.baidu.cpu APP_ID;
        @SerializedName("TTAppId")
        private String TTAppId = "";
        @SerializedName("appid")
        private String appid = "";
        @SerializedName("ccn")
        private String bdSubChannelId;
        @SerializedName("KsAppId")
        private String KsAppId = ""; //快手广告-AppId

        /**
         * The explicit no-argument constructor lets the "" field defaults apply when the object is
         * built from JSON.
         */
        public SDKBean() {
        }

        public String getAk() {
            return this.ak;
        }

        public String getAppSid() {
            return this.appSid;
        }

        public String getAppid() {
            return this.appid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        public String getSk() {
            return this.sk;
        }

        public String getTTAppId() {
            return this.TTAppId;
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
