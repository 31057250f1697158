/*
 * Channel configuration read by Gson through short @SerializedName keys. It also carries
 * client-side state that the server does not send (weight result, request count, page counter,
 * cached hot word). Field initializers give the defaults used when a key is missing, e.g. sort,
 * weight and accessType start at -1. The is...Channel checks find a channel's content source by
 * comparing accessCp with CpId's numeric ids or cpKey with CpId's string keys, and most also need
 * accessType == 1. supportEntry combines the entry settings with the global DP SDK support flag.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuChannel;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.app.core.feed.module.infostream.tt.DPHolder;

/**
 * 频道实体类
 */
public class ChannelBean implements Serializable {

    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    /**
     * The default -1 matches neither the API check (0) nor the SDK checks (1), so a channel
     * without this key is classified as neither.
     */
    @SerializedName("at")
    private int accessType = -1;        //接入方式，0：API，1：SDK。
    /**
     * Numeric provider id, compared with the int constants in CpId; cpKey is the string form
     * compared with CpId's keys.
     */
    @SerializedName("ac")
    private int accessCp = -1;    //content provider
    @SerializedName("cp")
    private String cpKey = "";
    /**
     * Stored as text; isHotWordChannel and isLocalChannel parse it as an int and compare it with
     * CpuChannel values.
     */
    @SerializedName("sci")
    private String sdkChannelId = "";
    @SerializedName("pid")
    private String positionId = "default";        //广告位id
    @SerializedName("w")
    private int weight = -1;        //权重
    @SerializedName("wc")
    private int weightCoefficient = -1;     //权重百分比，对weight的补充
    /**
     * The default -1 makes supportEntry false until the server sends a value of 0 or more.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;         //第1个入口的位置，配置大于等于0才会展示。
    @SerializedName("ii")
    private int entryIndexInterval = -1;            //每个入口之间的间隔。负数表示不显示。
    @SerializedName("vs")
    private int videoTitleStyle = -1;   //视频播放页标题样式
    @SerializedName("vol")
    private int onlyVideo = 0;
    @SerializedName("fb")
    private int topicEnable = 0;
    @SerializedName("fbt")
    private int topicAggEnable = 0;	//Topic聚合，0:不聚合，1:聚合
    @SerializedName("bam")
    @Expose
    private int baiduMixed = 0;     //1为CPU混排，其它不混排
    @SerializedName("bamr")
    @Expose
    private int baiduMixedDefRate;     //默认的比例
    @SerializedName("bamw")
    @Expose
    private String baiduMixedWeight;		//混排权重
    @SerializedName("la")
    @Nullable
    private String listADPlaceId; //广告位Id(列表)

    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId; //广告位Id(插页广告)
    /**
     * Nullable and passed through by reference by the getter and setter.
     */
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;    //广告位(列表)对应各家sdk的广告位ID
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("pms")
    private SDKBean SDKBean;    //sdk参数
    @SerializedName("dp")
    private int directPlay;     //视频频道直接播放到下一条
    private double finalWeight;     //这个不是服务端下发的
    /**
     * Only changed through setReqCount; this class never increments it.
     */
    private int reqCount = 0;

    /**
     * Advanced by getPage itself, not by a setter.
     */
    private int page = 0;

    //编辑频道下发的入口内容配置
    @SerializedName("ic")
    private EntryContent entryContent;
    //缓存关键词
    private String hotWord;
    //视频频道底部广告位
    @SerializedName("vba")
    private String videoBottomAdId;
    //是否自动播放
    @SerializedName("apv")
    private int autoPlayVideo;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Needs both the server flag equal to 1 and the global PrireRaStream config reporting mixed
     * support; either one failing gives false.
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
     * Post-increments on each call: the first call returns 0, the next 1, and so on, so any extra
     * call, even for logging, skips a page.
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
     * Created on first access when the JSON had no "pms" entry, so callers never get null; a
     * created bean has empty strings and a null sub-channel id.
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

    /**
     * 获取视频频道标题的样式
     */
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
     * 是否支持自动播放
     */
    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    /**
     * 是否是百度视频流渠道
     */
    public boolean isBDChannel() {
        // Either id is enough, but accessType must be 1: accessCp 14 with an empty cpKey and
        // accessType 1 gives true, while the same with accessType 0 gives false. The constant is
        // on the left of equals, so a null cpKey is fine.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey))
                && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey))
                && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey))
                && accessType == 1;
    }

    /**
     * 是否是百度小说渠道
     */
    public boolean isBdCpuNovelChannel() {
        // Matches on cpKey only; the numeric CP_BD_CPU_NOVEL is not checked here.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey)
                && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey))
                && accessType == 1;
    }

    /**
     * 是否是视频频道并且配置为直接播放到下一条
     */
    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public boolean isHotWordChannel() {
        // A native-channel check plus sdkChannelId parsed through CommonUtils.parseInt with 0 as
        // the fallback, compared with the hot channel value.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    /**
     * 是否只显示视频
     */
    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * Channel identity here means equal id, name and sort; other fields such as cpKey or weights
     * are ignored.
     */
    public boolean isSameChannel(MultiChannel channel) {
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }

    /**
     * 是否是穿山甲短剧频道
     */
    public boolean isTTDramaChannel() {
        // Matches by string key only, like the other short drama, novel and small video checks
        // below.
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey)
                && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey))
                && accessType == 1;
    }

    /**
     * 是否是穿山甲小说频道
     */
    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey)
                && accessType == 1;
    }

    /**
     * 是否是穿山甲小视频频道
     */
    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey)
                && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * 是否是一览渠道
     */
    public boolean isYilanChannel() {
        // Unlike the other provider checks, it does not require accessType 1.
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
     * Stored as 1 or 0 so the value matches the integer form used in the JSON and by isOnlyVideo.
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
     * All six conditions must hold: entry content present, non-empty content ids, an interval and
     * first index of 0 or more, an entry cp equal to EntryCpId.TT, and DPHolder reporting SDK
     * support. If any one fails, for example a missing "ii" key that leaves the interval at -1, no
     * entry is shown.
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
        // Lists only part of the fields; flags such as onlyVideo, topic settings and the SDK bean
        // are left out.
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
                " listADPositionIds=" + listADPositionIds +
                " listADPlaceId=" + listADPlaceId +
                " interstitialADPlaceId=" + interstitialADPlaceId +
                " directPlay=" + directPlay +
                " } ";
    }

    /**
     * 编辑频道配置的入口内容。
     */
    public static class EntryContent implements Serializable {

        /**
         * supportEntry needs this to be non-empty before any entry is shown.
         */
        @SerializedName("ctnId")
        private String contentIds;       //内容ID
        @SerializedName("name")
        private String name;
        /**
         * Compared with the EntryCpId constants.
         */
        @SerializedName("cp")
        private String cp;          //渠道key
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
     * Per-provider SDK credentials and ids. All fields default to empty strings except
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
        private String KsAppId = "";    //快手appId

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
                    ", " + "sk='" + sk + '\'' +
                    ", " + "appSid='" + appSid + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", " + "appid='" + appid + '\'' +
                    '}';
        }
    }
}
