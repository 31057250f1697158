/*
 * Holds the channel list response (data and ver) and turns it into mAllChannels, a map from
 * position id to MultiChannel groups. mAllChannels is derived state: @Expose with both flags false
 * keeps it out of JSON when Gson filters by Expose, and transformMultiChannel rebuilds it. That
 * method must run after data is filled. It passes each ChannelBean to channelToMultiChannel, which
 * drops beans whose Baidu CPU or TT content SDK is unsupported or lacks an app id and merges the
 * rest by channel id within their position. getAllChannels and getChannelsByPosId only read the
 * map, so before the transform they see it empty.
 */
package ticl.c.c.c.c.a.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuChannel;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable
{
    /**
     * Starts as an empty list, so transformMultiChannel can loop over it when the JSON has no
     * "data" key.
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    /**
     * Stays 0 when the JSON has no "ver" key.
     */
    @SerializedName("ver")
    private long ver = 0;

    //key:表示广告位id   value:表示每个广告位id下对应的分类集合
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();   //多渠道对象

    /**
     * Validates one ChannelBean and files it under its position id. Order matters: the first valid
     * bean with a given channel id creates the MultiChannel and fixes its settings. A later bean
     * with that id is appended only when it or the group is native content; otherwise it is
     * ignored.
     */
    private static void channelToMultiChannel(ChannelBean channelBean, HashMap<String, List<MultiChannel>> allChannels) {
        // 百度内容联盟是否合法
        if ((channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel()
                || channelBean.isBdCpuNativeChannel()) && (!CpuManager.getInstance()
                .isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channelBean))) {
            DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
            return;
        }
        // 百度CPU小说是否合法
        if (channelBean.isBdCpuNovelChannel()) {
            // Novel channels need the novel SDK and, checked second, an app sid; each failure logs
            // its own reason before returning.
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        // 穿山甲小说
        if (channelBean.isTTNovelChannel()) {
            // TT novel channels need the host's TT novel SDK and a non-empty TTAppId from
            // getSDKBean.
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        // 穿山甲视频、穿山甲原生新闻详情
        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
            // TT small-video and news-content channels need the TT content SDK plus a non-empty
            // TTAppId.
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        String channelId = channelBean.getId();
        String name = channelBean.getName();
        String listAdPlaceId = channelBean.getPositionId();
        // 获取该广告位下的分类集合
        List<MultiChannel> channels = allChannels.get(listAdPlaceId);
        // The list is created and stored on first use of a position id, so later beans with the
        // same position id share it.
        if (channels == null) {
            channels = new ArrayList<>();
            allChannels.put(listAdPlaceId, channels);
        }

        boolean nativeContent = isNativeContent(channelBean);
        // 百度信息流cpu-热点分类
        boolean isBaiduHotChannel = false;
        // A hot channel is a CPU native bean whose sdk channel id parses to CHANNEL_HOT's value;
        // parseInt is given 0 as its default for ids it cannot parse.
        if (channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT
                .getValue()) {
            isBaiduHotChannel = true;
        }

        // A hot bean counts as native content and would otherwise be merged; returning here means
        // a hot bean joins a group only when it arrives first for its id and creates it.
        MultiChannel tmpMultiChannel = findMultiChannel(channels, channelId);
        // 已存在同id分类时忽略百度cpu热点
        if (isBaiduHotChannel && tmpMultiChannel != null) {
            return;
        }

        // 不存在同id分类时新建
        if (null == tmpMultiChannel) {
            MultiChannel multiChannel = new MultiChannel();
            multiChannel.setNativeContent(nativeContent);
            multiChannel.setId(channelId);
            multiChannel.setName(name);
            multiChannel.setPositionId(channelBean.getPositionId());
            multiChannel.setSort(channelBean.getSort());
            multiChannel.setListADPlaceId(channelBean.getListADPlaceId());
            multiChannel.setListADPositionIds(channelBean.getListADPositionIds());
            multiChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());
            multiChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());
            multiChannel.setDirectPlay(channelBean.getDirectPlay());
            multiChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());
            // A video title style that fails isValidVideoLayoutStyle falls back to layout style 4.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channelBean.getVideoTitleStyle())
                    ? channelBean.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channelBean.isTopicEnable());
            multiChannel.setTopicAggEnable(channelBean.isTopicAggEnable());
            multiChannel.setBaiduMixed(channelBean.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());


            // For entry-capable beans the comma-separated content ids are parsed to longs and any
            // that come out as 0 are skipped; for example, values parsed as 12, 0, 34 keep [12,
            // 34].
            if (channelBean.supportEntry()) {
                List<Long> ids = new ArrayList<>();
                List<String> strs = CommonUtils.stringToList(channelBean.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < strs.size(); i++) {
                    long contentId = CommonUtils.parseLong(strs.get(i), 0L);
                    if (contentId != 0L) {
                        ids.add(contentId);
                    }
                }
                multiChannel.setTTContentIds(ids);
            }

            // The new group is added to the position list first, then receives the bean that
            // created it.
            channels.add(multiChannel);
            multiChannel.addChannel(channelBean);
        } else if (nativeContent || tmpMultiChannel.isNativeContent()) {
            // A duplicate id where neither the bean nor the existing group is native content is
            // dropped without being added.
            tmpMultiChannel.addChannel(channelBean);
        }
    }

    /**
     * Linear scan that returns the first group with an equal id, or null; id must be non-null
     * because equals is called on it.
     */
    private static MultiChannel findMultiChannel(final List<MultiChannel> channels, final String id) {
        MultiChannel multiChannel = null;
        for (int i = 0; i < channels.size(); i++) {
            MultiChannel channel = channels.get(i);
            if (id.equals(channel.getId())) {
                multiChannel = channel;
                break;
            }
        }
        return multiChannel;
    }

    /**
     * Native content means a Baidu CPU native channel or a bean whose access type is API; the
     * first bean for an id stores this flag on its group.
     */
    public static boolean isNativeContent(final ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel() ||
                channelBean.isAccessTypeApi();
    }

    /**
     * @return 获取所有分类，key为广告位id，value为该广告位所关联的分类集合
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        // Returns the map field itself, so caller changes persist until the next transform clears
        // it.
        return mAllChannels;
    }


    /**
     * 根据广告id，获取对应的频道分类集合
     * @param adId 广告位id
     * @return 频道分类集合
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String adId) {
        // Null when transformMultiChannel has not run or no valid channel uses that position id.
        return mAllChannels.get(adId);
    }

    public List<ChannelBean> getDataResp()
    {
        // Returns the deserialized list itself, not a copy.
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
                "data=" + data + " " +
                "ver=" + ver + " " +
                "} ";
    }

    /**
     * 生成多渠道集合
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes a repeated call rebuild the groups instead of adding the same beans
        // twice.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            // Beans are handled in list order, which decides which bean creates each group.
            channelToMultiChannel(data.get(i), mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }

}
