/*
 * Holds one feed channel's configuration, parsed by Gson from short JSON keys, plus runtime fields
 * without a short key such as finalWeight, reqCount, page and hotWord. Most is...Channel
 * predicates classify the channel by an accessCp code or a cpKey string combined with accessType
 * 1, while isAccessTypeApi tests for accessType 0. isHotWordChannel and isLocalChannel also
 * compare the numeric sdkChannelId with CpuChannel values. The nested SDKBean carries provider SDK
 * keys and is created lazily by getSDKBean. EntryContent describes an entry card whose display
 * supportEntry gates.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.tt.DPHolder;

/**
 * 单个频道信息
 */
public class ChannelBean implements Serializable {

    // 频道标识
    @SerializedName("i")
    private String id = "";

    // 频道名字
    @SerializedName("n")
    private String name = "";

    /**
     * -1 means unset; isSameChannel compares this value together with id and name.
     */
    @SerializedName("s")
    private int sort = -1;

    //SDK接入配置
    @SerializedName("pms")
    private SDKBean SDKBean;

    /**
     * 频道接入类型，请结合下面具体频道判断函数使用,当前支持
     * 0:接口拉取新闻资讯
     */
    @SerializedName("at")
    private int accessType = -1;
    /**
     * 接入cp，请搭配{@link #cpKey} 使用,当前支持
     * 14:百度
     */
    @SerializedName("ac")
    private int accessCp = -1;
    /**
     * 接入cp的标识，请搭配{@link #accessCp} 使用
     */
    @SerializedName("cp")
    private String cpKey = "";

    /**
     * Kept as a string and parsed by CommonUtils.parseInt with 0 as its second argument when the
     * hot-word and local checks run.
     */
    @SerializedName("sci")
    private String sdkChannelId = "";
    //广告位ID
    @SerializedName("pid")
    private String positionId = "default";

    /**
     * Raw weight values from JSON; finalWeight is not derived here and only changes through
     * setFinalWeight.
     */
    @SerializedName("w")
    private int weight = -1;

    @SerializedName("wc")
    private int weightCoefficient = -1;

    /**
     * Has no short JSON key and is not printed from JSON keys in toString; it holds whatever
     * setFinalWeight last stored, 0.0 by default.
     */
    private double finalWeight;

    /**
     * Stored as 1 or 0; getBaiduMixed also needs the global config to support mixing before it
     * reports true.
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;        //是否启用图文视频混插

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;

    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate = 0;

    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;        //新闻页面中的广告位置

    @SerializedName("la")
    @Nullable
    private String listADPlaceId;            //新闻列表广告placeId

    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;    //插屏广告placeId

    /**
     * Runtime counters without short JSON keys; page advances on every getPage call.
     */
    private int reqCount = 0;  // 请求次数
    private int page = 0;

    @SerializedName("dp")
    private int directPlay = 0;     //频道视频是否直接播放

    /**
     * 接入类型是否为接口拉取
     */
    public boolean isAccessTypeApi() {
        // Only accessType 0 counts as API access, while the provider predicates below require 1;
        // the default -1 matches neither.
        return this.accessType == 0;
    }

    /**
     * Both entry fields default to -1, which makes supportEntry false until JSON supplies values
     * of 0 or more.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @SerializedName("ii")
    private int entryIndexInterval = -1;

    @SerializedName("vs")
    private int videoTitleStyle = -1;
    @SerializedName("vba")
    private String videoBottomAdId;

    @SerializedName("ic")
    private EntryContent entryContent;

    @SerializedName("vol")
    private int onlyVideo = 0;          // 是否只展示视频

    @SerializedName("fb")
    private int topicEnable = 0;           //是否启用话题

    @SerializedName("fbt")
    private int topicAggEnable = 0;        //是否启用话题聚合

    /**
     * 是否自动播放视频
     */
    @SerializedName("apv")
    private int autoPlayVideo;

    /**
     * Has no short JSON key; it is filled in through setHotWord.
     */
    private String hotWord;

