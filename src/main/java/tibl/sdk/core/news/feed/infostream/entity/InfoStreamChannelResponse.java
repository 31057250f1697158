/*
 * Turns the channel list parsed from the server response into groups of MultiChannel keyed by
 * position id. transformMultiChannel must run after data is filled and before getAllChannels or
 * getChannelsByPosId, because the map starts empty and is built only there. Each run clears the
 * map and rebuilds it from data in list order. channelToMultiChannel drops a channel when the SDK
 * or app id it needs is missing, and otherwise either starts a new MultiChannel or merges the
 * channel into the group with the same id, so the first channel with a given id fixes that group's
 * settings.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.tt.DPHolder;

/**
 * @Desc: 频道数据返回
 */
public class InfoStreamChannelResponse implements Serializable {
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0;

    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * Appends to combinedChannels in place; each early return leaves the channel out of the
     * result.
     */
    private static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> combinedChannels) {
        // Video, H5 and native Baidu channels pass only when the CPU SDK is supported and the
        // channel has an app sid; the empty branch is the pass case.
        if (channel.isBdCpuVideoChannel()
                || channel.isBdCpuH5Channel()
                || channel.isBdCpuNativeChannel()) {
            // 如果是百度内容联盟渠道但不合法，那么直接返回，后续不处理
            if (CpuManager.getInstance().isSupportCpuSdk()
                    && CpuUtils.hasCpuAppSid(channel)) {
            } else {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }

        // Novel channels need their own novel SDK check as well as the app sid.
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

        // The TT novel and TT content checks below share one shape: an SDK support flag from
        // DPHolder plus a non-empty TTAppId.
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

        String channelPosId = channel.getPositionId();

        // The list for a position id is created before the duplicate check, so any channel that
        // passes the checks above leaves its position id in the map.
        List<MultiChannel> multiChannels = combinedChannels.get(channelPosId);
        if (multiChannels == null) {
            multiChannels = new ArrayList<>();
            combinedChannels.put(channelPosId, multiChannels);
        }

        boolean bdNativeContent = isNativeContent(channel);

        // sdkChannelId is parsed with a default of 0 and compared to the value of
        // CpuChannel.CHANNEL_HOT; only native Baidu channels can set this flag.
        boolean hitBaiduChannel = false;
        if (channel.isBdCpuNativeChannel()) {
            final int channelIdInt = CommonUtils.parseInt(channel.getSdkChannelId(), 0);
            hitBaiduChannel = channelIdInt == CpuChannel.CHANNEL_HOT.getValue();
        }
        final MultiChannel curMultiChannel = findMultiChannel(multiChannels, channelId);
        //如果存在2条百度的热点，只创建一条MultiChannel
        if (hitBaiduChannel && curMultiChannel != null) {
            return;
        }

        if (curMultiChannel == null) {
            MultiChannel multiChannel = new MultiChannel();
            multiChannel.setNativeContent(bdNativeContent);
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
            // Falls back to style 4 when MultiChannel.isValidVideoLayoutStyle rejects the
            // channel's value.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ? channel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());

            // 百度信息流混插相关
            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());

            // Content ids arrive as one comma-separated string, and ids equal to 0 after
            // CommonUtils.parseLong with default 0L are skipped, so "12,0,34" gives [12, 34].
            if (channel.supportEntry()) {
                List<Long> contentIds = new ArrayList<>();
                final List<String> idList = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < idList.size(); i++) {
                    final long id = CommonUtils.parseLong(idList.get(i), 0L);
                    if (id != 0L) {
                        contentIds.add(id);
                    }
                }
                multiChannel.setTTContentIds(contentIds);
            }

            // The group's settings above come from this channel alone, and later channels with the
            // same id only add themselves to it.
            multiChannels.add(multiChannel);
            multiChannel.addChannel(channel);
        } else if (bdNativeContent || curMultiChannel.isNativeContent()) {
            // Merging happens only when the new channel or the existing group is native content;
            // otherwise a channel with a duplicate id is dropped.
            curMultiChannel.addChannel(channel);
        }
    }

    /**
     * A linear scan that returns the first group whose id equals id, or null; id must be non-null
     * because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannels, String id) {
        MultiChannel multiChannel = null;
        for (int i = 0; i < multiChannels.size(); i++) {
            final MultiChannel mc = multiChannels.get(i);
            if (id.equals(mc.getId())) {
                multiChannel = mc;
                break;
            }
        }
        return multiChannel;
    }

    /**
     * True for native Baidu channels and for channels whose access type is API; this flag decides
     * whether channels with the same id merge.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel()
                || channelBean.isAccessTypeApi();
    }

    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Null when no channel for posId passed the checks, or when transformMultiChannel has not
        // run yet.
        return mAllChannels.get(posId);
    }

    /**
     * Returns the live list, so changes made through it affect the next transformMultiChannel.
     */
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
        return MultiChannel.class.getSimpleName() + " { data=" + data
                + " ver=" + ver
                + " } ";
    }

    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        mAllChannels.clear();

        // Order matters here: earlier channels create the groups, and later ones with the same id
        // are only merged or dropped.
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channelBean = data.get(i);
            channelToMultiChannel(channelBean, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
