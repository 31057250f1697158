/*
 * Describes one feed channel as read from JSON through short Gson keys: its identity, sort and
 * weight values, which content provider and access mode serve it, ad placement ids, video and
 * topic flags, and nested entry and SDK settings. The provider predicates combine accessType with
 * either the numeric accessCp or the string cpKey, compared against the CpId constants. Other
 * flags are stored as 0/1 integers and exposed as booleans. A few members depend on global state
 * outside the object, and getPage and getSDKBean change the object as a side effect, so they are
 * not plain getters.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.smart.news.feed.core.infostream.tt.DPHolder;

public class ChannelBean implements Serializable {

    /**
     * Fields start at these initial values, so -1, empty strings or "default" remain wherever
     * neither the JSON nor a setter supplies a value.
     */
    @SerializedName("i")
    private String id = "";
    @SerializedName("n")
    private String name = "";
    @SerializedName("s")
    private int sort = -1;
    /**
     * The provider predicates treat only 1 as the SDK mode, and isAccessTypeApi treats only 0 as
     * the API mode; the initial -1 matches neither.
     */
    @SerializedName("at")//0-api 1-sdk
    private int accessType = -1;
    @SerializedName("ac")
    private int accessCp = -1;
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
    @SerializedName("is")
    private int entryFirstIndex = -1;//入口位于第一个的index
    @SerializedName("ii")
    private int entryIndexInterval = -1;//入口间隔
    @SerializedName("pms")
    private SDKBean SDKBean;
    /**
     * Has no initializer or key annotation; within this class it changes only through
     * setFinalWeight.
     */
    private double finalWeight;
    @SerializedName("vs")
    private int videoTitleStyle = -1;
    /**
     * Only the value 1 enables autoplay; 0, the default, and any other value read as not autoplay.
     */
    @SerializedName("apv")
    private int autoPlayVideo;// 视频播放方式 0-非自动播放（默认） 1-自动播放
    @SerializedName("vol")
    private int onlyVideo = 0;// 是否单独展示视频卡片
    @SerializedName("fb")
    private int topicEnable = 0;
    @SerializedName("fbt")
    private int topicAggEnable = 0;
    @SerializedName("vba")
    private String videoBottomAdId;

    @Expose
    @SerializedName("bam")
    private int baiduMixed = 0;// 是否是百度混排 0-不是 1-是
    @Expose
    @SerializedName("bamw")
    private String baiduMixedWeight;// 百度混排权重
    @Expose
    @SerializedName("bamr")
    private int baiduMixedDefRate;// 百度混排默认比例

    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    /**
     * 列表广告插入的位置
     */
    @Nullable
    @SerializedName("lar")
    private List<Integer> listADPositionIds;

    @Nullable
    @SerializedName("la")
    private String listADPlaceId;

    @Nullable
    @SerializedName("ia")
    private String interstitialADPlaceId;

    @SerializedName("ic")
    private EntryContent entryContent;

    @SerializedName("dp")
    private int directPlay;// 1-直接播放

    /**
     * hotWord, reqCount and page carry no key annotation and are runtime state, changed through
     * their setters or through getPage.
     */
    private String hotWord;

    private int reqCount = 0;
    private int page = 0;

    public int getAccessCp() {
        return accessCp;
    }

    public int getAccessType() {
        return accessType;
    }

    public boolean getBaiduMixed() {
        // True only when the channel flag is 1 and the global stream config also supports mixed
        // content, so the result can change at runtime without this object changing.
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

    public int getPage() {
        // Post-increment: returns the current page and then advances it, so a fresh channel yields
        // 0, then 1, then 2. Calling it just to read the value also moves the counter.
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getReqCount() {
        return reqCount;
    }

    public SDKBean getSDKBean() {
        // Creates and keeps an empty SDKBean when none was read or set, so callers never get null
        // and edits made through its setters stay attached to this channel. After
        // setSDKBean(null), the next call creates a fresh one.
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

    public boolean isBDChannel() {
        // Matches on either the numeric provider id or the string key, but in both cases only in
        // SDK access mode (accessType 1). A channel of that provider with accessType 0 or -1 is
        // not reported.
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(getCpKey()))
                && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(getCpKey()))
                && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(getCpKey()))
                && accessType == 1;
    }

    public boolean isBdCpuNovelChannel() {
        // Unlike the native, video and H5 checks, this one matches on cpKey alone and ignores
        // accessCp.
        return CpId.CP_KEY_BD_CPU_NOVEL.equals(getCpKey())
                && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(getCpKey()))
                && accessType == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public boolean isHotWordChannel() {
        // Narrows the native-provider channel by its parsed sdkChannelId; the id string must parse
        // to the hot-channel value of CpuChannel for this to hold.
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        return isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isSameChannel(MultiChannel channel) {
        // Requires id and name to be non-null here, since equals is called on them and the setters
        // accept null. All three of id, name and sort must match.
        return id.equals(channel.getId()) && name.equals(channel.getName()) && sort == channel.getSort();
    }

    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(getCpKey())
                && accessType == 1;
    }

    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(getCpKey()) || CpId.CP_KEY_TT_VIDEO.equals(getCpKey()))
                && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(getCpKey())
                && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(getCpKey())
                && accessType == 1;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public boolean isYilanChannel() {
        // Matches on cpKey only, without the accessType check that the other provider predicates
        // apply.
        return CpId.CP_KEY_YI_LAN.equals(getCpKey());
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
        // Booleans are stored as 1 or 0 so that the is-methods, which test for 1, read them back
        // correctly.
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

    public boolean supportEntry() {
        EntryContent entryContent = getEntryContent();
        // Every condition must hold: entry content with non-empty contentIds, both entry index
        // values at least 0, the entry cp equal to EntryCpId.TT, and the global DPHolder reporting
        // SDK support. With the -1 defaults for the index fields the result is false.
        return entryContent != null && !TextUtils.isEmpty(entryContent.getContentIds())
                && getEntryIndexInterval() >= 0 && getEntryFirstIndex() >= 0
                && EntryCpId.TT.equals(entryContent.getCp())
                && DPHolder.getInstance().isSupportDpSdk();
    }

    @Override
    public String toString() {
        // Logs identity, provider, weight and ad placement values; the nested SDKBean,
        // EntryContent and video flags are left out.
        return ChannelBean.class.getSimpleName() + " { "
                + "id=" + id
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
     * Nested entry settings read under key ic; supportEntry checks its cp and contentIds.
     */
    public static class EntryContent implements Serializable {
        @SerializedName("cp")
        private String cp;// 使用的cp，如 chuanshanjia、kuaishou
        @SerializedName("ctnId")
        private String contentIds;//内容ID
        @SerializedName("name")
        private String name;//入口名称
        @SerializedName("adId")
        private String adId;// 广告ID
        @SerializedName("appId")
        private String appId;// 广告appId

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
     * Per-provider SDK identifiers read under key pms. The string fields start empty while
     * bdSubChannelId starts null, and only ak, sk and appid have setters.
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
        @SerializedName("KsAppId")
        private String KsAppId = "";
        @SerializedName("ccn")
        private String bdSubChannelId;//百度二级渠道id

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
