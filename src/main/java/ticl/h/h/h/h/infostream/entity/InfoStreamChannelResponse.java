/*
 * Holds a channel-list response read by Gson from "data" and "ver", and groups its channels into
 * MultiChannel entries keyed by position id. transformMultiChannel must run after the data is
 * loaded: it clears the map and passes each ChannelBean, in list order, through
 * channelToMultiChannel. That method drops any channel whose needed SDK support or app id is
 * missing, creates one MultiChannel per channel id within a position, and folds later channels
 * with the same id into it only under the native-content rule. getAllChannels and
 * getChannelsByPosId just read this map, so they see nothing until the transform has run.
 */
package ticl.h.h.h.h.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ticl.h.h.h.h.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

    /**
     * Starts as an empty list, so when the JSON has no "data" key the transform loop simply does
     * nothing.
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0;

    /**
     * The Expose flags keep this map out of JSON only when the Gson instance honours Expose
     * annotations; the map is meant to be built by transformMultiChannel.
     */
    @Expose(deserialize = false, serialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * Each check below returns before the map is touched, so a rejected channel leaves no trace,
     * not even an empty list for its position.
     */
    private static void channelToMultiChannel(ChannelBean channelBean, HashMap<String,
        List<MultiChannel>> outParam) {
        if (channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel() || channelBean.isBdCpuNativeChannel()) {
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }
        // The two novel checks are split only so the log tells which requirement failed: missing
        // novel SDK or missing appSid.
        if (channelBean.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            } else if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        if (channelBean.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            } else if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            } else if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }
        String channelId = channelBean.getId();
        String positionId = channelBean.getPositionId();
        // The position's list is created here; every later path either adds an entry or found an
        // existing one, so no empty list is left behind.
        List<MultiChannel> multiChannels = outParam.get(positionId);
        if (multiChannels == null) {
            multiChannels = new ArrayList<>();
            outParam.put(positionId, multiChannels);
        }

        boolean multiIsNativeContent = isNativeContent(channelBean);
        // 百度热门频道已存在同id的频道时不再添加
        boolean bdHot = channelBean.isBdCpuNativeChannel()
            && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        MultiChannel multiChannel = findMultiChannel(multiChannels, channelId);
        // This return comes before the merge branch, so a repeated hot channel is dropped even
        // when it is native content.
        if (bdHot && multiChannel != null) {
            return;
        }
        // The first channel seen for an id sets all of the group's settings; later channels with
        // that id join through addChannel but change none of them.
        if (multiChannel == null) {
            multiChannel = new MultiChannel();
            multiChannel.setNativeContent(multiIsNativeContent);
            multiChannel.setId(channelBean.getId());
            multiChannel.setName(channelBean.getName());
            multiChannel.setPositionId(channelBean.getPositionId());
            multiChannel.setSort(channelBean.getSort());
            multiChannel.setListADPlaceId(channelBean.getListADPlaceId());
            multiChannel.setListADPositionIds(channelBean.getListADPositionIds());
            multiChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());
            multiChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());
            multiChannel.setDirectPlay(channelBean.getDirectPlay());
            multiChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());
            // A video title style that fails the validity check is replaced by 4.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channelBean.getVideoTitleStyle()) ?
                channelBean.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channelBean.isTopicEnable());
            multiChannel.setTopicAggEnable(channelBean.isTopicAggEnable());
            multiChannel.setBaiduMixed(channelBean.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());
            // Entry content ids are split on commas and parsed as longs; parse failures give 0 and
            // are dropped with real zeros, e.g. "12,abc,0,34" gives [12, 34].
            if (channelBean.supportEntry()) {
                List<Long> contentIds = new ArrayList<>();
                List<String> entryIds = CommonUtils.stringToList(channelBean.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < entryIds.size(); i++) {
                    long entryId = CommonUtils.parseLong(entryIds.get(i), 0);
                    if (entryId != 0) {
                        contentIds.add(entryId);
                    }
                }
                multiChannel.setTTContentIds(contentIds);
            }
            // Groups appear in the list in the order their id first occurs in data.
            multiChannels.add(multiChannel);
            multiChannel.addChannel(channelBean);
        } else if (multiIsNativeContent || multiChannel.isNativeContent()) {
            multiChannel.addChannel(channelBean);
        }
    }

    @Nullable
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannels, String channelId) {
        // Linear search that returns the first entry with an equal id, or null when none matches.
        for (int i = 0; i < multiChannels.size(); i++) {
            MultiChannel multiChannel = multiChannels.get(i);
            if (channelId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }

    public static boolean isNativeContent(ChannelBean channelBean) {
        // Native content means a Baidu native channel or one accessed through the API; only such
        // channels may share a group.
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
    }

    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null for an unknown position and for every position before transformMultiChannel has
     * run.
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String positionId) {
        return mAllChannels.get(positionId);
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
        // Prints the raw data list and version only; the grouped map is not included.
        return MultiChannel.class.getSimpleName() + " { data=" + data + " ver=" + ver + " } ";
    }

    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes repeated calls rebuild the groups from data rather than add
        // duplicates onto the old ones.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            channelToMultiChannel(data.get(i), mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
