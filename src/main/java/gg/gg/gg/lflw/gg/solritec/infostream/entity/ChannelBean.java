/*
 * Holds one channel's configuration, filled by Gson from short JSON keys. Field initializers are
 * the values that stay when a key is absent. Most methods turn stored int flags and provider ids
 * into booleans: a flag counts as on only when it equals 1, and the provider predicates match
 * accessCp or cpKey against the constants in CpId, mostly alongside accessType 1. getBaiduMixed
 * and supportEntry also read shared objects reached through getInstance(), so their answers can
 * change while this object stays the same. finalWeight, reqCount, page and hotWord serve runtime
 * use through setters or a counter, and getPage advances its counter on each call.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import com.app.sdk.lflw.core.lib.infostream.tt.DPHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 频道配置类
 */
public class ChannelBean implements Serializable {

    /**
     * Gson builds this class through its implicit no-argument constructor, so each initializer is
     * what a missing key leaves in place: "" for id and name, -1 for sort, accessType, accessCp,
     * weight and weightCoefficient, and "default" for positionId.
     */
    @SerializedName("i")
    private String id = "";

    @SerializedName("n")
    private String name = "";

    /**
     * 排序
     */
    @SerializedName("s")
    private int sort = -1;

    /**
     * 频道获取方式[0表示api形式；1表示通过渠道id来实例化抓取]
     */
    @SerializedName("at")
    private int accessType = -1;

    /**
     * 接入的平台[14表示Baidu,33表示百度内容平台,34表示百度原生,41表示头条小视频,42表示头条图文,43表示头条Feeds流视频,44表示头条小说,60表示头条短剧]
     */
    @SerializedName("ac")
    private int accessCp = -1;

    /**
     * 接入CP
     * */
    @SerializedName("cp")
    private String cpKey = "";

    /**
     * 接入的平台渠道id
     */
    @SerializedName("sci")
    private String sdkChannelId = "";

    /**
     * 接入的平台广告位id,用于请求广告
     */
    @SerializedName("pid")
    private String positionId = "default";

    /**
     * 已列表的形式接入
     */
    @SerializedName("lar")
    @Nullable
    private List<Integer> listADPositionIds;

    /**
     * 已列表的形式接入
     */
    @SerializedName("la")
    @Nullable
    private String listADPlaceId;

    /**
     * 已插屏的形式接入
     */
    @SerializedName("ia")
    @Nullable
    private String interstitialADPlaceId;

    /**
     * 是否为直接播放的频道，1表示是
     */
    @SerializedName(("dp"))
    private int directPlay;

    /**
     * 是否自动播放
     */
    @SerializedName("apv")
    private int autoPlayVideo;

    /**
     * 权重
     */
    @SerializedName("w")
    private int weight = -1;

    /**
     * 权值系数
     */
    @SerializedName("wc")
    private int weightCoefficient = -1;

    @SerializedName("bam")
    @Expose
    /*图文视频混排开关 */
    private int baiduMixed = 0;

