/*
 * Parses the channel configuration response and rebuilds it into MultiChannel groups keyed by
 * position id. The raw ChannelBean list comes from the "data" key. transformMultiChannel must run
 * before getChannelsByPosId or getAllChannels return anything useful. Each raw channel is first
 * checked against SDK availability and required app ids and dropped if it fails. Survivors are
 * grouped by position id and then merged by channel id. The first raw channel for an id creates
 * the MultiChannel and sets its settings; later raw channels with the same id are only appended
 * when native content is involved.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import com.app.sdk.lflw.core.lib.infostream.tt.DPHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoStreamChannelResponse implements Serializable {
    /**
     * Initialised empty, so the transform loop has a list even if deserialisation never assigns
     * one.
     */
    @SerializedName(value = "data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName(value = "ver")
    private long ver = 0;

    public List<ChannelBean> getDataResp() {
        return data;
    }

    /**
     * Derived index rebuilt by transformMultiChannel; the Expose flags keep it out of JSON when
     * the Gson instance honours Expose.
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    //转换为多渠道类
    public void transformMultiChannel(Context ctx) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes the transform repeatable: a second call rebuilds from data instead
        // of appending duplicates.
        mAllChannels.clear();

        // Iterates in data order, so within each position id the list order and the choice of
        // first raw channel follow the response order.
        for (int i = 0; i < data.size(); i++) {
            ChannelBean raw = data.get(i);
            channelToMultiChannel(raw, mAllChannels);
        }

        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }

    /**
     * 按广告位id获取多渠道列表, 在 transformMultiChannel 之后可用
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Returns null before transformMultiChannel has run or when no surviving channel has this
        // position id.
        return mAllChannels.get(posId);
    }

    /**
     * Returns the live map, so changes made by the caller alter this response's grouping.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    public long getVer(){
        return ver;
    }

    public void setVer(long ver){
        this.ver = ver;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { "
                + "data=" + data + " ver=" + ver
                + " } ";
    }

    /**
     * Validates one raw channel, then files it into the list for its position id, either as a new
     * MultiChannel or as an extra raw channel of an existing one.
     */
    private static void channelToMultiChannel(ChannelBean rawChannel, HashMap<String, List<MultiChannel>> in) {
        //百度内容联盟渠道, 未支持SDK或未下发appSid 不合法, 返回
        if (!rawChannel.isBdCpuVideoChannel() && !rawChannel.isBdCpuH5Channel()
                && !rawChannel.isBdCpuNativeChannel()) {
        } else if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(rawChannel)) {
            DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
            return;
        }
        // Novel channels are checked separately, against novel SDK support and the appSid.
        if (rawChannel.isBdCpuNovelChannel()) {//百度内容联盟-小说 不合法
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {//未集成小说SDK
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            } else if (!CpuUtils.hasCpuAppSid(rawChannel)) {//未下发appSid
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        // Both TT checks require DPHolder support for the matching SDK and a non-empty TTAppId.
        if (rawChannel.isTTNovelChannel()) {//穿山甲内容小说，不合法
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            } else if (TextUtils.isEmpty(rawChannel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        if (rawChannel.isTTSmallVideoChannel() || rawChannel.isTTNewsContentChannel()) {//穿山甲内容 不合法
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            } else if (TextUtils.isEmpty(rawChannel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }
        String channelId = rawChannel.getId();

        String posId = rawChannel.getPositionId();

        // Creates the per-position list on first use, so the map only holds position ids that have
        // had at least one valid channel.
        List<MultiChannel> out = in.get(posId);

        if (out == null) {
            out = new ArrayList<>();
            in.put(posId, out);
        }

        boolean isNativeContent = isNativeContent(rawChannel);
        // A parse failure yields 0, so only a native CPU channel whose SDK channel id parses to
        // CHANNEL_HOT's value counts as hot-word.
        boolean isCpuHotWordChannel = (rawChannel.isBdCpuNativeChannel()
                && CommonUtils.parseInt(rawChannel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue());
        MultiChannel multiChannel = findMultiChannel(out, channelId);

        // A repeated hot-word channel id is discarded, so that group keeps only its first raw
        // channel.
        if (isCpuHotWordChannel && multiChannel != null) return;//百度热搜词 只保存一个子渠道

        if (multiChannel == null) {
            multiChannel = new MultiChannel();
            multiChannel.setNativeContent(isNativeContent);
            multiChannel.setId(rawChannel.getId());
            multiChannel.setName(rawChannel.getName());
            multiChannel.setPositionId(rawChannel.getPositionId());
            multiChannel.setSort(rawChannel.getSort());
            multiChannel.setListADPlaceId(rawChannel.getListADPlaceId());
            multiChannel.setListADPositionIds(rawChannel.getListADPositionIds());
            multiChannel.setVideoBottomAdId(rawChannel.getVideoBottomAdId());
            multiChannel.setInterstitialADPlaceId(rawChannel.getInterstitialADPlaceId());
            multiChannel.setDirectPlay(rawChannel.getDirectPlay());
            multiChannel.setAutoPlayVideo(rawChannel.isAutoPlayVideo());
            // Falls back to style 4 when MultiChannel rejects the raw style.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(rawChannel.getVideoTitleStyle())
                    ? rawChannel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(rawChannel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(rawChannel.isTopicEnable());
            multiChannel.setTopicAggEnable(rawChannel.isTopicAggEnable());
            multiChannel.setBaiduMixed(rawChannel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(rawChannel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(rawChannel.getBaiduMixedWeight());

            // Keeps only ids that parse to a nonzero long, e.g. "12,abc,0,34" gives [12, 34],
            // because "abc" parses to 0.
            if(rawChannel.supportEntry()){
                List<Long> temp = new ArrayList<>();
                List<String> list = CommonUtils.stringToList(rawChannel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < list.size(); i++) {
                    long value = CommonUtils.parseLong(list.get(i), 0L);
                    if(value != 0){
                        temp.add(value);
                    }
                }
                multiChannel.setTTContentIds(temp);
            }

            // The first raw channel is also attached, so every new group holds at least one raw
            // channel.
            out.add(multiChannel);
            multiChannel.addChannel(rawChannel);
        } else if (isNativeContent || multiChannel.isNativeContent()) {
            multiChannel.addChannel(rawChannel);
        }
    }

    /**
     * Native content means a CPU native channel or an API access type; it controls whether same-id
     * channels merge.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel()
                || channelBean.isAccessTypeApi();
    }

    /**
     * Linear scan that returns the first MultiChannel whose id equals cid, or null when none
     * matches.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> in, String cid) {
        MultiChannel out = null;
        for (int i = 0; i < in.size(); i++) {
            MultiChannel temp = in.get(i);
            if (cid.equals(temp.getId())) {
                out = temp;
                break;
            }
        }

        return out;
    }
}
