/*
 * Describes one content channel as delivered in server JSON, with Gson mapping short keys such as
 * "i", "n" and "at" onto fields, and is Serializable so instances can be passed between
 * components. Most getters return fields as parsed, while the is... checks classify the channel by
 * combining accessType with an accessCp code or a cpKey string. A few results also depend on
 * global state: one getter reads the PrireRaStream config and supportEntry asks DPHolder whether
 * its SDK is supported. getPage advances a per-instance counter on each call, so it is not a pure
 * read.
 */
package tibl.f.f.f.f.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.CpuChannel;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {

    /**
     * Details for the channel's detail entry; supportEntry requires its content ids to be
     * non-empty and its cp to equal a fixed key.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("ctnId")
        private String contentIds;

        @SerializedName("adId")
        private String adId;

        @SerializedName("appId")
        private String appId;

        @SerializedName("cp")
        private String cp;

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
     * Per-channel SDK keys; every String field but bdSubChannelId starts as an empty string, so a
     * key absent from the JSON reads as empty while bdSubChannelId stays null.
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

        /**
         * Prints five of the seven keys; bdSubChannelId and KsAppId are left out.
         */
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

    /**
     * The -1 int defaults and the "default" positionId stay in place for keys absent from the
     * JSON, because Gson runs the implicit no-arg constructor before filling fields.
     */
    @SerializedName("i")
    private String id = "";

    @SerializedName("n")
    private String name = "";

    @SerializedName("s")
    private int sort = -1;

    @SerializedName("at")
    private int accessType = -1;       // 接入类型, 0-自有接口,1-SDK接入

    @SerializedName("ac")
    private int accessCp = -1;         // 接入厂商

    @SerializedName("cp")
    private String cpKey = "";         // 厂商key

    @SerializedName("sci")
    private String sdkChannelId = "";    // 该分类对应SDK的channelid

    /**
     * Starts as "default" rather than empty, unlike the other string keys.
     */
    @SerializedName("pid")
    private String positionId = "default";     // 该分类在SDK对应的posId

    @SerializedName("w")
    private int weight = -1;           // 权重

    @SerializedName("wc")
    private int weightCoefficient = -1;// 权重系数

    @SerializedName("is")
    private int entryFirstIndex = -1;  // 详情入口索引

    @SerializedName("ii")
    private int entryIndexInterval = -1; // 详情入口间隔

    @SerializedName("ic")
    private EntryContent entryContent; // 详情入口信息

    @SerializedName("apv")
    private int autoPlayVideo;        // 1-视频自动播放

    @SerializedName("vba")
    private String videoBottomAdId;  // 视频底部广告id

    @SerializedName("vs")
    private int videoTitleStyle = -1;  // 视频标题栏样式

    @SerializedName("vol")
    private int onlyVideo = 0;        // 是否只显示视频,默认0, 1-仅视频

    @SerializedName("fb")
    private int topicEnable = 0;       // 话题开关，默认0, 1-开启

    @SerializedName("fbt")
    private int topicAggEnable = 0;       // 话题聚合，默认0, 1-开启

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    @Nullable
    @SerializedName("la")
    private String listADPlaceId;     // 信息流广告

    @Nullable
    @SerializedName("ia")
    private String interstitialADPlaceId;  // 插屏广告

    @SerializedName("dp")
    private int directPlay;       // 1-直接播放频道

    @SerializedName("bam")
    @Expose
    private int baiduMixed;   //百度图文、视频混排

    @SerializedName("bamr")
    @Expose
    private int baiduMixedDefRate;   //图文视频混合中视频默认占比

    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;   //List广告插入位置id

    @SerializedName("bamw")
    @Expose
    private String baiduMixedWeight;   //百度图文、视频混排-混排权重

    private String hotWord;   //热词

    @SerializedName("pms")
    private SDKBean SDKBean; //SDK配置

    /**
     * Written through setFinalWeight, unlike weight and weightCoefficient, which have getters
     * only.
     */
    private double finalWeight;

    private int reqCount = 0;


    /**
     * Starts at 0 and is advanced only by getPage.
     */
    private int page = 0;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    /**
     * True only when the server flag is 1 and the local PrireRaStream config supports mixed
     * image-text and video.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1
                && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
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
     * Returns the current value and then increments it, so successive calls yield 0, 1, 2 and so
     * on; calling it just to read the page still consumes a number.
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
     * Creates an SDKBean with its defaults the first time the field is null, as when the JSON had
     * no "pms" object, so callers never get null and later calls return the same instance.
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

    /**
     * True only for accessType 0; every provider check below except isYilanChannel requires
     * accessType 1, so a channel left at the -1 default matches none of them.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * Either the numeric accessCp or the cpKey string identifies the provider; for example
     * accessCp 14 with an unrelated cpKey and accessType 1 gives true, while the same with
     * accessType 0 gives false.
     */
    public boolean isBDChannel() {
        return (accessCp == 14 || "xiaodushipin".equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == 64 || "baidu-h5".equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == 34 || "baidu-yuansheng".equals(cpKey)) && accessType == 1;
    }

    /**
     * Novel channels match on cpKey alone, with no accessCp code, unlike the neighbouring checks.
     */
    public boolean isBdCpuNovelChannel() {
        return ("baidu-xiaoshuo".equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == 33 || "baidu-shuban".equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * Hot-word and local channels are native channels whose sdkChannelId parses to the matching
     * CpuChannel value; an empty or non-numeric id parses to 0.
     */
    public boolean isHotWordChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * Compares id, name and sort only; fields such as cpKey or accessType play no part.
     */
    public boolean isSameChannel(MultiChannel channel) {
        if (id.equals(channel.getId())
                && name.equals(channel.getName())
                && sort == channel.getSort()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTTDramaChannel() {
        return "chuanshanjia-drama".equals(cpKey) && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        // Either of two cpKey strings marks a news-content channel.
        return ("chuanshanjia-tuwen".equals(cpKey) || "chuanshanjia-shipin".equals(cpKey)) && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return ("chuanshanjia-xiaoshuo".equals(cpKey)) && accessType == 1;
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

    /**
     * Ignores accessType and matches on cpKey alone, unlike the other provider checks.
     */
    public boolean isYilanChannel() {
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

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The boolean setters store 1 or 0, the same encoding the is... getters test with == 1.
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
     * All six conditions must hold: for example entryFirstIndex 0 with entryIndexInterval 5 passes
     * the index checks, while either one left at its -1 default returns false, as does an empty
     * content-id string or a cp other than the fixed key.
     */
    public boolean supportEntry() {
        EntryContent content = getEntryContent();
        if (content == null
                || TextUtils.isEmpty(content.getContentIds())
                || getEntryIndexInterval() < 0
                || getEntryFirstIndex() < 0
                || !"chuanshanjia".equals(content.getCp())
                || !DPHolder.getInstance().isSupportDpSdk()) {
            return false;
        }

        return true;
    }

    /**
     * Leaves out several parsed fields, among them the entry, video, topic and SDK settings.
     */
    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName() + " { id=" + id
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


}
