/*
 * Channel configuration that Gson maps from short JSON keys, with defaults such as -1 or "" when a
 * key is absent. The is* predicates classify the channel's content source by matching cpKey
 * strings or accessCp codes, and most also require accessType 1. getBaiduMixed and supportEntry
 * also consult global singletons, so their results can change without this object changing.
 * finalWeight, reqCount and page carry runtime state held alongside the mapped settings. Nested
 * EntryContent and SDKBean hold the content-entry block and the third-party SDK keys.
 */
package tibl.e.e.e.e.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.tt.DPHolder;

/**
 * @Description: 渠道对象
 */
public class ChannelBean implements Serializable {

    @SerializedName("dp")
    private int directPlay;//是否直接播放 1是
    /**
     * Only the value 1 counts as auto-play in isAutoPlayVideo; a missing key leaves 0.
     */
    @SerializedName("apv")
    private int autoPlayVideo;

    /**
     * May be absent from the JSON; getSDKBean then creates an empty instance on first access.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    /**
     * Part of the identity check in isSameChannel, together with id and name.
     */
    @SerializedName("s")
    private int sort = -1;
    @SerializedName("at")
    private int accessType = -1;//接入方式 0:api 1:sdk。
    @SerializedName("ac")
    private int accessCp = -1;//sdk接入类型
    @SerializedName("cp")
    private String cpKey = "";//第三方sdk标识
    @SerializedName("ic")
    private EntryContent entryContent;
    @SerializedName("sci")
    private String sdkChannelId = "";//第三方sdk 对应渠道标识id
    /**
     * Stays "default" when the JSON omits the key.
     */
    @SerializedName("pid")
    private String positionId = "default";//广告位ID
    @SerializedName("w")
    private int weight = -1;//权重
    @SerializedName("wc")
    private int weightCoefficient = -1;//权重系数
    @SerializedName("is")
    private int entryFirstIndex = -1;//内容入口第一次插入位置 -1 为不插入
    @SerializedName("ii")
    private int entryIndexInterval = -1;//内容入口插入位置间隔 -1 为不插入
    @SerializedName("vs")
    private int videoTitleStyle = -1; // 视频标题样式
    @SerializedName("vol")
    private int onlyVideo = 0;//仅视频 1是
    @SerializedName("fb")
    private int topicEnable = 0; // 是否支持话题关联
    @SerializedName("fbt")
    private int topicAggEnable = 0; // 是否支持话题二级页

    /**
     * Has no short key, so Gson maps it by its field name when present; it is otherwise filled
     * through setHotWord.
     */
    private String hotWord; //热搜词
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds; //列表广告返回的位置
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;//插屏广告id

    @Expose
    @SerializedName(value = "bam")
    private int baiduMixed = 0;//Baidu MixedType 百度图文视频合并 0 不是 1是
    @Expose
    @SerializedName(value = "bamr")
    private int baiduMixedDefRate;//Baidu MixedType 百度图文视频合并 视频合并默认百分比

    @Expose
    @SerializedName(value = "bamw")
    private String baiduMixedWeight;//Baidu MixedType 百度图文视频合并 计算权重

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex; //news插入的位置


    @SerializedName("vba")
    private String videoBottomAdId;//视频广告id

    /**
     * Has no short key; it is stored through setFinalWeight and only read back here.
     */
    private double finalWeight;


    /**
     * Runtime counters. getPage advances page on every read, while reqCount changes only through
     * setReqCount.
     */
    private int reqCount = 0;
    private int page = 0;


    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Both conditions must hold: the JSON value must be 1 and the global config must support
     * mixing. setBaiduMixed(1) alone therefore does not make this true.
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
     * Post-increment returns the current page and then advances it, so the first call gives 0 and
     * the second 1. Any call, even one made just to read the value, uses up a page.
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
     * A lazily created instance has "" for its string keys and a null bdSubChannelId. It is kept
     * in the field, so later setter calls on the returned object persist.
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
     * Only 0 counts as API; the -1 default is neither API nor SDK.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * Matches on either the numeric accessCp or the cpKey string, but only for SDK access. For
     * example, accessCp 14 with accessType 0 gives false.
     */
    public boolean isBDChannel() {
        return (this.accessCp == 14
                || "xiaodushipin".equals(this.cpKey)) && this.accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (this.accessCp == 64
                || "baidu-h5".equals(this.cpKey)) && this.accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (this.accessCp == 34
                || "baidu-yuansheng".equals(this.cpKey)) && this.accessType == 1;
    }

