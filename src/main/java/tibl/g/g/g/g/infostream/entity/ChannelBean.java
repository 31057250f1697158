/*
 * Describes one feed channel, parsed by Gson from a config with short JSON keys, plus a few
 * runtime fields with no key: final weight, hot word, and page and request counters. Most getters
 * return raw values. The is... methods derive the channel's content source from accessType
 * combined with either the numeric accessCp or the string cpKey, matched against CpId. Some checks
 * also consult process-wide singletons, so their answer can depend on SDK support at run time.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuChannel;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.smart.sdk.news.lib.infostream.tt.DPHolder;

/**
 * 频道信息
 */

public class ChannelBean implements Serializable {
    /**
     * Gson builds this class through its implicit no-arg constructor, so these initial values
     * remain whenever a key is missing from the JSON.
     */
    @SerializedName("i")
    private String id = "";

    @SerializedName("n")
    private String name = "";

    @SerializedName("s")
    private int sort = -1;

    @SerializedName("at")
    private int accessType = -1;

    @SerializedName("ac")
    private int accessCp = -1;

    @SerializedName("cp")
    private String cpKey = "";

    /**
     * 渠道 id 应对同一个三方sdk 请求两个不同的频道
     */
    @SerializedName("sci")
    private String sdkChannelId = "";

    /**
     * 广告位 id
     */
    @SerializedName("pid")
    private String positionId = "default";

    /**
     * 权重
     */
    @SerializedName("w")
    private int weight = -1;

    /**
     * 权重系数
     */
    @SerializedName("wc")
    private int weightCoefficient = -1;

    /**
     * 权重最终值
     */
    private double finalWeight;

    /**
     * 入口内容首次插入位置
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    /**
     * 入口插入间隔
     */
    @SerializedName("ii")
    private int entryIndexInterval = -1;

    /**
     * 视频标题样式
     */
    @SerializedName("vs")
    private int videoTitleStyle = -1;

    /**
     * 是否只显示视频
     * 0 不是  1 是
     */
    @SerializedName("vol")
    private int onlyVideo = 0;

    /**
     * 是否显示话题
     * 0 不显示  1 显示
     */
    @SerializedName("fb")
    private int topicEnable = 0;
    /**
     * 是否将话题流聚合到主流
     * 0 不聚合 1 聚合
     */
    @SerializedName("fbt")
    private int topicAggEnable = 0;


    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;

    /**
     * 直接播放开关配置
     */
    @SerializedName("dp")
    private int directPlay;

    /**
     * 百度 CPU 频道-混合流开关
     */
    @SerializedName("bam")
    @Expose
    private int baiduMixed = 0;

    /**
     * 百度 CPU 频道-混合流-默认清晰度
     */
    @SerializedName("bamr")
    @Expose
    private int baiduMixedDefRate;
    /**
     * 百度 CPU 频道-混合流-默认清晰度-权重
     */
    @SerializedName("bamw")
    @Expose
    private String baiduMixedWeight;

    /**
     * 视频结束页广告配置
     */
    @SerializedName("vba")
    private String videoBottomAdId;

    /**
     * 默认自动播放
     *
     * 0， 1
     */
    @SerializedName("apv")
    private int autoPlayVideo;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * True only when the flag is exactly 1 and the global stream config also supports mixed image,
     * text and video. The getter can therefore return false even after setBaiduMixed(1).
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