    /**
     * Mixed layout needs both the channel's bam value equal to 1 and isSupportImgTxtVideoMixed()
     * from the shared config. For example, bam=1 with that support off returns false, and bam=2
     * returns false whatever the config says.
     */
    public boolean getBaiduMixed() {
        return baiduMixed == 1 && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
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

    @SerializedName("bamr")
    @Expose
    /*图文视频混排样式倾向占比-默认混排样式。取值则相反*/
    private int baiduMixedDefRate;

    @SerializedName("bamw")
    @Expose
    /*图文视频混排样式倾向占比-权值样式，图文混排样式中各个样式位于数组中的权重*/
    private String baiduMixedWeight;

    /**
     * Both topic flags are stored as ints. The is-getters below treat only 1 as on, and the
     * boolean setters write back 1 or 0, so a JSON value such as 2 reads as off.
     */
    @SerializedName("fb")
    /*信息流频道是否开启段落标题*/
    private int topicEnable = 0;
    @SerializedName("fbt")
        /*段落标题聚合开关*/
    private int topicAggEnable = 0;

    public boolean isTopicAggEnable() {
        return topicAggEnable == 1;
    }

    public boolean isTopicEnable() {
        return topicEnable == 1;
    }

    public void setFinalWeight(double finalWeight) {
        this.finalWeight = finalWeight;
    }

    /**
     * 自定义权重计算后的权重，用于前端权重计算
     */
    private double finalWeight;

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable ? 1 : 0;
    }
    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable ? 1 : 0;
    }

    public double getFinalWeight() {
        return finalWeight;
    }

    /**
     * weight and weightCoefficient have getters only, and they keep -1 when w or wc is absent,
     * which differs from a configured 0.
     */
    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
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

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.listADPlaceId = listADPlaceId;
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
     * Only directPlay == 1 counts as a direct-play channel. getDirectPlay returns the raw int for
     * any other value.
     */
    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    public int getDirectPlay() {
        return directPlay;
    }

    /**
     * autoPlayVideo has no setter, so it comes only from key apv, and any value other than 1 reads
     * as false.
     */
    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    /**
     * 信息流视频频道标题展示样式
     */
    @SerializedName("vs")
    private int videoTitleStyle = -1;

    /**
     * 是否仅展示视频
     */
    @SerializedName("vol")
    private int onlyVideo = 0;

    /*图文视频混排时，显示的底部广告位id*/
    @SerializedName("vba")
    private String videoBottomAdId;

    /**
     * 运营推荐针对的新闻的索引
     */
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    public int getVideoTitleStyle() {
        return videoTitleStyle;
    }

    public void setVideoTitleStyle(int videoTitleStyle) {
        this.videoTitleStyle = videoTitleStyle;
    }

    /**
     * Returns the list from acr as stored, which is null when the key is absent.
     */
    public List<Integer> getJjApiNewsIndex() {
        return jjApiNewsIndex;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    /**
     * entryContent stays null when key ic is absent, and supportEntry checks for that before
     * reading it.
     */
    @SerializedName("ic")
    private EntryContent entryContent;

    /**
     * Holds the entry settings under ic. Only getters exist, so its values come only from
     * deserialization.
     */
    public static class EntryContent implements Serializable {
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

        /**
         * 渠道
         */
        @SerializedName("cp")
        private String cp;

        /**
         * 渠道名称
         */
        @SerializedName("name")
        private String name;

        /**
         * 渠道appid
         */
        @SerializedName("appId")
        private String appId;

        /**
         * 渠道adId
         */
        @SerializedName("adId")
        private String adId;

        /**
         * 渠道内容ids
         */
        @SerializedName("ctnId")
        private String contentIds;

    }

    /**
     * 记录此次请求数量
     */
    private int reqCount = 0;

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getReqCount() {
        return reqCount;
    }

    public EntryContent getEntryContent() {
        return entryContent;
    }

    /**
     * Both entry indices default to -1, and supportEntry rejects any negative value, so a channel
     * that lacks is or ii never supports entries.
     */
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @SerializedName("ii")
    private int entryIndexInterval = -1;

    public int getEntryFirstIndex() {
        return entryFirstIndex;
    }

    public int getEntryIndexInterval() {
        return entryIndexInterval;
    }

    /**
     * 判断频道是否配置了Entry的配置
     */
    public boolean supportEntry() {
        // The null check on ec comes first in the || chain, so evaluation stops before
        // ec.getContentIds() could run on null. Entries are on only when contentIds is non-empty,
        // both indices are at least 0, cp equals EntryCpId.TT and DPHolder reports SDK support.
        // For example, is=0, ii=5 and a matching cp still give false if isSupportDpSdk() is false.
        // Calling equals on the constant makes a null cp give false instead of throwing.
        EntryContent ec = getEntryContent();
        return !(ec == null || TextUtils.isEmpty(ec.getContentIds()) || getEntryIndexInterval() < 0 || getEntryFirstIndex() < 0) && EntryCpId.TT.equals(ec.getCp()) && DPHolder.getInstance().isSupportDpSdk();
    }


    /**
     * Prints id through directPlay only. Topic, video, entry and SDK settings do not appear in the
     * string.
     */
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder(ChannelBean.class.getSimpleName()).append(" { ");
        strBuilder.append("id=").append(id).append(" ");
        strBuilder.append("name=").append(name).append(" ");
        strBuilder.append("sort=").append(sort).append(" ");
        strBuilder.append("accessType=").append(accessType).append(" ");
        strBuilder.append("accessCp=").append(accessCp).append(" ");
        strBuilder.append("cpKey=").append(cpKey).append(" ");
        strBuilder.append("sdkChannelId=").append(sdkChannelId).append(" ");
        strBuilder.append("positionId=").append(positionId).append(" ");
        strBuilder.append("weight=").append(weight).append(" ");
        strBuilder.append("weightCoefficient=").append(weightCoefficient).append(" ");
        strBuilder.append("finalWeight=").append(finalWeight).append(" ");
        strBuilder.append("listADPositionIds=").append(listADPositionIds).append(" ");
        strBuilder.append("listADPlaceId=").append(listADPlaceId).append(" ");
        strBuilder.append("interstitialADPlaceId=").append(interstitialADPlaceId).append(" ");
        strBuilder.append("directPlay=").append(directPlay).append(" ");
        strBuilder.append("} ");
        return strBuilder.toString();
    }

    /**
     * 判断和历史频道 multiChannel是否相同
     */
    public boolean isSameChannel(MultiChannel multiChannel) {
        // A match needs id, name and sort all to agree. id and name on this side are the equals
        // receivers, so they must not be null, and a null multiChannel throws
        // NullPointerException.
        return id.equals(multiChannel.getId())
                && name.equals(multiChannel.getName())
                && sort == multiChannel.getSort();
    }

    /**
     * Each provider check from here to isTTDramaChannel requires accessType == 1. Where both forms
     * are tested, either the int id or the string key is enough. For example, accessCp 33 with an
     * empty cpKey and accessType 1 makes isBdCpuVideoChannel true, while the same values with
     * accessType 0 make it false.
     */
    public boolean isBDChannel() {
        return (accessCp == CpId.CP_BDV_CHANNEL || CpId.CP_KEY_BDV_CHANNEL.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuVideoChannel() {
        return (accessCp == CpId.CP_BD_CPU_VIDEO || CpId.CP_KEY_BD_CPU_VIDEO.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuH5Channel() {
        return (accessCp == CpId.CP_BD_CPU_H5 || CpId.CP_KEY_BD_CPU_H5.equals(cpKey)) && accessType == 1;
    }

    public boolean isBdCpuNativeChannel() {
        return (accessCp == CpId.CP_BD_CPU_NATIVE || CpId.CP_KEY_BD_CPU_NATIVE.equals(cpKey)) && accessType == 1;
    }

    /**
     * The novel, small-video, news and drama checks compare cpKey only and never consult accessCp.
     */
    public boolean isBdCpuNovelChannel(){
        return (CpId.CP_KEY_BD_CPU_NOVEL.equals(cpKey)) && accessType == 1;
    }

    public boolean isTTSmallVideoChannel() {
        return CpId.CP_KEY_TT_SMALL_VIDEO.equals(cpKey) && accessType == 1;
    }

    /**
     * Either CP_KEY_TT_NEWS or CP_KEY_TT_VIDEO makes this true.
     */
    public boolean isTTNewsContentChannel() {
        return (CpId.CP_KEY_TT_NEWS.equals(cpKey) || CpId.CP_KEY_TT_VIDEO.equals(cpKey)) && accessType == 1;
    }

    public boolean isTTNovelChannel() {
        return CpId.CP_KEY_TT_NOVEL.equals(cpKey) && accessType == 1;
    }

    public boolean isTTDramaChannel() {
        return CpId.CP_KEY_TT_DRAMA.equals(cpKey) && accessType == 1;
    }

    /**
     * 判断是否是热榜
     */
    public boolean isHotWordChannel() {
        // Hot-word and local channels are both native channels, told apart by sdkChannelId. It is
        // parsed with CommonUtils.parseInt, with 0 passed as the second argument, and compared
        // with the matching CpuChannel value.
        if (isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是本地
     */
    public boolean isLocalChannel() {
        if (isBdCpuNativeChannel() && CommonUtils.parseInt(getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other provider checks, this one ignores accessType.
     */
    public boolean isYilanChannel() {
        return CpId.CP_KEY_YI_LAN.equals(cpKey);
    }

    /**
     * Only accessType 0 means API access. The default -1 makes this check false, and every
     * accessType == 1 check false as well.
     */
    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    /**
     * The field shares its name with the nested type. In expressions such as SDKBean == null the
     * name means this field, while new SDKBean() and declarations mean the type.
     */
    @SerializedName("pms")
    private SDKBean SDKBean;

    /**
     * Every string here defaults to "" except bdSubChannelId, which stays null when ccn is absent.
     */
    public static class SDKBean implements Serializable {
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

        public String getAppSid() {
            return appSid;
        }
        @SerializedName("ccn")
        private String bdSubChannelId;

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        @SerializedName("KsAppId")
        private String KsAppId = "";

        public String getKsAppId() {
            return KsAppId;
        }


        /**
         * The string leaves out bdSubChannelId and KsAppId.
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

    /**
     * When pms was absent, creates an empty SDKBean and stores it, so callers never get null and
     * changes made through its setters stay with this channel. After setSDKBean(null), the next
     * call creates a fresh one.
     */
    public SDKBean getSDKBean() {
        if (SDKBean == null) {
            SDKBean = new SDKBean();
        }
        return SDKBean;
    }

    public void setSDKBean(SDKBean SDKBean) {
        this.SDKBean = SDKBean;
    }

    private int page = 0;

    /**
     * Post-increment: each call returns the current page and then advances it, so successive calls
     * give 0, 1, 2. A call made only to read the value also consumes a page.
     */
    public int getPage() {
        return page++;
    }

    /**
     * Stays null until setHotWord is called.
     */
    private String hotWord;

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public String getHotWord() {
        return hotWord;
    }
}
