/*
 * Holds the channel list and version from a JSON response, then groups the channels by position id
 * into MultiChannel objects. transformMultiChannel has to run after data is filled. It clears the
 * map and hands each ChannelBean, in list order, to channelToMultiChannel. That method drops beans
 * whose required SDK or app id is missing and merges beans that share a channel id. Until that
 * call, getAllChannels returns an empty map and getChannelsByPosId returns null.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuChannel;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuUtils;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import smart.sdk.info.feed.core.app.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

    @Expose(deserialize = false, serialize = false)
    private HashMap<String/*广告位id*/, List<MultiChannel>> mAllChannels = new HashMap<>();

    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    @SerializedName("ver")
    private long ver = 0;


    /**
     * Because of this no-argument constructor, Gson runs the field initializers, so a response
     * without data or ver keys still has an empty list and version 0.
     */
    public InfoStreamChannelResponse() {
    }

    /**
     * The checks run first, and any failure logs and returns before the map is touched, so a
     * rejected bean never creates an empty list for its position. BdCpu video, H5 and native beans
     * need isSupportCpuSdk and an app sid. BdCpu novel beans need isSupportCpuNovelSdk and an app
     * sid. TT novel beans need isSupportNovelSdk and a non-empty TTAppId. TT small video and news
     * content beans need isSupportDpSdk and a TTAppId.
     */
    private static void channelToMultiChannel(ChannelBean channelBean, HashMap<String, List<MultiChannel>> allChannels) {
        if (channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel() || channelBean.isBdCpuNativeChannel()) {
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }

        if (channelBean.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }

        if (channelBean.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }

        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        String sdkChannelId = channelBean.getId();
        String adId = channelBean.getPositionId();
        List<MultiChannel> multiChannelList = allChannels.get(adId);
        if (multiChannelList == null) {
            multiChannelList = new ArrayList<>();
            allChannels.put(adId, multiChannelList);
        }
        boolean nativeContent = isNativeContent(channelBean);
        //百度cpu在同一广告位ID下, 推荐频道只有一个
        boolean baiduHot = channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        MultiChannel targetChannel = findMultiChannel(multiChannelList, sdkChannelId);
        // A BdCpu native bean whose sdkChannelId parses to CHANNEL_HOT's value is dropped when a
        // MultiChannel with its id already exists for this position, so the first such bean wins.
        if (baiduHot && targetChannel != null) {
            return;
        }

        //在同一广告位ID下, 同一频道显示的SDK可能不一样, 因而需要合并为一个
        if (targetChannel == null) {

            // The first bean with a given id sets every copied field and the nativeContent flag,
            // so the order of data decides which bean's sort, ad ids and play settings are used.
            targetChannel = new MultiChannel();
            targetChannel.setNativeContent(nativeContent);

            targetChannel.setId(channelBean.getId());
            targetChannel.setName(channelBean.getName());
            targetChannel.setPositionId(channelBean.getPositionId());
            targetChannel.setSort(channelBean.getSort());
            targetChannel.setListADPlaceId(channelBean.getListADPlaceId());
            targetChannel.setListADPositionIds(channelBean.getListADPositionIds());
            targetChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());
            targetChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());
            targetChannel.setDirectPlay(channelBean.getDirectPlay());
            targetChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());
            // An invalid video title style falls back to layout style 4.
            targetChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channelBean.getVideoTitleStyle()) ? channelBean.getVideoTitleStyle() : 4);
            targetChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
            targetChannel.setTopicEnable(channelBean.isTopicEnable());
            targetChannel.setTopicAggEnable(channelBean.isTopicAggEnable());
            targetChannel.setBaiduMixed(channelBean.getBaiduMixed());
            targetChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
            targetChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());

            // Entry content ids arrive as one comma-separated string. Each piece is parsed as a
            // long, and pieces that are zero or fail to parse (parseLong returns 0) are skipped;
            // for example, "12,x,0,7" gives [12, 7].
            if (channelBean.supportEntry()) {
                List<Long> contentIds = new ArrayList<>();
                List<String> ids = CommonUtils.stringToList(channelBean.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < ids.size(); i++) {
                    long id = CommonUtils.parseLong(ids.get(i), 0L);
                    if (id != 0) {
                        contentIds.add(id);
                    }
                }
                targetChannel.setTTContentIds(contentIds);
            }
            multiChannelList.add(targetChannel);
            targetChannel.addChannel(channelBean);
        } else {
            // A later bean with the same id joins only when it or the existing MultiChannel is
            // native content. For example, an API bean followed by an SDK bean with the same id
            // are merged, but when neither bean is API access or BdCpu native, only the first is
            // kept.
            if (nativeContent || targetChannel.isNativeContent()) {
                targetChannel.addChannel(channelBean);
            }
        }
    }

    /**
     * Searches the list in order by getId and returns null when nothing matches; channelId must be
     * non-null because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannelList, String channelId) {
        for (int i = 0; i < multiChannelList.size(); i++) {
            MultiChannel multiChannel = multiChannelList.get(i);
            if (channelId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }

    /**
     * A bean counts as native content when it is a BdCpu native channel or its access type is API.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
    }


    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null when transformMultiChannel has not run, or when no bean for this position
     * passed the checks.
     */
    public @Nullable List<MultiChannel> getChannelsByPosId(String posId) {
        return mAllChannels.get(posId);
    }

    public List<ChannelBean> getDataResp() {
        return data;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { "
                + "data=" + data
                + " ver=" + ver
                + " } ";
    }

    /**
     * 将频道列表按广告位ID转换为MultiChannel。
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing the map first means each call rebuilds it from data, instead of adding beans
        // again to existing MultiChannels.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channelBean = data.get(i);
            channelToMultiChannel(channelBean, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
