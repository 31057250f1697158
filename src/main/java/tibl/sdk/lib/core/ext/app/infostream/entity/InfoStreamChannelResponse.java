/*
 * Groups the flat channel list from the response by position id into MultiChannel objects.
 * transformMultiChannel walks data in order and hands each ChannelBean to channelToMultiChannel.
 * That method first drops channels whose required content SDK is not integrated or whose app id is
 * missing, then either creates a MultiChannel for a new channel id or appends the bean to an
 * existing one. The grouped map lives in mAllChannels and is empty until transformMultiChannel
 * runs, so it must be called after data is set and before getAllChannels or getChannelsByPosId.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.smart.news.feed.core.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {
    /**
     * 频道列表
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    /**
     * 数据版本号
     */
    @SerializedName("ver")
    private long ver = 0;

    /**
     * 定义新节点,存储[posId:当前posId][channelList：当前posId下的channel频道列表]
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();


    /**
     * Validates one channel, then merges it into map. Cpu video, H5 and native channels need
     * CpuManager support and an app sid. Cpu novel channels need the novel SDK and an app sid. TT
     * novel, small-video and news-content channels need the matching DPHolder support and a
     * non-empty TTAppId. Any failed check returns before the map is touched, so a rejected channel
     * does not even create an empty list for its posId.
     */
    private static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> map) {
        if (channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel()) {
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channel)) {
                //百度内容联盟不合法
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df \u4e0d\u5408\u6cd5");
                return;
            }
        }

        if (channel.isBdCpuNovelChannel()) {//百度内容联盟 - 小说 相关
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u96c6\u6210\u5c0f\u8bf4SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u4e0b\u53d1appSid");
                return;
            }
        }
        if (channel.isTTNovelChannel()) {//穿山甲内容 - 小说 相关
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5c0f\u8bf4SDK");
                return;
            }
            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5185\u5bb9SDK");
                return;
            }
            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        String channelId = channel.getId();
        String posId = channel.getPositionId();
        // Creates the per-posId list the first time that posId is seen. HashMap accepts a null
        // key, so channels with a null posId are grouped together.
        List<MultiChannel> channelList = map.get(posId);
        if (channelList == null) {
            channelList = new ArrayList<>();
            map.put(posId, channelList);
        }

        // Native content means a Cpu native channel or an API access type. This flag decides below
        // whether later beans with the same id are merged.
        boolean isNativeContent = isNativeContent(channel);
        //记录百度热榜channelID，避免出现多个热榜
        boolean isHotListChannel = channel.isBdCpuNativeChannel() && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // The lookup is by channel id within this posId only, so the same id under two posIds
        // yields two MultiChannels. Example: beans (p1, c1, native), (p1, c1, non-native) and (p2,
        // c1) give p1 one MultiChannel holding two beans, and p2 one MultiChannel holding one
        // bean.
        MultiChannel multiChannel = findMultiChannel(channelList, channelId);
        // A hot-list channel is a Cpu native one whose sdkChannelId parses to
        // CpuChannel.CHANNEL_HOT. If a MultiChannel with its id already exists, the bean is
        // skipped, even when it is native.
        if (isHotListChannel && multiChannel != null) {
            //避免出现多个热榜
            return;
        }

        // The first bean for an id fixes every MultiChannel property (name, sort, ad ids, play
        // flags, mixing weights). Later beans with that id only add their content and never change
        // these.
        if (multiChannel == null) {// 当前集合不存在，新建多channel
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
            // Falls back to layout style 4 whenever isValidVideoLayoutStyle rejects the bean's
            // value.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ?
                    channel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());

            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());


            // Entry content ids arrive as one comma-separated string. Each piece goes through
            // parseLong with fallback 0, and zeros are dropped, so "12,0,34" stores [12, 34]. Only
            // the first bean for an id supplies these ids.
            if (channel.supportEntry()){
                List<Long> entryIds = new ArrayList<>();
                List<String> entriesString = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
                for (int i= 0; i < entriesString.size(); i++){
                    long id = CommonUtils.parseLong(entriesString.get(i), 0L);
                    if (id != 0L){
                        entryIds.add(id);
                    }
                }
                multiChannel.setTTContentIds(entryIds);
            }


            channelList.add(multiChannel);
            multiChannel.addChannel(channel);
        } else {

            // 集合存在，若是则对当前的 Channel 的所有内容频道赋值

            if (isNativeContent || multiChannel.isNativeContent()) {//一旦有原生内容，则是原生内容
                // Merging needs native content on either side. Once a MultiChannel is native,
                // every later bean with its id joins it, while a second non-native bean for a
                // non-native MultiChannel is dropped.
                multiChannel.addChannel(channel);
            }
        }

    }

    /**
     * A linear scan that returns the first MultiChannel whose id equals channelId, or null.
     * channelId must be non-null whenever the list is non-empty, because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> list, String channelId) {
        MultiChannel multiChannel = null;
        for (int i = 0; i < list.size(); i++) {
            MultiChannel tmp = list.get(i);
            if (channelId.equals(tmp.getId())) {
                multiChannel = tmp;
                break;
            }
        }
        return multiChannel;
    }

    /**
     * Public so that other code can apply the same native-content rule that the merge uses.
     */
    public static boolean isNativeContent(ChannelBean bean) {
        return bean.isBdCpuNativeChannel() || bean.isAccessTypeApi();
    }

    /**
     * Returns the live map, not a copy. transformMultiChannel clears and refills it in place, so a
     * held reference sees each rebuild.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null, not an empty list, for a posId with no accepted channels, and for every posId
     * before transformMultiChannel has run.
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

    /**
     * Only ver has a setter. The data list is changed through the reference that getDataResp
     * returns, and transformMultiChannel must then run again for the map to reflect the change.
     */
    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { data=" + data + " ver=" + ver + " } ";
    }

    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");

        // Clearing first means a second run over the same data rebuilds the same groups instead of
        // adding every bean twice.
        mAllChannels.clear();
        // The order of data matters: the first accepted bean for each id sets that MultiChannel's
        // properties, and each posId list keeps insertion order.
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channel = data.get(i);
            // 按 posId 归入对应的频道列表
            channelToMultiChannel(channel, mAllChannels);
        }

        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }

}
