/*
 * Holds one feed channel's configuration, parsed by Gson from short JSON keys, plus a little
 * runtime state: page counter, request count, hot word and final weight. Its predicates classify
 * the channel by content source. Most of them match either the numeric accessCp or the string
 * cpKey against CpId, and also require accessType 1, while isAccessTypeApi checks for accessType
 * 0. The nested EntryContent and SDKBean carry entry content settings and per-SDK ids.
 * supportEntry combines the entry settings with DPHolder's SDK support check.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuChannel;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {

    /**
     * Field initializers supply the values used when a key is missing, because Gson builds the
     * object through the implicit no-argument constructor. Numeric settings therefore default to
     * -1 or 0, and ids to empty strings.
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

    @SerializedName("sci")
    private String sdkChannelId = "";

    @SerializedName("pid")
    private String positionId = "default";

    //百度是否支持图文和视频混合
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;
    //百度图文和视频混合权重
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;
    @SerializedName("w")
    private int weight = -1;//库中基本权重（原始）

    @SerializedName("wc")
    private int weightCoefficient = -1;//库中权重系数

    /**
     * Has no JSON key; it is filled in through setFinalWeight.
     */
    private double finalWeight;//最终权重

    /**
     * Both entry indexes must be 0 or above for supportEntry to pass, so the -1 defaults disable
     * entries.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @SerializedName("ii")
    private int entryIndexInterval = -1;

    @SerializedName("vs")
    private int videoTitleStyle = -1;

    @SerializedName("la")
    @Nullable
    private String listADPlaceId;      // List广告位ID

    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds; // List广告位排序索引

    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId; // 插屏广告ID

    @SerializedName("vol")
    private int onlyVideo = 0;     //自媒体频道里是否只显示视频，没有文章

    @SerializedName("dp")
    private int directPlay = 0;    //详情页 >> 频道：是否直接播放可直接播放的视频

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("vba")
    private String videoBottomAdId;

    //0:不支持图集新闻,1:支持图集新闻,默认关
    @SerializedName("fb")
    private int topicEnable = 0;

    //0:不支持图集新闻聚合,1:支持图集新闻聚合,默认关
    @SerializedName("fbt")
    private int topicAggEnable = 0;

    @SerializedName("apv")
    private int autoPlayVideo; // 自动播放视频
    @SerializedName("pms")
    private SDKBean SDKBean;
    @SerializedName("ic")
    private EntryContent entryContent;
    /**
     * Runtime state with no JSON key; page is advanced by getPage.
     */
    private int reqCount = 0;//连续请求次数
    private int page = 0;
    private String hotWord;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * Mixing is enabled only when the channel flag is 1 and the global PrireRaStream config also
     * supports it.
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
     * Post-increment: returns the current page and then advances it, so successive calls yield 0,
     * 1, 2. Calling it only to read the value consumes a page.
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
     * Lazily creates an empty SDKBean when the JSON had no pms object, so callers never get null;
     * the created instance is kept for later calls.
     */
    public SDKBean getSDKBean() {
        if (null == SDKBean) {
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
     * accessType 0 marks API access. Every provider check except isYilanChannel requires 1
     * instead, so with the -1 default none of those checks match.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * Matches by numeric code or by key, so either field alone is enough when accessType is 1.
     */
    public boolean isBDChannel() {
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    /**
     * Unlike the other Bd checks, this one compares only cpKey.
     */
    public boolean isBdCpuNovelChannel() {
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey))
                && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * Only native channels qualify. sdkChannelId is parsed to an int, with 0 passed as the
     * parseInt fallback, and the result is compared with the hot channel value.
     */
    public boolean isHotWordChannel() {
        if (isBdCpuNativeChannel()) {
            int cpSdkChannelId = CommonUtils.parseInt(getSdkChannelId(), 0);
            return cpSdkChannelId == CpuChannel.CHANNEL_HOT.getValue();
        }
        return false;
    }

    /**
     * Uses the same parse as isHotWordChannel, compared with the local channel value.
     */
    public boolean isLocalChannel() {
        if (isBdCpuNativeChannel()) {
            int cpSdkChannelId = CommonUtils.parseInt(getSdkChannelId(), 0);
            return cpSdkChannelId == CpuChannel.CHANNEL_LOCAL.getValue();
        }
        return false;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    /**
     * Compares id, name and sort. id and name must not be null here, which holds while they keep
     * their empty-string defaults.
     */
    public boolean isSameChannel(MultiChannel channel) {
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }

    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }

    /**
     * Both the news key and the video key count as news content.
     */
    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey)
                || CpId.CP_KEY_TT_VIDEO.equals(cpKey))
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

    /**
     * The only provider check that ignores accessType.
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
     * Booleans are stored as 1 or 0 to match the integer flags read by isOnlyVideo, isTopicEnable
     * and isTopicAggEnable.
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
     * All six conditions must hold: entry content is present, its content ids are non-empty,
     * interval and first index are 0 or above, the provider equals EntryCpId.TT, and DPHolder
     * reports SDK support. Example: the default -1 indexes make it false even when the entry
     * content is valid.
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

    /**
     * Logs only a subset of fields. The mixing, entry, topic, video, ad-id-list, SDK and runtime
     * fields are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(ChannelBean.class.getSimpleName() + " {");
        sb.append(" id=").append(this.id);
        sb.append(" name=").append(this.name);
        sb.append(" sort=").append(this.sort);
        sb.append(" accessType=").append(this.accessType);
        sb.append(" accessCp=").append(this.accessCp);
        sb.append(" cpKey=").append(this.cpKey);
        sb.append(" sdkChannelId=").append(this.sdkChannelId);
        sb.append(" positionId=").append(this.positionId);
        sb.append(" weight=").append(this.weight);
        sb.append(" weightCoefficient=").append(this.weightCoefficient);
        sb.append(" finalWeight=").append(this.finalWeight);
        sb.append(" listADPositionIds=").append(this.listADPositionIds);
        sb.append(" listADPlaceId=").append(this.listADPlaceId);
        sb.append(" interstitialADPlaceId=").append(this.interstitialADPlaceId);
        sb.append(" directPlay=").append(this.directPlay);
        sb.append(" } ");

        return sb.toString();
    }

    /**
     * Entry settings under key ic. The class has only getters, so its values come from
     * deserialization alone.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("appId")
        private String appId;//应用ID

        @SerializedName("ctnId")
        private String contentIds;

        @SerializedName("name")
        private String name;

        @SerializedName("adId")
        private String adId;

        @SerializedName("cp")
        private String cp;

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
     * Per-SDK ids under key pms. Only ak, sk and appid have setters; the other fields are set by
     * deserialization alone. The public no-argument constructor is what getSDKBean uses to create
     * an empty instance.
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
        @SerializedName("appid")
        private String appid = "";

        @SerializedName("KsAppId")
        private String KsAppId = "";


        public SDKBean() {

        }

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
         * Omits bdSubChannelId and KsAppId.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("SDKBean{");
            sb.append("ak='").append(ak).append('\'');
            sb.append(", sk='").append(sk).append('\'');
            sb.append(", appSid='").append(appSid).append('\'');
            sb.append(", TTAppId='").append(TTAppId).append('\'');
            sb.append(", appid='").append(appid).append('\'');
            sb.append('}');
            return sb.toString();
        }

    }
}
