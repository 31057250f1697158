/*
 * Describes one feed channel as parsed by Gson from short JSON keys: its identity and order, which
 * content provider serves it and how, ad placement ids, settings for injecting entry content, and
 * video options. The provider checks combine cpKey or the numeric accessCp with accessType, and
 * supportEntry decides whether injected entry content can be used. Fields without a short key,
 * such as the page counter advanced by getPage, the request count, the final weight and the hot
 * word, are set at runtime. The nested SDKBean and EntryContent hold per-provider SDK settings and
 * the content to inject.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuChannel;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import smart.sdk.info.feed.core.app.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {
    /**
     * Absent keys keep these defaults: empty strings, -1 for numbers and "default" for positionId,
     * so an unset value is never null for these fields.
     */
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    /**
     * Every provider check below except isYilanChannel requires 1 here; isAccessTypeApi treats 0
     * as API access.
     */
    @SerializedName("at")
    private int accessType = -1;
    /**
     * Compared with the CpId int constants; where a check looks at both, a channel matches when
     * either this or cpKey agrees.
     */
    @SerializedName("ac")
    private int accessCp = -1;
    /**
     * Compared with the CpId string constants; several provider checks look at this key alone.
     */
    @SerializedName("cp")
    private String cpKey = "";
    @SerializedName("sci")
    private String sdkChannelId = "";
    @SerializedName("pid")
    private String positionId = "default";
    @SerializedName("w")
    private int weight = -1;
    @SerializedName("wc")
    private int weightCoefficient = -1;
    @SerializedName("dp")
    private int directPlay;
    /**
     * May be null after parsing; getSDKBean creates an empty one on demand.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;
    
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;
    
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;
    
    /**
     * This and the interval must both be non-negative for supportEntry to return true.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;
    @SerializedName("ii")
    private int entryIndexInterval = -1;
    @SerializedName("ic")
    private EntryContent entryContent;
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    /**
     * Stored as 1 or 0; isOnlyVideo and setOnlyVideo convert to and from boolean, and the two
     * topic flags below work the same way.
     */
    @SerializedName("vol")
    private int onlyVideo = 0;
    @SerializedName("vba")
    private String videoBottomAdId;
    @SerializedName("apv")
    private int autoPlayVideo;
    @SerializedName("fb")
    private int topicEnable = 0;
    @SerializedName("fbt")
    private int topicAggEnable = 0;
    
    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0; //百度图文视频混合流控制开关
    @Expose
    @SerializedName("bamr")  //百度图文视频混合默认开启的视频清晰度
    private int baiduMixedDefRate;
    @Expose
    @SerializedName("bamw") //百度图文/视频权重
    private String baiduMixedWeight;
    private String hotWord;
    private double finalWeight; //最终权重
    private int reqCount = 0;
    /**
     * Next page to request; only getPage advances it.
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
    
    

    /**
     * True only when the channel's own flag is 1 and the global stream config also allows mixing
     * image-text and video; either alone is not enough.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1 && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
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
     * @return 此频道当前应该拉第几页
     */
    public int getPage() {
        // Post-increment: returns the current page and then advances, so successive calls yield 0,
        // 1, 2 and every call changes state.
        return page++;
    }
    
    public String getPositionId() {
        return positionId;
    }
    
    public int getReqCount() {
        return reqCount;
    }
    
    public SDKBean getSDKBean() {
        // When the JSON lacked the key, an empty SDKBean is created and stored, so callers never
        // receive null and later calls get the same object.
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
    
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }
    
    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }
    
    public boolean isBDChannel() {
        // Matches on either the numeric id or the key, but only with access type 1; for example
        // accessCp -1 with the matching cpKey still qualifies.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }
    
    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }
    
    public boolean isBdCpuNovelChannel() {
        // The novel check and the TT checks below compare only cpKey; accessCp is ignored.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey) && accessType == 1;
    }
    
    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }
    
    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }
    
    public boolean isHotWordChannel() {
        // sdkChannelId goes through CommonUtils.parseInt with 0 as the default, then is compared
        // with the hot channel's value; the local check below works the same way.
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
    
    public boolean isSameChannel(MultiChannel channel) {
        // Id, name and sort must all match, so the same id at a different sort position counts as
        // a different channel.
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }
    
    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }
    
    public boolean isTTNewsContentChannel() {
        // Either the news key or the video key counts as news content.
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey)) && accessType == 1;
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
    
    public boolean isYilanChannel() {
        // Only the key is checked, with no access type condition.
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
     * non-negative, its cp is EntryCpId.TT and the DP SDK holder reports support; the holder is
     * consulted last, after the cheaper checks pass.
     */
    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        //目前只支持穿山甲频道注入
        return !(entryContent == null
                || TextUtils.isEmpty(entryContent.getContentIds())
                || getEntryIndexInterval() < 0
                || getEntryFirstIndex() < 0
                || !EntryCpId.TT.equals(entryContent.getCp())
                || !DPHolder.getInstance().isSupportDpSdk());
    }
    
    @Override
    public String toString() {
        // Leaves out the SDKBean, entry content and video settings.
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
    
    /**
     * Per-provider SDK settings under their JSON names; string fields default to empty except
     * bdSubChannelId, which stays null when absent.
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
        
        @Override
        public String toString() {
            // Leaves out bdSubChannelId and KsAppId.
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
     * Content to inject into the channel, read only after parsing since it has no setters;
     * supportEntry reads cp and contentIds.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("adId")
        private String adId;
        @SerializedName("cp")
        private String cp;
        @SerializedName("appId")
        private String appId;
        @SerializedName("name")
        private String name;
        @SerializedName("ctnId")
        private String contentIds;
        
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
