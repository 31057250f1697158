/*
 * Holds a Gson-mapped channel configuration response, made of a list of channel beans and a
 * version number, together with a map derived from that list. The map groups channels by position
 * id, and each group is a list of MultiChannel objects. transformMultiChannel fills the map, so
 * getAllChannels and getChannelsByPosId show nothing until it has run after deserialization.
 * During the rebuild, channelToMultiChannel drops any channel whose content SDK is not integrated
 * or whose app ids are missing. It then merges the channels that share an id within the same
 * position into one MultiChannel.
 */
package tibl.e.e.e.e.a.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    @SerializedName("ver")
    private long ver = 0;

    @Expose(deserialize = false, serialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();
    public List<ChannelBean> getDataResp() {
        return data;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * Returns true for a Baidu CPU native channel or an API-access channel. The result decides
     * whether later channels with the same id can be merged. The channelBean argument must not be
     * null.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
    }

    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null when no group exists for posId, and also before transformMultiChannel has run.
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        return mAllChannels.get(posId);
    }

    // 合并channel：同一定位下渠道id相同的渠道合并到同一个MultiChannel
    private static void channelToMultiChannel(ChannelBean channel,
                                              HashMap<String, List<MultiChannel>> allChannels) {
        // 百度内容联盟渠道
        if ((channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel())
                && (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channel))) {
            // A Baidu video, H5 or native channel is dropped when the CPU SDK is not supported or
            // the channel has no app sid.
            DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
            return;
        }

        // Novel channels are checked in two steps, SDK support and then the app sid, so the log
        // shows which requirement failed.
        if (channel.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }

        // 穿山甲渠道
        if (channel.isTTNovelChannel()) {
            // Both TT content checks need the host to have the matching TT SDK and a non-empty
            // TTAppId in the channel's SDK bean.
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }

            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }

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

        String channelId = channel.getId();
        String positionId = channel.getPositionId();
        // The list for a position is created the first time that position id is seen and is then
        // shared by every later channel with that position.
        List<MultiChannel> multiChannels = allChannels.get(positionId);
        if (multiChannels == null) {
            multiChannels = new ArrayList<>();
            allChannels.put(positionId, multiChannels);
        }

        boolean isNative = isNativeContent(channel);
        // sdkChannelId is parsed with a fallback of 0, so a non-numeric id is compared as 0.
        boolean isHotChannel = channel.isBdCpuNativeChannel()
                && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();

        MultiChannel multiChannel = findMultiChannel(multiChannels, channelId);
        // 热点内容下重复的话直接跳过
        if (isHotChannel && multiChannel != null) {
            return;
        }

        // A new group copies its settings from the first channel seen with this id. Later channels
        // with the same id only add themselves, so their own settings are ignored.
        if (multiChannel == null) {
            multiChannel = new MultiChannel();
            multiChannel.setNativeContent(isNative);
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
            // An invalid title style falls back to layout style 4.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ? channel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());             // 设置是否开启话题
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());           // 设置是否开启话题聚合
            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());

            // 穿山甲内容
            if (channel.supportEntry()) {
                // Entries that parse to 0, including those that fall back to 0L, are skipped. For
                // example, the parts "12", "abc" and "34" produce [12, 34].
                List<Long> ids = new ArrayList<>();
                List<String> strIds = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < strIds.size(); i++) {
                    long id = CommonUtils.parseLong(strIds.get(i), 0L);
                    if (id != 0) {
                        ids.add(id);
                    }
                }
                multiChannel.setTTContentIds(ids);
            }

            // Groups are appended in the order of the data list, and no sorting by getSort is done
            // here.
            multiChannels.add(multiChannel);
            multiChannel.addChannel(channel);
        } else {
            // A duplicate is merged only if it or the existing group is native content. If both
            // are non-native, the later channel is discarded.
            if (isNative || multiChannel.isNativeContent()) {
                multiChannel.addChannel(channel);
            }
        }
    }

    /**
     * A linear search that returns the first group whose id equals channelId, or null if none
     * matches. channelId must not be null because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannels, String channelId) {
        for (int i = 0; i < multiChannels.size(); i++) {
            MultiChannel multiChannel = multiChannels.get(i);
            if (channelId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { data=" + data + " ver=" + ver + " } ";
    }

    /**
     * Clearing the map first lets repeated calls rebuild the same result instead of adding
     * duplicates.
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        mAllChannels.clear();
        // Channels are processed in list order, so an earlier channel decides each group's
        // settings and, for hot channels, which duplicate survives.
        for (int i = 0; i < data.size(); i++) {
            channelToMultiChannel(data.get(i), mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
