/*
 * Holds one feed channel's configuration, parsed by Gson from short JSON keys, plus client-side
 * state: the computed final weight, a page cursor, a request count and a hot word. The is*Channel
 * predicates classify a channel by combining accessType with either the numeric accessCp or the
 * string cpKey. Nested EntryContent and SDKBean carry entry-insertion settings and per-source SDK
 * parameters. supportEntry combines EntryContent, the two entry index fields and DPHolder's
 * runtime support into one decision.
 */
package tibl.e.e.e.e.a.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {


    /**
     * id, name and sort default to non-null values. isSameChannel relies on that when it calls
     * id.equals and name.equals.
     */
    @SerializedName("i")
    private String id = "";// 频道ID
    @SerializedName("n")
    private String name = "";// 频道名
    @SerializedName("s")
    private int sort = -1;// 频道排序位置
    /**
     * 接入类型（0：聚合接口，1：cp服务商接口）
     */
    @SerializedName("at")
    private int accessType = -1;
    /**
     * 接入Cp（
     * 14 百度频道
     * 33 百度cpu 视频
     * 34 百度cpu native
     * 64 百度cpu h5
     * ）
     */
    @SerializedName("ac")
    private int accessCp = -1;
    /**
     * cp标识，与accessType一起判断频道类型
     */
    @SerializedName("cp")
    private String cpKey = "";

    /**
     * Kept as a string; isHotWordChannel and isLocalChannel parse it to an int before comparing it
     * with CpuChannel values.
     */
    @SerializedName("sci")
    private String sdkChannelId = "";

    @SerializedName("pid")
    private String positionId = "default";// 频道位置ID

    /* 下发的权重 */
    @SerializedName("w")
    private int weight = -1;


    /* 权重系数 */
    @SerializedName("wc")
    private int weightCoefficient = -1;

    /* 计算出的权重 */
    private double finalWeight;

    /* 自定义sdk相关参数 */
    @SerializedName("pms")
    private SDKBean SDKBean;

    /* 列表广告位ID集合 */
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;

    /* 信息流广告位 */
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    /* 插屏广告 */
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;

    /**
     * -1 means unset. supportEntry requires both this field and entryIndexInterval to be 0 or
     * more, so a channel whose JSON lacks "is" or "ii" never supports entry.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @SerializedName("ii")
    private int entryIndexInterval = -1;

    /**
     * Only the value 1 counts as direct play in isDirPlayChannel; 0 and any other number do not.
     */
    @SerializedName("dp")
    private int directPlay;// 是否为直出式频道

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;



    /**
     * Client-side counter with no SerializedName; it changes only through setReqCount.
     */
    private int reqCount = 0;

    /**
     * Page cursor consumed by getPage, which returns the current value and then increments it.
     */
    private int page = 0;

    private String hotWord;

    @SerializedName("vs")
    private int videoTitleStyle = -1;

    @SerializedName("vba")
    private String videoBottomAdId;

    /**
     * Stored as 0 or 1. setOnlyVideo converts from a boolean, and isOnlyVideo treats only 1 as
     * true.
     */
    @SerializedName("vol")
    private int onlyVideo = 0;//是否为只有视频的频道

    @SerializedName("ic")
    private EntryContent entryContent;

    @SerializedName("apv")
    private int autoPlayVideo;// 是否自动播放视频，1为是

    /**
     * 标记频道是否为话题频道 1为话题频道
     */
    @SerializedName("fb")
    private int topicEnable = 0;

    /**
     * 是否支持话题聚合 1为支持
     */
    @SerializedName("fbt")
    private int topicAggEnable = 0;

    /**
     * 百度图文和视频混排控制
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;

    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;

    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * True only when the server flag is exactly 1 and the global PrireRaStream config also reports
     * mixed image-text and video support. The singleton is read on every call, so a config change
     * applies without reparsing the channel.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1 && (PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed());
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
     * Post-increment: on a fresh bean, successive calls return 0, 1, 2 in turn. Calling it only to
     * inspect the page also advances the cursor.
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
     * Lazily creates an empty SDKBean when the JSON had no "pms" object, so callers always get a
     * non-null bean. The created bean is stored, so later calls return the same instance.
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
     * accessType 0 is the aggregated-API kind. The default -1 matches neither this check nor the
     * accessType == 1 checks below.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * Either the accessCp code or the cpKey string is enough, but accessType must be 1. For
     * example, accessCp 14 with accessType 0 gives false, while accessCp -1 with the matching
     * cpKey and accessType 1 gives true.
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
     * Unlike the checks around it, this one has no accessCp alternative and matches on cpKey
     * alone.
     */
    public boolean isBdCpuNovelChannel() {
        return "baidu-xiaoshuo".equals(cpKey) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == 33 || "baidu-shuban".equals(cpKey)) && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * Only a native channel can match. sdkChannelId is parsed through CommonUtils.parseInt with 0
     * passed as the default argument, and the result is compared with CpuChannel.CHANNEL_HOT's
     * value.
     */
    public boolean isHotWordChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * Same test as isHotWordChannel, but against CpuChannel.CHANNEL_LOCAL.
     */
    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * id, name and sort must all match. Weight, cp fields and ad settings are not compared, so a
     * channel whose ad ids changed still counts as the same.
     */
    public boolean isSameChannel(MultiChannel channelBean) {
        return id.equals(channelBean.getId()) && name.equals(channelBean.getName()) && sort == channelBean.getSort();
    }

    /**
     * These cpKey-only checks have no accessCp alternative, and each requires accessType 1.
     */
    public boolean isTTDramaChannel() {
        return ("chuanshanjia-drama".equals(cpKey)) && accessType == 1;
    }

    /**
     * Two different cpKey values map to this one category.
     */
    public boolean isTTNewsContentChannel() {
        return ("chuanshanjia-tuwen".equals(cpKey) || "chuanshanjia-shipin".equals(cpKey)) && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return ("chuanshanjia-xiaoshuo".equals(cpKey)) && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return ("chuanshanjia-xiaoshipin".equals(cpKey)) && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * The only type check here that ignores accessType; cpKey alone decides.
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

    /**
     * The topic setters store 1 or 0, so the is* readers, which test for == 1, see the change.
     */
    public void setTopicAggEnable(boolean enable) {
        topicAggEnable = enable ? 1 : 0;
    }

    public void setTopicEnable(boolean enable) {
        topicEnable = enable ? 1 : 0;
    }

    public void setVideoTitleStyle(int videoTitleStyle) {
        this.videoTitleStyle = videoTitleStyle;
    }

    /**
     * All conditions must hold: entry content is present with non-empty contentIds, both index
     * fields are non-negative, the content's cp equals the literal checked here, and DPHolder
     * reports SDK support. For example, is=2 and ii=-1 gives false because of the interval check.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        return entryContent != null && !TextUtils.isEmpty(entryContent.getContentIds()) &&
                getEntryIndexInterval() >= 0 && getEntryFirstIndex() >= 0 &&
                "chuanshanjia".equals(entryContent.getCp()) &&
                DPHolder.getInstance().isSupportDpSdk();
    }

    /**
     * Prints identification, type, weight and ad fields; the topic, video and entry settings do
     * not appear.
     */
    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName() + " { " +
                "id=" + id + " " +
                "name=" + name + " " +
                "sort=" + sort + " " +
                "accessType=" + accessType + " " +
                "accessCp=" + accessCp + " " +
                "cpKey=" + cpKey + " " +
                "sdkChannelId=" + sdkChannelId + " " +
                "positionId=" + positionId + " " +
                "weight=" + weight + " " +
                "weightCoefficient=" + weightCoefficient + " " +
                "finalWeight=" + finalWeight + " " +
                "listADPositionIds=" + listADPositionIds + " " +
                "listADPlaceId=" + listADPlaceId + " " +
                "interstitialADPlaceId=" + interstitialADPlaceId + " " +
                "directPlay=" + directPlay +
                " } ";
    }

    /**
     * Has getters only, so its values come solely from the "ic" JSON object. contentIds must be
     * non-empty for supportEntry to pass.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("name")
        private String name;
        @SerializedName("cp")
        private String cp;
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
     * String fields start as empty strings, so getters return "" rather than null for absent keys.
     * The exception is bdSubChannelId, which has no initializer and reads as null.
     */
    public static class SDKBean implements Serializable{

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

        @SerializedName("ccn")
        private String bdSubChannelId;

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