    /**
     * Unlike the other Baidu checks, this one has no accessCp code; only cpKey is compared.
     */
    public boolean isBdCpuNovelChannel() {
        return "baidu-xiaoshuo".equals(this.cpKey)
                && this.accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (this.accessCp == 33
                || "baidu-shuban".equals(this.cpKey)) && this.accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * sdkChannelId is parsed with 0 as the fallback value and compared with the hot channel's
     * value. The channel must also pass the native Baidu check.
     */
    public boolean isHotWordChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0)
                == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0)
                == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * Equal only when id, name and sort all match. The argument must be non-null, and this
     * channel's id and name must be non-null, since equals is called on them.
     */
    public boolean isSameChannel(MultiChannel channelBean) {
        return this.id.equals(channelBean.getId())
                && this.name.equals(channelBean.getName())
                && this.sort == channelBean.getSort();
    }

    /**
     * The TT checks below compare only cpKey, never accessCp, and require accessType 1.
     */
    public boolean isTTDramaChannel() {
        return "chuanshanjia-drama".equals(this.cpKey)
                && this.accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        return ("chuanshanjia-tuwen".equals(this.cpKey)
                || "chuanshanjia-shipin".equals(this.cpKey))
                && this.accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return "chuanshanjia-xiaoshuo".equals(this.cpKey)
                && this.accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return "chuanshanjia-xiaoshipin".equals(this.cpKey)
                && this.accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * Unlike the other source checks, this one ignores accessType.
     */
    public boolean isYilanChannel() {
        return "elad".equals(this.cpKey);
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
     * Boolean setters store 1 or 0, matching the int form used in the JSON and by the is* getters.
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

    public void setSDKBean(SDKBean sdkBean) {
        this.SDKBean = sdkBean;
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
     * True only when the entry has non-empty content ids and both index settings are 0 or more.
     * The provider must be "chuanshanjia" and the DP SDK must be supported. For example, is=3 and
     * ii=5 pass, but the default -1 in either field disables the entry.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        if (entryContent != null
                && !TextUtils.isEmpty(entryContent.getContentIds())) {
            return getEntryIndexInterval() >= 0
                    && getEntryFirstIndex() >= 0
                    && "chuanshanjia".equals(entryContent.getCp())
                    && DPHolder.getInstance().isSupportDpSdk();
        }
        return false;
    }

    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName()
                + " { id=" + this.id
                + " name=" + this.name
                + " sort=" + this.sort
                + " accessType=" + this.accessType
                + " accessCp=" + this.accessCp
                + " cpKey=" + this.cpKey
                + " sdkChannelId=" + this.sdkChannelId
                + " positionId=" + this.positionId
                + " weight=" + this.weight
                + " weightCoefficient=" + this.weightCoefficient
                + " finalWeight=" + this.finalWeight
                + " listADPositionIds=" + this.listADPositionIds
                + " listADPlaceId=" + this.listADPlaceId
                + " interstitialADPlaceId=" + this.interstitialADPlaceId
                + " directPlay=" + this.directPlay
                + " } ";
    }

    /**
     * Content-entry block read by supportEntry, which requires non-empty contentIds.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("cp")
        private String cp;
        @SerializedName("ctnId")
        private String contentIds;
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


    //SDK配置
    public static class SDKBean implements Serializable {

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
        /**
         * 百度图文子渠道配置
         */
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
