/*
 * Holds the channel list and version from a channel response and turns them into MultiChannel
 * groups keyed by position id. transformMultiChannel must run after data is filled: it clears the
 * map and passes each ChannelBean in list order to channelToMultiChannel, which drops channels
 * lacking SDK support or an app id, then creates or merges a MultiChannel by channel id.
 * getAllChannels and getChannelsByPosId only read that map, so before the transform they find
 * nothing.
 */
package tibl.g.g.g.g.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.app.lib.sdk.core.infostream.baiducpu.CpuChannel;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.smart.sdk.news.lib.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {
    @SerializedName("data")
    private List<ChannelBean> data;
    @SerializedName("ver")
    private long ver;

    /**
     * 按positionId保存可用的多套频道信息
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();


    public InfoStreamChannelResponse() {
        data = new ArrayList<>();
        ver = 0;
    }

    /**
     * 将原生的频道数据 转换为多套资讯频道 MultiChannel
     * <p>
     * 转换： 是简单的一对一直接转换，
     * 如果有重复的，本地过滤（去重）
     */
    private static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> channelsMap) {
        // 没有配置AppSid的内容联盟频道，原则上不开启
        if ((channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel())
                && !(CpuManager.getInstance().isSupportCpuSdk() && CpuUtils.hasCpuAppSid(channel))) {
            // Reached for an isBdCpu video, H5 or native channel when the CPU SDK is unsupported
            // or the channel has no CPU app sid; the channel is dropped and the map is untouched.
            DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 百度内容联盟 不合法");

            return;
        }
        // A channel of this novel kind needs both the novel SDK and an app sid; if either is
        // missing the channel is dropped.
        if (channel.isBdCpuNovelChannel()) {// 小说频道需要特殊处理
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");

                return;
            } else if (!CpuUtils.hasCpuAppSid(channel)) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");

                return;
            }
        }
        // The TT novel and TT content checks share one pattern: the holder must report SDK support
        // and getSDKBean must give a non-empty TT app id.
        if (channel.isTTNovelChannel()) {// 小说频道需要特殊处理
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            } else if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel()) {// 穿山甲内容需要特殊处理
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            } else if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        String channelId = channel.getId();
        String pid = channel.getPositionId();
        // The list is created on first use, and the only later return needs an existing match in
        // it, so every list in the map holds at least one MultiChannel.
        List<MultiChannel> multiChannels = channelsMap.get(pid);
        if (null == multiChannels) {
            multiChannels = new ArrayList<>();
            channelsMap.put(pid, multiChannels);
        }
        boolean isNativeContent = isNativeContent(channel);

        // 热点频道，同一个pid下同一个频道id只生成一个
        boolean isHot = false;
        if (channel.isBdCpuNativeChannel()) {
            // A missing or unparseable sdk channel id becomes 0 before it is compared with
            // CHANNEL_HOT.
            int sdkChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), 0);
            isHot = (sdkChannelId == CpuChannel.CHANNEL_HOT.getValue());
        }
        // The lookup runs only within one position id, so equal channel ids under different
        // position ids give separate MultiChannels; getId must not be null because
        // findMultiChannel calls equals on it.
        MultiChannel multiChannel = findMultiChannel(multiChannels, channelId);
        // A hot channel whose id already exists is dropped outright, even if it is native content
        // that the merge branch below would accept.
        if (isHot && null != multiChannel) {
            return;
        }

        if (multiChannel == null) {
            // The first channel seen for an id sets every MultiChannel field, its native-content
            // flag included; later channels with that id never change these fields.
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

            //是否直接就播放视频
            multiChannel.setDirectPlay(channel.getDirectPlay());

            // 是否自动播放视频新闻
            multiChannel.setAutoPlayVideo(channel.isAutoPlayVideo());

            // 视频新闻样式，不合法时使用默认样式4
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ? channel.getVideoTitleStyle() : 4);


            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());


            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());


            // Content ids come from a comma-separated string; each part is parsed with default 0
            // and zeros are skipped, so "12,0,34" gives [12, 34].
            if (channel.supportEntry()) { // 设置给穿山甲内容标识
                List<Long> contentIds = new ArrayList<>();
                //cid
                String cids = channel.getEntryContent().getContentIds();
                List<String> cidsList = CommonUtils.stringToList(cids, ",");
                for (int i = 0; i < cidsList.size(); i++) {
                    long cid = CommonUtils.parseLong(cidsList.get(i), 0);
                    if (cid != 0) {
                        contentIds.add(cid);
                    }
                }
                multiChannel.setTTContentIds(contentIds);
            }

            // A new group is linked to its first channel here; for an existing group the branch
            // below links the channel only if it or the group is native content, otherwise the
            // duplicate is ignored.
            multiChannels.add(multiChannel);
            // 关联原始频道
            multiChannel.addChannel(channel);

        } else if (isNativeContent || multiChannel.isNativeContent()) {
            //if multiChannel encounters the same original news channel, it merges with the original news channel.
            multiChannel.addChannel(channel);
        }
    }


    /**
     * 在cplist中查找id为indexOfId的频道，找不到返回null
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> cplist, String indexOfId) {
        // Linear scan that stops at the first id match and returns null when none matches.
        MultiChannel findChannel = null;
        for (int j = 0; j < cplist.size(); j++) {
            MultiChannel cpChannel = cplist.get(j);
            if (indexOfId.equals(cpChannel.getId())) {
                findChannel = cpChannel;
                break;
            }
        }
        return findChannel;
    }

    public static boolean isNativeContent(ChannelBean channel) {
        // True for isBdCpu native channels and API access type channels; this flag decides whether
        // duplicate ids merge.
        return channel.isBdCpuNativeChannel() || channel.isAccessTypeApi();
    }


    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Returns null for a position id with no accepted channels or before transformMultiChannel
        // runs; a returned list is the map's own.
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
        return MultiChannel.class.getSimpleName() + " { data=" + data + " ver=" + ver + " } ";
    }


    /**
     * 进行转换为有效的多套资讯流频道信息
     *
     * @param context 未使用
     */
    public void transformMultiChannel(final Context context) {
        DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "transformMultiChannel");
        // Clearing first makes a repeated call rebuild from data instead of appending to the
        // earlier result.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            channelToMultiChannel(data.get(i), mAllChannels);

        }
        DebugLogUtil.d(InfoStreamChannelResponse.class.getSimpleName(), "transformMultiChannel mAllChannels:" + mAllChannels);
    }

}
