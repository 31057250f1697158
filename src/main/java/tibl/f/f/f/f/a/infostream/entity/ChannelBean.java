/*
 * Holds one feed channel's settings, which Gson parses from JSON under short keys, plus runtime
 * values such as final weight, hot word, request count and page cursor. Most source predicates
 * combine the numeric accessCp or the cpKey string with accessType == 1. The local and hot-word
 * checks narrow the native case further by sdkChannelId. EntryContent and SDKBean hold
 * entry-module settings and per-source app ids and keys. Fields missing from the JSON keep their
 * initializers, because Gson creates the bean through its no-argument constructor.
 */
package tibl.f.f.f.f.a.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuChannel;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.tt.DPHolder;

/**
 * 频道信息类
 */
public class ChannelBean implements Serializable {
    //频道id(KEY)
    @SerializedName("i")
    private String id = "";
    //频道名称
    @SerializedName("n")
    private String name = "";
    //频道排序
    @SerializedName("s")
    private int sort = -1;
    //频道类型
    @SerializedName("at")
    private int accessType = -1;
    //频道对接CP标识
    @SerializedName("ac")
    private int accessCp = -1;
    //Ads CP标识id
    @SerializedName("cp")
    private String cpKey = "";
    //频道在SDK中的id
    @SerializedName("sci")
    private String sdkChannelId = "";
    //信息流模板Id//频道Id
    @SerializedName("pid")
    private String positionId = "default";
    //频道权重
    @SerializedName("w")
    private int weight = -1;
    /**
     * Stays -1 when "wc" is absent, as weight does; this class only stores it, and finalWeight is
     * never derived here.
     */
    @SerializedName("wc")
    private int weightCoefficient = -1;
    //信息流中原生入口的起始位置
    @SerializedName("is")
    private int entryFirstIndex = -1;
    //信息流中原生入口的间隔
    @SerializedName("ii")
    private int entryIndexInterval = -1;
    //视频标题样式
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    //是否仅视频频道
    @SerializedName("vol")
    private int onlyVideo = 0;
    //是否通过接口获取话题频道
    @SerializedName("fb")
    private int topicEnable = 0;
    //标志话题频道是否聚合新闻
    @SerializedName("fbt")
    private int topicAggEnable = 0;
    //频道自动播放视频
    @SerializedName("apv")
    private int autoPlayVideo;
    /**
     * The annotation applies to directPlay even though a comment sits between them; only the value
     * 1 makes isDirPlayChannel true.
     */
    @SerializedName("dp")
    //频道所有视频内容是否直接播放
    private int directPlay;
    //话题频道热搜词
    private String hotWord;
    //频道最终权重
    private double finalWeight;
    //每批加载条数
    private int reqCount = 0;
    //频道下一次请求索引
    private int page = 0;

    // { 入口模块
    //入口配置
    @SerializedName("ic")
    private EntryContent entryContent;
    // } 入口模块

    //视频频道底部广告ID
    @SerializedName("vba")
    private String videoBottomAdId;

    //列表位信息流广告
    //列表信息流广告位Id
    @Nullable
    @SerializedName("la")
    private String listADPlaceId;

    //单个信息流广告位置集合
    @Nullable
    @SerializedName("lar")
    private List<Integer> listADPositionIds;

    //插屏广告id
    @Nullable
    @SerializedName("ia")
    private String interstitialADPlaceId;

    //jjapi 是否通过接口获取频道内容
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    //关于SDK的信息
    @SerializedName("pms")
    private SDKBean SDKBean;