    @Override
    public String toString() {
        // Leaves out the SDK config, entry content and the video, topic and mixing flags.
        return ChannelBean.class.getSimpleName() + " {"
                + " id=" + id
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

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    public boolean getBaiduMixed() {
        // Both conditions must hold: bam=1 with the global mixed support turned off still gives
        // false.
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
        // Post-increments, so calls return 0, 1, 2 and so on; any call, even for logging, moves
        // the page forward.
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public SDKBean getSDKBean() {
        // Never returns null: a missing config is replaced by a stored SDKBean with empty-string
        // keys, so edits to the returned object persist.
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

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isBDChannel() {
        // Either the code or the cpKey can match, but accessType must be 1; for example accessCp
        // 14 with accessType 0 gives false.
        return (this.accessCp == 14 || "xiaodushipin".equals(this.cpKey)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == 64 || "baidu-h5".equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == 34 || "baidu-yuansheng".equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNovelChannel() {
        return "baidu-xiaoshuo".equals(cpKey) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == 33 || "baidu-shuban".equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public boolean isHotWordChannel() {
        // Needs a native CPU channel whose parsed sdkChannelId equals the hot channel's value;
        // isLocalChannel does the same check against the local channel's value.
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel multiChannel) {
        // Compares id, name and sort. This bean's id and name must be non-null; they default to
        // empty strings but the setters accept null.
        return this.id.equals(multiChannel.getId())
                && this.name.equals(multiChannel.getName())
                && this.sort == multiChannel.getSort();
    }

    public boolean isTTDramaChannel() {
        // These content-provider checks match on cpKey alone with accessType 1 and ignore
        // accessCp.
        return "chuanshanjia-drama".equals(cpKey) && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        return ("chuanshanjia-tuwen".equals(cpKey) ||
                "chuanshanjia-shipin".equals(cpKey)) && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return "chuanshanjia-xiaoshuo".equals(cpKey) && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return "chuanshanjia-xiaoshipin".equals(cpKey) && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public boolean isYilanChannel() {
        // Unlike the other provider checks, this one ignores accessType.
        return "elad".equals(cpKey);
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

    public void setListADPositionIds(@Nullable List<Integer> positions) {
        listADPositionIds = positions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        // Boolean setters store 1 or 0 to match the integer form the JSON uses.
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

    public void setSdkChannelId(String channelId) {
        this.sdkChannelId = channelId;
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
     * 是否支持展示入口
     */
    public boolean supportEntry() {
        // Every condition is required: entry content with non-empty content ids, a first index and
        // an interval of 0 or more, cp exactly "chuanshanjia", and DP SDK support reported by
        // DPHolder.
        final EntryContent entryContent = getEntryContent();
        return (entryContent != null)
                && !TextUtils.isEmpty(entryContent.getContentIds())
                && getEntryIndexInterval() >= 0
                && getEntryFirstIndex() >= 0
                && "chuanshanjia".equals(entryContent.getCp())
                && DPHolder.getInstance().isSupportDpSdk();
    }

    public EntryContent getEntryContent() {
        return entryContent;
    }

    /**
     * Provider SDK keys; the string fields default to "" when absent, except bdSubChannelId, which
     * stays null.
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

        @SerializedName("KsAppId")
        private String KsAppId = "";

        @SerializedName("appid")
        private String appid = "";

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

        @SerializedName("ccn")
        private String bdSubChannelId;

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
            // Leaves out KsAppId and bdSubChannelId.
            return "SDKBean{" +
                    "ak='" + ak + '\'' +
                    ", sk='" + sk + '\'' +
                    ", appSid='" + appSid + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", appid='" + appid + '\'' +
                    '}';
        }
    }

    /**
     * Entry card data; every field stays null unless the JSON supplies it, and supportEntry relies
     * on contentIds and cp.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("ctnId")
        private String contentIds;//内容ID
        @SerializedName("cp")
        private String cp;//合作方
        @SerializedName("name")
        private String name;//渠道名称
        @SerializedName("adId")
        private String adId;//金刚位广告AdId
        @SerializedName("appId")
        private String appId;//开发者应用的appid

        public EntryContent() {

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

        public String getCp() {
            return cp;
        }

        public String getName() {
            return name;
        }
    }
}