    /**
     * Null when the acr key is absent; there is no default list.
     */
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    public List<Integer> getJjApiNewsIndex(){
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

    private int page = 0;

    /**
     * Post-increments: each call returns the current page and then advances it, so three calls
     * return 0, 1 and 2. Even a call made only to read the value moves it forward.
     */
    public int getPage() {
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Changed only through setReqCount; this class never updates it itself.
     */
    private int reqCount = 0;

    public int getReqCount() {
        return reqCount;
    }

    @SerializedName("pms")
    private SDKBean SDKBean;
    public SDKBean getSDKBean() {
        // Creates an empty SDKBean when the pms key was absent and keeps it, so callers never get
        // null and later calls see the same bean.
        return SDKBean == null ? (SDKBean = new SDKBean()) : SDKBean;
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
     * accessType 0 marks an API channel. The source checks below all require accessType 1, except
     * isYilanChannel, which looks at cpKey alone.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isBDChannel() {
        // Either the numeric cp id or the cp key is enough, so a config that sets only one still
        // matches. For example, accessCp 14 with an empty cpKey and accessType 1 gives true; the
        // same with accessType 0 gives false.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度CPU-H5频道
     */
    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度CPU-原生频道
     */
    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度CPU-seed小说频道
     */
    public boolean isBdCpuNovelChannel() {
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否是百度CPU-视频频道
     */
    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * 是否是百度热点频道
     */
    public boolean isHotWordChannel() {
        // The sdk channel id is parsed with 0 as the fallback, so an empty or non-numeric id is
        // compared as 0.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * 是否是百度本地频道
     */
    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }


    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel multiChannel) {
        // Compares only id, name and sort. A null id or a null argument throws
        // NullPointerException.
        return id.equals(multiChannel.getId()) && name.equals(multiChannel.getName()) && sort == multiChannel.getSort();
    }

    /**
     * 是否是CSJ-短剧频道
     */
    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }


    /**
     * 是否是CSJ-图文或视频频道
     */
    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey)
                || CpId.CP_KEY_TT_VIDEO.equals(cpKey))
                && accessType == 1;
    }

    /**
     * 是否是CSJ-小说频道
     */
    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否是CSJ-短视频频道
     */
    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey) && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * 是否是伊览频道
     */
    public boolean isYilanChannel() {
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

    /**
     * Boolean setters store 1 or 0 to match the integer form read from JSON, which the getters
     * compare with 1.
     */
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
     * True only when entry content exists with non-empty content ids, both index settings are
     * non-negative (the -1 defaults fail), the entry cp equals EntryCpId.TT and DPHolder reports
     * SDK support. The checks short-circuit in that order, so the singleton is queried last, and a
     * null cp is tolerated because equals is called on the constant.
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
        // Prints the routing, weight and ad fields only; entry content, SDK settings and the other
        // flags are left out.
        return new StringBuilder(ChannelBean.class.getSimpleName())
                .append(" { ")
                .append("id=")
                .append(id)
                .append(" name=")
                .append(name)
                .append(" sort=")
                .append(sort)
                .append(" accessType=")
                .append(accessType)
                .append(" accessCp=")
                .append(accessCp)
                .append(" cpKey=")
                .append(cpKey)
                .append(" sdkChannelId=")
                .append(sdkChannelId)
                .append(" positionId=")
                .append(positionId)
                .append(" weight=")
                .append(weight)
                .append(" weightCoefficient=")
                .append(weightCoefficient)
                .append(" finalWeight=")
                .append(finalWeight)
                .append(" listADPositionIds=")
                .append(listADPositionIds)
                .append(" listADPlaceId=")
                .append(listADPlaceId)
                .append(" interstitialADPlaceId=")
                .append(interstitialADPlaceId)
                .append(" directPlay=")
                .append(directPlay)
                .append(" } ")
                .toString();
    }

    /** 入口对应内容ID */
    @SerializedName("ic")
    private EntryContent entryContent;

    /** 联想热词 */
    private String hotWord;

    /** 列表广告位置 */
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;

    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    /**
     * Filled from the ic key; every field stays null when its key is absent.
     */
    public static class EntryContent implements Serializable {

        /** 内容id */
        @SerializedName("ctnId")
        private String contentIds;

        /** 广告 id */
        @SerializedName("adId")
        private String adId;

        /** 来源 cp */
        @SerializedName("cp")
        private String cp;

        /** appId */
        @SerializedName("appId")
        private String appId;

        /** 名称 */
        @SerializedName("name")
        private String name;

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
     * Per-channel SDK settings read from the pms key. The string fields default to empty, except
     * bdSubChannelId, which defaults to null.
     */
    public static class SDKBean implements Serializable {

        @SerializedName("ccn")
        private String bdSubChannelId;

        @SerializedName("ak")
        private String ak = "";

        @SerializedName("sk")
        private String sk = "";

        @SerializedName("appid")
        private String appid = "";

        @SerializedName("appSid")
        private String appSid = "";

        @SerializedName("TTAppId")
        private String TTAppId = "";

        @SerializedName("KsAppId")
        private String KsAppId = "";

        public String getAk() {
            return ak;
        }

        public void setAk(String ak) {
            this.ak = ak;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public String getAppid() {
            return appid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        public String getAppSid() {
            return appSid;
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
