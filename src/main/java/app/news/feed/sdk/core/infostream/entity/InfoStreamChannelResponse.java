/*
 * Holds a Gson-deserialized list of channel beans with a version, and turns it into a lookup of
 * MultiChannel groups keyed by ad position id. transformMultiChannel checks each bean against the
 * SDK support and app ids its channel type needs, drops the ones that fail, and merges the rest
 * into MultiChannel entries keyed by channel id within each position id. getChannelsByPosId and
 * getAllChannels only read the map built by that pass, so transformMultiChannel has to run after
 * the data is loaded or changed; before that the map is empty.
 */
package app.news.feed.sdk.core.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.news.feed.sdk.core.infostream.baiducpu.CpuChannel;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.tt.DPHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道/tab标签数据
 */
public class InfoStreamChannelResponse implements Serializable {
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0; //current version

    public List<ChannelBean> getDataResp() {
        return data;
    }

    //全部的频道
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();//以广告PosId为key

    public void transformMultiChannel(Context ctx) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first means calling this again rebuilds the groups from scratch instead of
        // appending duplicates to existing ones.
        mAllChannels.clear();
        // Beans are processed in list order, so the first bean with a given channel id under a
        // position id decides that MultiChannel's settings, and later beans can only be merged
        // into it.
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            ChannelBean channelBean = data.get(i);
            channelToMultiChannel(channelBean, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }

    /**
     * 一个PosId下可能有多个tab，也可能有1个tab
     *
     * @param posId 广告位id
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Returns null when no channel under this position id passed the checks, or when
        // transformMultiChannel has not run yet.
        return mAllChannels.get(posId);
    }

    /**
     * Hands out the live map, so changes a caller makes are seen by later getChannelsByPosId calls
     * until the next transform clears it.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() +

                " { data=" + data +

                " ver=" + ver +

                " } ";
    }

    /**
     * 校验频道，合法的频道按PosId归入对应的MultiChannel集合
     */
    private static void channelToMultiChannel(final ChannelBean channelBean, HashMap<String, List<MultiChannel>> allChannels) {
        // Three-way gate: channels that are none of the three BdCpu kinds pass straight through;
        // BdCpu channels pass only when CpuManager reports SDK support and CpuUtils finds an app
        // sid; any other BdCpu channel is logged and dropped. For example, a BdCpu video channel
        // with no app sid stops here.
        if (!channelBean.isBdCpuVideoChannel() && !channelBean.isBdCpuH5Channel() && !channelBean.isBdCpuNativeChannel()) {
            //非内容联盟的频道
        } else if (CpuManager.getInstance().isSupportCpuSdk() && CpuUtils.hasCpuAppSid(channelBean)) {
            //百度内容联盟频道：必须有相关sdk，必须下发appSid
        } else {// 没有百度SDK,或者没有下发appSid
            DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df \u4e0d\u5408\u6cd5");
            return;
        }

        // Novel channels of the BdCpu kind also need the novel SDK to be supported, on top of the
        // gate above.
        if (channelBean.isBdCpuNovelChannel()) { // 百度内容联盟小说频道
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u96c6\u6210\u5c0f\u8bf4SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u4e0b\u53d1appSid");
                return;
            }
        }