    //百度CPU图片作为视频展示时默认码率
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;
    //百度CPU图文混合频道
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;
    /**
     * Raw switch read by getBaiduMixed; only 1 counts, and setBaiduMixed can overwrite the parsed
     * value.
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;

    /**
     * True only when this channel sets 1 and PrireRaConfig supports image-text-video mixing. If
     * either is off, mixing is disabled.
     */
    public boolean getBaiduMixed() {
        // The && short-circuits, so the global config is consulted only when the channel value is
        // 1; it is read on every call, so a config change takes effect without re-parsing.
        return baiduMixed == 1 && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public String getCpKey() {
        return cpKey;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public int getSort() {
        return sort;
    }

    public int getAccessType() {
        return accessType;
    }

    public int getAccessCp() {
        return accessCp;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
    }

    public EntryContent getEntryContent() {
        return entryContent;
    }

    /**
     * Creates an empty SDKBean on first access when "pms" was absent; its string getters then
     * return "", except getBdSubChannelId, which returns null because that field has no
     * initializer.
     */
    public SDKBean getSDKBean() {
        if (SDKBean == null) {
            SDKBean = new SDKBean();
        }
        return SDKBean;
    }

    /**
     * Holds whatever setFinalWeight last stored, and 0.0 until then; it has no short key of its
     * own.
     */
    public double getFinalWeight() {
        return finalWeight;
    }

    public void setFinalWeight(double finalWeight) {
        this.finalWeight = finalWeight;
    }

    /**
     * Defaults to the literal "default" when "pid" is missing, unlike the other string ids, which
     * default to "".
     */
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Type 0 means API access, while every accessType-gated source check below needs type 1; the
     * default -1 matches neither.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    @Nullable
    public String getListADPlaceId() {
        return listADPlaceId;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.listADPlaceId = listADPlaceId;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return listADPositionIds;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return interstitialADPlaceId;
    }

    public void setDirectPlay(int playVideoEnable) {
        this.directPlay = playVideoEnable;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    /**
     * @return 百度CPU原生频道
     */
    public boolean isBdCpuNativeChannel() {
        // Either the numeric id or the cpKey string is enough, but accessType must also be 1. For
        // example, accessCp 34 with accessType 0 gives false.
        return (accessCp == 34 || "baidu-yuansheng".equals(cpKey)) && accessType == 1;
    }


    /**
     * @return 百度CPU短视频频道
     */
    public boolean isBdCpuVideoChannel() {
        // Same pattern as isBdCpuNativeChannel, with 33 as the numeric id.
        return (accessCp == 33 || "baidu-shuban".equals(cpKey)) && accessType == 1;
    }

    /**
     * @return 百度CPU小视频频道
     */
    public boolean isBDChannel() {
        // Same pattern, with 14 as the numeric id.
        return (accessCp == 14 || "xiaodushipin".equals(cpKey)) && accessType == 1;
    }


    /**
     * @return 百度CPU小说频道
     */
    public boolean isBdCpuNovelChannel() {
        // Matched by cpKey only; there is no numeric accessCp alternative.
        return "baidu-xiaoshuo".equals(cpKey) && accessType == 1;
    }

    /**
     * @return 百度CPUH5频道
     */
    public boolean isBdCpuH5Channel() {
        // Same id-or-cpKey pattern, with 64 as the numeric id.
        return (accessCp == 64 || "baidu-h5".equals(cpKey)) && accessType == 1;
    }

    /**
     * @return 头条小说频道
     */
    public boolean isTTNovelChannel() {
        // Matched by cpKey and accessType 1 only, as are the drama and small-video checks below.
        return "chuanshanjia-xiaoshuo".equals(cpKey) && accessType == 1;
    }

    /**
     * @return 头条短剧频道
     */
    public boolean isTTDramaChannel() {
        return "chuanshanjia-drama".equals(cpKey) && accessType == 1;
    }

    /**
     * @return 头条短视频频道
     */
    public boolean isTTSmallVideoChannel() {
        return "chuanshanjia-xiaoshipin".equals(cpKey) && accessType == 1;
    }

    /**
     * @return 头条图文和头条视频频道
     */
    public boolean isTTNewsContentChannel() {
        // Either of the two cpKey strings qualifies, as long as accessType is 1.
        return ("chuanshanjia-tuwen".equals(cpKey) || "chuanshanjia-shipin".equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是1兰频道
     */
    public boolean isYilanChannel() {
        // Unlike the other source checks, this one ignores accessType, so cpKey alone decides.
        return "elad".equals(cpKey);
    }

    /**
     * 是否是本地频道
     */
    public boolean isLocalChannel() {
        // Requires the native-source check first, then compares sdkChannelId, parsed by
        // CommonUtils.parseInt with 0 passed as the default, against CHANNEL_LOCAL's value.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    /**
     * 是否是热点频道
     */
    public boolean isHotWordChannel() {
        // Same as isLocalChannel, but compares against CHANNEL_HOT's value.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        // All conditions must hold, in order. The indices default to -1 when "is" or "ii" is
        // absent, so such a channel never supports entry. The entry cp must equal the literal
        // exactly. DPHolder is asked only after every earlier check passes.
        return entryContent != null &&
                !TextUtils.isEmpty(entryContent.getContentIds()) &&
                getEntryIndexInterval() >= 0 &&
                getEntryFirstIndex() >= 0 &&
                "chuanshanjia".equals(entryContent.getCp()) &&
                DPHolder.getInstance().isSupportDpSdk();
    }

    public int getEntryFirstIndex() {
        return entryFirstIndex;
    }

    public int getEntryIndexInterval() {
        return entryIndexInterval;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public int getVideoTitleStyle() {
        return videoTitleStyle;
    }

    /**
     * Stored as an int to match the JSON; only 1 reads as true, and the setter writes 1 or 0. The
     * topic-aggregation and only-video flags follow the same rule.
     */
    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable ? 1 : 0;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable ? 1 : 0;
    }

    public void setVideoTitleStyle(int videoTitleStyle) {
        this.videoTitleStyle = videoTitleStyle;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    /**
     * There is no setter, so only the parsed "apv" value decides; it defaults to 0, which reads as
     * false.
     */
    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public void setBaiduMixed(int baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public String getVideoBottomAdId() {
        return videoBottomAdId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getPage() {
        // Post-increment: each call returns the current cursor and then advances it, so a fresh
        // bean yields 0, then 1, then 2. Even a read-only call moves it.
        return page++;
    }

    public List<Integer> getJjApiNewsIndex() {
        return jjApiNewsIndex;
    }

    public void setSDKBean(SDKBean SDKBean) {
        this.SDKBean = SDKBean;
    }

    public boolean isSameChannel(MultiChannel channel) {
        // Compares only id, name and sort, so other settings may differ. equals is called on this
        // bean's id and name, so both must be non-null.
        return id.equals(channel.getId()) &&
                name.equals(channel.getName()) &&
                sort == channel.getSort();
    }

    @Override
    public String toString() {
        // Lists identity, source, weight and ad-placement fields; SDKBean and entry settings are
        // not included.
        return ChannelBean.class.getSimpleName() + " { id=" + id + " name=" + name + " sort=" + sort + " accessType=" + accessType
                + " accessCp=" + accessCp + " cpKey=" + cpKey + " sdkChannelId=" + sdkChannelId
                + " positionId=" + positionId + " weight=" + weight + " weightCoefficient=" + weightCoefficient
                + " finalWeight=" + finalWeight + " listADPositionIds=" + listADPositionIds + " listADPlaceId=" + listADPlaceId
                + " interstitialADPlaceId=" + interstitialADPlaceId + " directPlay=" + directPlay + " } ";
    }

    /**
     * Entry-module settings parsed from "ic". supportEntry needs contentIds to be non-empty and cp
     * to match its literal; the other fields are only exposed through getters here.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("appId")
        private String appId;
        @SerializedName("adId")
        private String adId;
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("cp")
        private String cp;

        public String getName() {
            return name;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdId() {
            return adId;
        }

        public String getContentIds() {
            return contentIds;
        }

        public String getCp() {
            return cp;
        }
    }

    /**
     * Per-source app ids and keys parsed from "pms". The string fields default to "", except
     * bdSubChannelId, which stays null when "ccn" is absent.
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

        public String getKsAppId() {
            return KsAppId;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getAk() {
            return ak;
        }


        public String getSk() {
            return sk;
        }


        public String getAppid() {
            return appid;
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
            // bdSubChannelId and KsAppId are not part of this text.
            return "SDKBean{" +
                    "ak='" + ak + '\'' +
                    ", sk='" + sk + '\'' +
                    ", appSid='" + appSid + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", appid='" + appid + '\'' +
                    '}';
        }

        public String getAppSid() {
            return appSid;
        }

    }
}
