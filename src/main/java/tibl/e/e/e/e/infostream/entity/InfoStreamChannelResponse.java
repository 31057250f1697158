/*
 * Carries the channel list and version number read from a JSON response, then groups the channels
 * into MultiChannel objects keyed by position ID. transformMultiChannel must be called after data
 * is loaded; until then getAllChannels and getChannelsByPosId see an empty map. Each ChannelBean
 * passes through channelToMultiChannel, which drops beans whose content SDK is not integrated or
 * whose app ID is missing. It then merges beans that share a channel ID into one MultiChannel.
 */
package tibl.e.e.e.e.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0;
    /**
     * With a Gson instance that honors Expose, this derived map is neither read from nor written
     * to JSON; transformMultiChannel rebuilds it.
     */
    @Expose(deserialize = false, serialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * Validation comes first, so a rejected bean returns before it can create even an empty list
     * for its position. Within one position, the first bean with a given channel ID creates the
     * MultiChannel and fixes its settings. A later bean with the same ID is only added to it when
     * either that bean or the existing group is native content.
     */
    private static void channelToMultiChannel(ChannelBean bean, HashMap<String, List<MultiChannel>> channelHashMap) {
        boolean supportCpu = bean.isBdCpuVideoChannel() || bean.isBdCpuH5Channel() || bean.isBdCpuNativeChannel();
        if (supportCpu) {
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(bean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }
        if (bean.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(bean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        if (bean.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }

        if (bean.isTTSmallVideoChannel() || bean.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
            if (TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        String channelId = bean.getId();
        String positionId = bean.getPositionId();
        List<MultiChannel> multiChannelList = channelHashMap.get(positionId);
        if (multiChannelList == null) {
            multiChannelList = new ArrayList<>();
            channelHashMap.put(positionId, multiChannelList);
        }

        // Computed from this bean before any lookup, so the merge rule below compares this bean
        // with the group's stored flag.
        boolean nativeContent = isNativeContent(bean);
        // 百度热点频道已存在时不再合并
        boolean addChannel = true;
        // A Baidu native bean whose SDK channel ID equals the hot channel's value is only allowed
        // to start a new group, never to join an existing one.
        if (bean.isBdCpuNativeChannel()) {
            int sdkChannelId = CommonUtils.parseInt(bean.getSdkChannelId(), 0);
            if (sdkChannelId == CpuChannel.CHANNEL_HOT.getValue()) {
                addChannel = false;
            }
        }
        MultiChannel multiChannel = findMultiChannel(multiChannelList, channelId);
        if (!addChannel && multiChannel != null) {
            return;
        }

        if (multiChannel == null) {
            multiChannel = new MultiChannel();
            multiChannel.setNativeContent(nativeContent);
            multiChannel.setId(bean.getId());
            multiChannel.setName(bean.getName());
            multiChannel.setPositionId(bean.getPositionId());
            multiChannel.setSort(bean.getSort());
            multiChannel.setListADPlaceId(bean.getListADPlaceId());
            multiChannel.setListADPositionIds(bean.getListADPositionIds());
            multiChannel.setVideoBottomAdId(bean.getVideoBottomAdId());
            multiChannel.setInterstitialADPlaceId(bean.getInterstitialADPlaceId());
            multiChannel.setDirectPlay(bean.getDirectPlay());
            multiChannel.setAutoPlayVideo(bean.isAutoPlayVideo());

            // Any style that isValidVideoLayoutStyle rejects is replaced by 4 rather than being
            // stored.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(bean.getVideoTitleStyle()) ?
                    bean.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(bean.getJjApiNewsIndex());
            multiChannel.setTopicEnable(bean.isTopicEnable());
            multiChannel.setTopicAggEnable(bean.isTopicAggEnable());

            multiChannel.setBaiduMixed(bean.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(bean.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(bean.getBaiduMixedWeight());
            // Splits the comma-separated content IDs and keeps only the values that parse to
            // non-zero; "12,0,34" gives [12, 34].
            if (bean.supportEntry()) {
                List<Long> ttIdList = new ArrayList<>();
                List<String> contentIds = CommonUtils.stringToList(bean.getEntryContent().getContentIds(), ",");
                for (int j = 0; j < contentIds.size(); j++) {
                    long contentId = CommonUtils.parseLong(contentIds.get(j), 0);
                    if (contentId != 0) {
                        ttIdList.add(contentId);
                    }
                }
                multiChannel.setTTContentIds(ttIdList);
            }
            multiChannelList.add(multiChannel);
            // The new group is added to the position list first, then receives the bean that
            // created it, so the group always holds at least one bean.
            multiChannel.addChannel(bean);
        } else {
            // Two non-native beans with the same ID are not merged; the later one is dropped and
            // the first bean's settings stay.
            if (nativeContent || multiChannel.isNativeContent()) {
                multiChannel.addChannel(bean);
            }
        }
    }

    /**
     * A linear scan that returns the first group whose ID equals channelId, or null when none
     * does.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannelList, String channelId) {
        MultiChannel multiChannel = null;
        for (int i = 0; i < multiChannelList.size(); i++) {
            MultiChannel item = multiChannelList.get(i);
            if (channelId.equals(item.getId())) {
                multiChannel = item;
                break;
            }
        }
        return multiChannel;
    }

    /**
     * A bean counts as native content when it is a Baidu native channel or has the API access
     * type.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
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
     * Returns the live map, so changes a caller makes to it are visible to this response and are
     * lost at the next transformMultiChannel.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Null when no bean for that position passed validation, or when transformMultiChannel has not
     * run yet.
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String positionId) {
        return mAllChannels.get(positionId);
    }

    /**
     * Clearing first makes repeated calls rebuild the map from scratch instead of adding
     * duplicates. Beans are handled in list order, so groups appear in each position's list in the
     * order their first bean appears in data.
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channelBean = data.get(i);
            channelToMultiChannel(channelBean, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
