/*
 * Holds one feed channel's configuration, read from JSON by Gson under the short keys in
 * @SerializedName, plus runtime values (finalWeight, reqCount, page, hotWord) that are set while
 * the feed runs. Integer flags from the server become booleans by treating only 1 as true. The
 * is...Channel predicates classify a channel by matching the numeric accessCp or the string cpKey
 * against CpId, and most of them also require accessType 1. supportEntry combines EntryContent,
 * the entry index fields and global SDK state, and getSDKBean creates SDKBean on first use so
 * callers get a non-null object.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.tt.DPHolder;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {


    /**
     * True only if the bam flag equals 1 and the global PrireRaStream config also allows image,
     * text and video to be mixed; for example, bam=1 with that config switched off still yields
     * false.
     */
    public boolean getBaiduMixed() {
        return this.baiduMixed == 1 && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public void setBaiduMixed(int baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    /**
     * 频道是否支持topic聚合
     */
    public boolean isTopicAggEnable() {
        // Any stored value other than 1, including 2 or the default 0, reads as disabled.
        return topicAggEnable == 1;
    }

    /**
     * 频道是否支持topic非聚合
     */
    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public void setFinalWeight(double finalWeight) {
        this.finalWeight = finalWeight;
    }

    /**
     * 设置频道是否支持topic聚合
     */
    public void setTopicAggEnable(boolean enable) {
        // Writes 1 or 0 so the value round-trips through isTopicAggEnable.
        this.topicAggEnable = (enable ? 1 : 0);
    }

    /**
     * 设置频道是否支持topic非聚合
     */
    public void setTopicEnable(boolean enable) {
        this.topicEnable = (enable ? 1 : 0);
    }

    public double getFinalWeight() {
        return finalWeight;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
    }

    /**
     * Field initializers act as defaults when a key is absent from the JSON, because Gson builds
     * this class through its implicit no-argument constructor; the int fields set to -1 below keep
     * -1 when the server omits them.
     */
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    @SerializedName("at")
    private int accessType = -1; //0 是api接口 1 是sdk接口类型
    @SerializedName("ac")
    private int accessCp = -1;
    @SerializedName("cp")
    private String cpKey = ""; // 业务方接口的标识
    @SerializedName("sci")
    private String sdkChannelId = "";
    @SerializedName("pid")
    private String positionId = "default";
    @SerializedName("w")//支持多个频道的权重
    private int weight = -1;
    @SerializedName("wc")//多个频道权重中的系数
    private int weightCoefficient = -1;
    @Expose
    @SerializedName("bam")// 是否支持图文视频混排
    private int baiduMixed = 0;
    @SerializedName("fb")// 是否支持topic非聚合
    private int topicEnable = 0;
    @SerializedName("fbt")// 是否支持topic聚合
    private int topicAggEnable = 0;
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;
    @SerializedName("pms")
    private SDKBean SDKBean;
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;
    @SerializedName(value = "dp")
    private int directPlay = 0; //0是非直接播放，1是直接播放
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("apv")
    private int autoPlayVideo = 0;
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    /**
     * supportEntry requires both this field and entryIndexInterval to be 0 or more, so leaving
     * either at the -1 default disables entry insertion.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;
    @SerializedName("ii")
    private int entryIndexInterval = -1;
    @SerializedName("ic")
    private EntryContent entryContent;

    /**
     * 是否仅在流中提供小视频的可能性
     */
    @SerializedName("vol")
    private int onlyVideo = 0;
    @SerializedName("vba")
    private String videoBottomAdId; // 详情页底部广告 adId

    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;

    private double finalWeight;

    /**
     * Credentials and app ids for the content SDKs, nested under the pms key. Every string field
     * except bdSubChannelId defaults to an empty string, so the getters return non-null values
     * when those keys are absent.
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

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppSid() {
            return appSid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        @Override
        public String toString() {
            // Omits bdSubChannelId and KsAppId.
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
     * Describes content inserted into the feed as an entry; supportEntry needs a non-empty
     * contentIds and a cp equal to EntryCpId.TT.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("cp")
        private String cp;
        @SerializedName("name")
        private String name;
        @SerializedName("appId")
        private String appId;
        @SerializedName("adId")
        private String adId;
        @SerializedName("ctnId")
        private String contentIds;

        public String getCp() {
            return cp;
        }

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
    }

    private int reqCount = 0;

    /**
     * 如果 reqCount == 1 说明该频道为插播入口频道
     */
    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    /**
     * 如果 return reqCount == 1 说明该频道为插播入口频道
     */
    public int getReqCount() {
        return reqCount;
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

    public boolean supportEntry() {
        ChannelBean.EntryContent ec = getEntryContent();
        // ec is null-checked first, so the later getters are never called on null.
        // EntryCpId.TT.equals(...) is written constant-first, so a null cp yields false instead of
        // throwing. DPHolder is consulted last and only when the config checks pass. Example:
        // entryFirstIndex 3 with entryIndexInterval 0 passes, while either one left at -1 fails.
        return ec != null && !TextUtils.isEmpty(ec.getContentIds())
                && getEntryIndexInterval() >= 0 && getEntryFirstIndex() >= 0 &&
                EntryCpId.TT.equals(ec.getCp()) && DPHolder.getInstance().isSupportDpSdk();
    }

    private int page = 0;

    /**
     * 返回当前页数，并自增
     */
    public int getPage() {
        // Uses post-increment: it returns the current value and then advances it, so successive
        // calls give 0, 1, 2 and a new ChannelBean starts at 0. A call that only wants to read the
        // page still consumes it.
        return page++;
    }

    private String hotWord;

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public String getHotWord() {
        return hotWord;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return listADPositionIds;
    }

    public String getVideoBottomAdId() {
        return videoBottomAdId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    public void setListADPlaceId(@Nullable String placeId) {
        this.listADPlaceId = placeId;
    }

    @Nullable
    public String getListADPlaceId() {
        return listADPlaceId;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return interstitialADPlaceId;
    }

    public void setDirectPlay(int directPlay) {
        this.directPlay = directPlay;
    }

    /**
     * Only 1 counts as direct play; getDirectPlay exposes the raw int.
     */
    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public int getVideoTitleStyle() {
        return videoTitleStyle;
    }

    public void setVideoTitleStyle(int videoTitleStyle) {
        this.videoTitleStyle = videoTitleStyle;
    }

    public List<Integer> getJjApiNewsIndex() {
        return jjApiNewsIndex;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = (onlyVideo ? 1 : 0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public int getAccessCp() {
        return accessCp;
    }

    public String getCpKey() {
        return cpKey;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setAccessCp(int accessCp) {
        this.accessCp = accessCp;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {

        // Lists only the identity, cp, weight and ad fields; SDKBean, entry, video and topic
        // settings are left out.
        return ChannelBean.class.getSimpleName() + " { " + "id=" + id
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
                + " directPlay=" + directPlay + " } ";
    }

    /**
     * 判断MultiChannel和当前对象是不是同一个频道
     *
     * @param mc
     * @return
     */
    public boolean isSameChannel(MultiChannel mc) {
        // All three of id, name and sort must match, so a MultiChannel with an equal id but a
        // different sort counts as another channel. id is the receiver of equals, so a null id
        // from mc just gives false.
        return id.equals(mc.getId()) && name.equals(mc.getName()) && sort == mc.getSort();
    }

    /**
     * 是否是百度视频渠道
     *
     * @return
     */
    public boolean isBDChannel() {
        // Matches either the numeric accessCp or the cpKey string, so a channel whose accessCp was
        // left at -1 can still be recognised by its key; accessType must be 1 in both cases.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度内容云视频渠道
     * @return
     */
    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度内容云 H5 渠道
     * @return
     */
    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度内容云原生频道
     *
     * @return true 是百度内容云原生频道
     */
    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是百度内容云小说渠道
     * @return
     */
    public boolean isBdCpuNovelChannel() {
        // This check and those after it, down to isTTDramaChannel, compare only cpKey and ignore
        // the numeric accessCp.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否是穿山甲小视频渠道
     * @return
     */
    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否是穿山甲图文或视频原生频道
     * @return
     */
    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey)) && accessType == 1;
    }

    /**
     * 是否是穿山甲小说渠道
     * @return
     */
    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否是穿山甲短剧渠道
     * @return
     */
    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }

    /**
     * 是否为热词频道
     *
     * @return true 是热词频道
     */
    public boolean isHotWordChannel() {
        // Parses sdkChannelId with 0 as the fallback passed to CommonUtils.parseInt and compares
        // the result with the hot-word CpuChannel value; only native cpu channels qualify.
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * 判断是否是本地频道
     *
     * @return
     */
    public boolean isLocalChannel() {
        return isBdCpuNativeChannel()
                && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    /**
     * 判断是否是 Yilan 频道
     *
     * @return
     */
    public boolean isYilanChannel() {
        // Unlike the other channel predicates, this one does not check accessType.
        return CpId.CP_KEY_YI_LAN.equals(cpKey);
    }

    /**
     * 是否 0 是api接口方式拉取资源
     *
     * @return true 是api接口方式
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public SDKBean getSDKBean() {
        // Creates an SDKBean when none was deserialized or after setSDKBean(null), so callers
        // never get null. The field shares its type's name, yet new SDKBean() still resolves to
        // the nested class.
        if (SDKBean == null) {
            SDKBean = new SDKBean();
        }
        return SDKBean;
    }

    public void setSDKBean(SDKBean SDKBean) {
        this.SDKBean = SDKBean;
    }
}
