/*
 * Holds the channel list and version from the response, then regroups each ChannelBean by its
 * position id into MultiChannel entries stored in mAllChannels. transformMultiChannel must run
 * after parsing, because until then getAllChannels and getChannelsByPosId see an empty map. For
 * each bean, channelToMultiChannel first drops channels whose required content SDK is not
 * supported or whose app id is missing. It then finds or creates the MultiChannel with the same
 * channel id under that position and adds the bean to it. A newly created MultiChannel takes its
 * settings from the first bean that has that id.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuChannel;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.tt.DPHolder;

/**
 * 频道响应包装数据
 */

public class InfoStreamChannelResponse implements Serializable {
    /**
     * Starts as an empty list, so transformMultiChannel has nothing to iterate when the JSON omits
     * "data".
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0;



    /**
     * 非json字段，容器，由 {@link #transformMultiChannel(Context)} 填充
     * 以各个广告位ID为键，将 ChannelBean 聚合成 MultiChannel
     */
    @Expose(deserialize = false, serialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();


    /**
     * 百度原生频道 || API接入的频道
     */
    public static boolean isNativeContent(ChannelBean channel) {
        // Decides whether several beans that share a channel id may be merged into one
        // MultiChannel.
        return channel.isBdCpuNativeChannel() || channel.isAccessTypeApi();
    }

    /**
     * 将 ChannelBean and MultiChannel 聚合，更新保存到 holder 中
     */
    private static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> holder) {
        // A video, H5 or native CPU channel is dropped when the CPU SDK is unsupported or the
        // channel has no app sid. Because this return comes before the holder lookup, a position
        // whose channels are all dropped gets no map key at all.
        if (channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel()) {
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channel)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }

        // A CPU novel channel needs both novel SDK support and an app sid; it is dropped if either
        // is missing.
        if (channel.isBdCpuNovelChannel()) {
            if (CpuManager.getInstance().isSupportCpuNovelSdk()) {
                if (!CpuUtils.hasCpuAppSid(channel)) {
                    DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                    return;
                }
            } else {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
        }

        // A TT novel channel needs novel SDK support and a non-empty TTAppId.
        if (channel.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }

        // TT small-video and news-content channels need the DP SDK and a non-empty TTAppId.
        if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        String chId = channel.getId();
        String posId = channel.getPositionId();//广告位ID

        // The list for a position is created the first time a channel for that position passes the
        // checks above.
        List<MultiChannel> multiChannelChannelList = holder.get(posId);
        if (multiChannelChannelList == null) {
            multiChannelChannelList = new ArrayList<>();
            holder.put(posId, multiChannelChannelList);
        }

        boolean isNativeContent = isNativeContent(channel);//原生内容可聚合多条ChannelBean

        //百度HOT去重处理
        boolean isHot = (channel.isBdCpuNativeChannel() && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue());
        MultiChannel multiChannel = findMultiChannel(multiChannelChannelList, chId);
        if (isHot && multiChannel != null) {
            return;
        }

        // Only the first bean with a given id sets the MultiChannel's fields; later beans with
        // that id leave them unchanged.
        if (multiChannel == null) {
            multiChannel = new MultiChannel();
            multiChannel.setNativeContent(isNativeContent);
            multiChannel.setId(channel.getId());
            multiChannel.setName(channel.getName());
            multiChannel.setPositionId(channel.getPositionId());
            multiChannel.setSort(channel.getSort());
            multiChannel.setListADPlaceId(channel.getListADPlaceId());
            multiChannel.setListADPositionIds(channel.getListADPositionIds());
            multiChannel.setVideoBottomAdId(channel.getVideoBottomAdId());
            multiChannel.setInterstitialADPlaceId(channel.getInterstitialADPlaceId());
            multiChannel.setDirectPlay(channel.getDirectPlay());
            multiChannel.setAutoPlayVideo(channel.isAutoPlayVideo());
            // Any style that isValidVideoLayoutStyle rejects is replaced by layout style 4.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ? channel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());
            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());

            //set tables of contents
            if (channel.supportEntry()) {
                List<Long> ttContentIdList = new ArrayList<>();
                List<String> valueList = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < valueList.size(); i++) {
                    long contentId = CommonUtils.parseLong(valueList.get(i), 0);
                    if (contentId != 0) {
                        ttContentIdList.add(contentId);
                    }
                }
                multiChannel.setTTContentIds(ttContentIdList);
            }

            // The list follows the order in which each id first appears in data.
            multiChannelChannelList.add(multiChannel);
            multiChannel.addChannel(channel);
        } else {//原生内容才聚合
            // Merging needs only one side to be native content. When two non-native beans share an
            // id under one position, the second is dropped.
            if (isNativeContent || multiChannel.isNativeContent()) {
                multiChannel.addChannel(channel);
            }
        }
    }

    /**
     * Linear scan that compares by equals on chId, so chId must be non-null; returns null when no
     * entry has that id.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> channelList, String chId) {
        MultiChannel multiChannel;
        for (int i = 0; i < channelList.size(); i++) {
            multiChannel = channelList.get(i);
            if (chId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }


    /**
     * Returns the field itself, so changes made by a caller, or by a later transformMultiChannel,
     * are seen through this reference.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * 获取指定广告位下的 {@link MultiChannel} 列表
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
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
        return MultiChannel.class.getSimpleName() + " { " +
                "data=" + data +
                " ver=" + ver +
                " } ";
    }

    /**
     * 频道数据解析转换
     *
     * 把原始的 {@link ChannelBean}
     * 按广告位转化成用于App内部使用的 {@link MultiChannel}
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first means that repeated calls rebuild the grouping from data instead of
        // adding duplicates to it.
        mAllChannels.clear();

        for (int i = 0; i < data.size(); i++) {//service返回渠道数据
            channelToMultiChannel(data.get(i), mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
