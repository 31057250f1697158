/*
 * Describes one feed channel from a Gson-mapped config, with short JSON keys bound to fields by
 * SerializedName. Apart from getters and setters, it classifies the channel by content source.
 * Most checks require accessType 1, then match either the numeric accessCp code or the cpKey
 * string. Two checks build on the Baidu native check by comparing the parsed sdkChannelId with a
 * CpuChannel value. The class also holds runtime state with no SerializedName (finalWeight,
 * reqCount, page, hotWord), and getPage advances its page counter on every call.
 */
package ticl.h.h.h.h.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {
    /**
     * Defaults to an empty string, like name, so isSameChannel can call equals on id and name when
     * their keys are missing from the JSON.
     */
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    /**
     * Gson keeps the -1 initializers of this and later fields when their keys are absent, because
     * the class has an implicit no-arg constructor.
     */
    @SerializedName("s")
    private int sort = -1;
    /**
     * 访问类型
     * 0: API
     * 1: CP
     */
    @SerializedName("at")
    private int accessType = -1;
    /**
     * cp类型:
     * 14: 百度小视频
     * 33: 百度竖版视频
     * 34: 百度原生
     * 64: 百度 H5
     */
    @SerializedName("ac")
    private int accessCp = -1;

    /**
     * Textual source key. Each source check below accepts it as an alternative to the numeric
     * accessCp, and the novel, drama and chuanshanjia sources are recognised only through it.
     */
    @SerializedName("cp")
    private String cpKey = "";


    @SerializedName("sci")
    private String sdkChannelId = "";
    /**
     * Defaults to the string "default" rather than an empty string.
     */
    @SerializedName("pid")
    private String positionId = "default";
    @SerializedName("w")
    private int weight = -1;
    @SerializedName("wc")
    private int weightCoefficient = -1;
    /**
     * The field shares its name with the nested type. It stays null when pms is absent until
     * getSDKBean fills it in.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;

    /**
     * Has no SerializedName; it is set through setFinalWeight and printed by toString.
     */
    private double finalWeight;
    @SerializedName("ic")
    private EntryContent entryContent;
    /**
     * entryFirstIndex and entryIndexInterval keep -1 when absent, which makes supportEntry return
     * false.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;
    @SerializedName("ii")
    private int entryIndexInterval = -1;

    @SerializedName("vs")
    private int videoTitleStyle = -1;
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    @SerializedName("vol")
    private int onlyVideo = 0;
    /**
     * A value of 1 enables mixing only when the global config also supports mixed image, text and
     * video; see getBaiduMixed.
     */
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;

    // 是否自动播放视频
    @SerializedName("apv")
    private int autoPlayVideo;

    // 视频页底部广告ID
    @SerializedName("vba")
    private String videoBottomAdId;

    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;

    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;
    // 1 为直接播放频道
    @SerializedName("dp")
    private int directPlay;

    @SerializedName("fb")
    private int topicEnable = 0;
    @SerializedName("fbt")
    private int topicAggEnable = 0;

    /**
     * reqCount, page and hotWord have no SerializedName and hold per-channel runtime state,
     * changed through their setters and getPage.
     */
    private int reqCount = 0;
    private int page = 0;
    private String hotWord;


    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * True only if the JSON flag is exactly 1 and PrireRaStream's config reports mixed
     * image-text-video support. For example, baiduMixed 2 gives false whatever the config says.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1
                && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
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
     * Post-increment: the first call returns 0, the second 1, and so on, so reading the page this
     * way also advances it.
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
     * Creates an empty SDKBean the first time it is needed when the JSON had no pms key, and keeps
     * it, so callers get the same non-null instance on later calls.
     */
    public ChannelBean.SDKBean getSDKBean() {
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
     * Either accessCp 14 or cpKey "xiaodushipin" qualifies, but accessType must be 1 in both
     * cases. For example, accessCp 14 with accessType 0 gives false.
     */
    public boolean isBDChannel() {
        return (accessCp == 14 || "xiaodushipin".equals(cpKey))
                && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == 64 || "baidu-h5".equals(cpKey))
                && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == 34 || "baidu-yuansheng".equals(cpKey))
                && accessType == 1;
    }

    /**
     * No numeric accessCp code is checked, so a novel channel is recognised only by its cpKey.
     */
    public boolean isBdCpuNovelChannel() {
        return "baidu-xiaoshuo".equals(cpKey)
                && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == 33 || "baidu-shuban".equals(cpKey))
                && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * True for a Baidu native channel whose sdkChannelId parses to CHANNEL_HOT's value.
     * CommonUtils.parseInt is given 0 as its fallback argument.
     */
    public boolean isHotWordChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils
                .parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }


    /**
     * Same test as isHotWordChannel, but against CHANNEL_LOCAL.
     */
    public boolean isLocalChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils
                .parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * All three of id, name and sort must match. The channel must be non-null, and a null id on
     * this bean throws.
     */
    public boolean isSameChannel(MultiChannel channel) {
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }

    public boolean isTTDramaChannel() {
        return "chuanshanjia-drama".equals(cpKey)
                && accessType == 1;
    }

    /**
     * Both the image-text and the video cp keys count as news content.
     */
    public boolean isTTNewsContentChannel() {
        return ("chuanshanjia-tuwen".equals(cpKey) || "chuanshanjia-shipin".equals(cpKey))
                && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return "chuanshanjia-xiaoshuo".equals(cpKey)
                && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return "chuanshanjia-xiaoshipin".equals(cpKey)
                && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    /**
     * Unlike the other source checks, accessType is not consulted.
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

    public void setListADPositionIds(
            @Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored as 1 or 0 to match the integer JSON flag that isOnlyVideo compares with 1; the topic
     * setters below do the same.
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

    public void setSdkChannelId(String id) {
        sdkChannelId = id;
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
     * Requires all of the following: entry content with non-empty contentIds, a first index and
     * interval of at least 0 (0 passes, the -1 default fails), an entry cp equal to
     * "chuanshanjia", and DPHolder reporting DP SDK support.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        if (entryContent != null && !TextUtils.isEmpty(entryContent.getContentIds())
                && getEntryIndexInterval() >= 0
                && getEntryFirstIndex() >= 0 &&
                ("chuanshanjia".equals(entryContent.getCp())
                        && DPHolder.getInstance().isSupportDpSdk())) {
            return true;
        }
        return false;
    }
    /**
     * Prints only a subset of fields: the SDK bean, entry settings, several flags and the runtime
     * counters are left out.
     */
    @Override
    public String toString() {
        return ChannelBean.class.getSimpleName() + " { " +
                "id=" + id +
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
                " directPlay=" + directPlay+
                " } ";
    }

    /**
     * Nested entry settings from the ic key; supportEntry reads cp and contentIds.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("cp")
        private String cp;
        @SerializedName("name")
        private String name;
        @SerializedName("appId")
        private String appId;
        @SerializedName("ctnId")
        private String contentIds;
        @SerializedName("adId")
        private String adId;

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
     * Per-channel SDK identifiers from the pms key. Every string defaults to empty except
     * bdSubChannelId, which stays null when ccn is missing.
     */
    public static class SDKBean implements Serializable {
        @SerializedName("ak")
        private String ak = "";
        @SerializedName("sk")
        private String sk = "";
        @SerializedName("appSid")
        private String appSid = "";
        @SerializedName("ccn")
        private String bdSubChannelId;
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
         * bdSubChannelId and KsAppId are not included.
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
}