        // TT novel channels are kept only if DPHolder reports novel SDK support and the SDK bean
        // carries a non-empty TT app id.
        if (channelBean.isTTNovelChannel()) { // 穿山甲内容小说频道
            if (!DPHolder.getInstance().isSupportNovelSdk()) { //没集成sdk
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5c0f\u8bf4SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) { //没有ttAppId
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        // TT small-video and news-content channels need the DP SDK and a non-empty TT app id; any
        // failure drops the bean without touching the map.
        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) { //没集成sdk
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5185\u5bb9SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) { //没有ttAppId
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        // Only beans that survived every check reach this point; the position id picks the group
        // and the channel id picks the MultiChannel inside it.
        final String id = channelBean.getId();
        final String posId = channelBean.getPositionId();

        //获取一个PosId下面的tab集合
        List<MultiChannel> channels = allChannels.get(posId);
        // Creates the group for a position id the first time one of its channels survives; since a
        // new MultiChannel is always added below in that case, no empty group is left in the map.
        if (channels == null) {
            channels = new ArrayList<>();
            allChannels.put(posId, channels);
        }

        boolean newIsNativeContent = InfoStreamChannelResponse.isNativeContent(channelBean);
        // A hot-word bean is a BdCpu native channel whose SDK channel id parses to
        // CpuChannel.CHANNEL_HOT's value; an id that does not parse counts as 0.
        boolean newIsHotWord = channelBean.isBdCpuNativeChannel()//百度原生 - 热点
                && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // Looks only inside the current position id's group, so the same channel id under two
        // position ids gives two separate MultiChannels.
        MultiChannel multiChannel = findMultiChannel(channels, id);


        //已有相同id的频道时，热点频道直接过滤掉
        if (newIsHotWord && multiChannel != null) {

        } else {

            // First bean for this id: the new MultiChannel copies its display, ad and playback
            // settings from this bean, since later beans with the same id never change them.
            if (multiChannel == null) { //集合里面没有有相同id的multiChannel
                multiChannel = new MultiChannel();
                multiChannel.setNativeContent(newIsNativeContent);
                multiChannel.setId(channelBean.getId());
                multiChannel.setName(channelBean.getName());
                multiChannel.setPositionId(channelBean.getPositionId());
                multiChannel.setSort(channelBean.getSort());
                multiChannel.setListADPlaceId(channelBean.getListADPlaceId());// 列表广告
                multiChannel.setListADPositionIds(channelBean.getListADPositionIds());// 列表广告位
                multiChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());// 视频底部广告
                multiChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());// 插屏广告
                multiChannel.setDirectPlay(channelBean.getDirectPlay());// 是否直接播放
                multiChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());//列表视频类，是否需要自动播放
                // Falls back to layout style 4 when isValidVideoLayoutStyle rejects the bean's
                // value.
                multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channelBean.getVideoTitleStyle()) ? channelBean.getVideoTitleStyle() : 4);
                multiChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
                multiChannel.setTopicEnable(channelBean.isTopicEnable());//是否是专题
                multiChannel.setTopicAggEnable(channelBean.isTopicAggEnable());//专题打散与聚合
                multiChannel.setBaiduMixed(channelBean.getBaiduMixed());//内容联盟流量混合策略
                multiChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
                multiChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());
                if (channelBean.supportEntry()) {
                    //逗号分隔的内容id，跳过无法解析的项
                    List<Long> contentIds = new ArrayList<>();
                    // Content ids arrive as one comma-separated string and are converted to longs
                    // one by one.
                    List<String> ids = CommonUtils.stringToList(channelBean.getEntryContent().getContentIds(), ",");
                    for (int i = 0; i < ids.size(); i++) {
                        // Items that fail to parse come back as 0 and are skipped together with a
                        // literal 0, so "12,abc,0,34" yields [12, 34].
                        long id_long = CommonUtils.parseLong(ids.get(i), 0L);
                        if (id_long != 0L) {
                            contentIds.add(id_long);
                        }
                    }
                    multiChannel.setTTContentIds(contentIds);
                }

                // The group gets the MultiChannel and the MultiChannel gets the bean, so even a
                // channel seen once keeps its source bean.
                channels.add(multiChannel);
                multiChannel.addChannel(channelBean);

            } else {

                // A repeated id is merged only when either the new bean or the existing group is
                // native content; otherwise the later bean is silently dropped. Two API channels
                // with id 5 under one position id end up as one MultiChannel holding both beans.
                if (newIsNativeContent || multiChannel.isNativeContent()) {
                    multiChannel.addChannel(channelBean);
                }

            }

        }
    }

    /**
     * 判断是否是原生内容类型
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        // Native content means either a BdCpu native channel or an API access-type channel; this
        // is the only condition under which duplicate ids are merged.
        return channelBean.isBdCpuNativeChannel()//百度原生
                || channelBean.isAccessTypeApi();//API原生
    }

    /**
     * Linear search that returns the first MultiChannel with a matching id, or null; channelId
     * must not be null because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> channels, String channelId) {
        MultiChannel found = null;
        for (int i = 0; i < channels.size(); i++) {
            MultiChannel multiChannel = channels.get(i);
            if (channelId.equals(multiChannel.getId())) {
                found = multiChannel;
                break;
            }
        }
        return found;
    }
}
