/*
 * Holds a channel-configuration response read by Gson: the list of ChannelBean entries under
 * "data" and a version number under "ver". transformMultiChannel builds mAllChannels from that
 * list, a map from positionId to MultiChannel groups. Until it runs, the map is empty and
 * getChannelsByPosId returns null. channelToMultiChannel first drops each bean whose required
 * content SDK or app id is missing. It then folds beans that share an id within a position into
 * one MultiChannel.
 */
package tibl.f.f.f.f.a.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.f.f.f.f.a.infostream.baiducpu.CpuChannel;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuUtils;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {
    /**
     * Starts as an empty list, so transformMultiChannel also works on an instance made without
     * parsing.
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();
    @SerializedName("ver")
    private long ver = 0L;

    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>(); //key=positionId

    /**
     * A bean counts as native content if it is either a Baidu CPU native channel or uses API
     * access. This flag is stored on new groups and decides whether later beans may join an
     * existing group.
     */
    public static boolean isNativeContent(ChannelBean channel) {
        return channel.isBdCpuNativeChannel() || channel.isAccessTypeApi();
    }

    /**
     * A linear search that returns the first MultiChannel whose id equals channelId. It returns
     * null for an empty list or when there is no match. channelId must not be null, because equals
     * is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> channels, String channelId) {
        for (int i = 0; i < channels.size(); i++) {
            MultiChannel multiChannel = channels.get(i);
            if (channelId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }

    /**
     * Each validation block returns early when its SDK support or app id is missing, and the only
     * trace is a debug log. A bean that matches several channel kinds must pass every block that
     * applies to it.
     */
    private static void channelToMultiChannel(ChannelBean bean, HashMap<String, List<MultiChannel>> multiChannels) {
        final String TAG = "InfoStreamChannelResponse";
        //渠道过滤
        if (bean.isBdCpuVideoChannel() || bean.isBdCpuH5Channel() || bean.isBdCpuNativeChannel()) {
            //合法性【百度内容联盟】
            if (CpuManager.getInstance().isSupportCpuSdk() && CpuUtils.hasCpuAppSid(bean)) {
                //合法
            } else {
                DebugLogUtil.d(TAG, "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }

        if (bean.isBdCpuNovelChannel()) {
            if (CpuManager.getInstance().isSupportCpuNovelSdk()) {
                if (CpuUtils.hasCpuAppSid(bean)) {
                    //合法
                } else {
                    DebugLogUtil.d(TAG, "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                    return;
                }
            } else {
                DebugLogUtil.d(TAG, "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
        }

        if (bean.isTTNovelChannel()) {
            if (DPHolder.getInstance().isSupportNovelSdk()) {
                // The TT app id is read from the bean's SDK sub-object. A null or empty id rejects
                // the channel.
                if (!TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                    //合法
                } else {
                    DebugLogUtil.d(TAG, "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                    return;
                }
            } else {
                DebugLogUtil.d(TAG, "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
        }

        if (bean.isTTSmallVideoChannel() || bean.isTTNewsContentChannel()) {
            //【穿山甲短视频+穿山甲内容】
            if (DPHolder.getInstance().isSupportDpSdk()) {
                if (!TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                    //合法
                } else {
                    DebugLogUtil.d(TAG, "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                    return;
                }
            } else {
                DebugLogUtil.d(TAG, "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
        }

        //开始处理
        String channelId = bean.getId();  // 每个渠道|栏目的唯一id
        String positionId = bean.getPositionId();
        // The list for a position is created only after the bean passes all checks. A position
        // whose beans are all rejected never gets a key.
        List<MultiChannel> channels = multiChannels.get(positionId);
        if (channels == null) {
            channels = new ArrayList<>();
            multiChannels.put(positionId, channels);
        }

        boolean isContentChannel = InfoStreamChannelResponse.isNativeContent(bean);
        // parseInt falls back to 0, so an sdkChannelId that cannot be parsed is compared as 0.
        boolean isChannelHot = bean.isBdCpuNativeChannel()
                && CommonUtils.parseInt(bean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();  //区分百度-【热点】
        MultiChannel multiChannel = findMultiChannel(channels, channelId);
        // There are three cases. With no existing group, a new one is created. With an existing
        // group and a hot bean, the bean is skipped. With an existing group and a non-hot bean,
        // the bean is merged only if it or the group is native content. Example: two beans share
        // id "10" at one position, the first is API-based and the second is not. The second still
        // joins, because the group is native.
        if (!isChannelHot || multiChannel == null) {
            if (multiChannel == null) {
                multiChannel = new MultiChannel();
                multiChannel.setNativeContent(isContentChannel);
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
                // If MultiChannel.isValidVideoLayoutStyle rejects the bean's video title style, 4
                // is used instead.
                multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(bean.getVideoTitleStyle())
                        ? bean.getVideoTitleStyle() : 4);
                // All group-level settings are copied from the first bean only. Beans merged later
                // through addChannel do not change them.
                multiChannel.setJjApiNewsIndex(bean.getJjApiNewsIndex());
                multiChannel.setTopicEnable(bean.isTopicEnable());
                multiChannel.setTopicAggEnable(bean.isTopicAggEnable());
                multiChannel.setBaiduMixed(bean.getBaiduMixed());
                multiChannel.setBaiduMixedDefRate(bean.getBaiduMixedDefRate());
                multiChannel.setBaiduMixedWeight(bean.getBaiduMixedWeight());

                //处理 专题 的映射列表
                if (bean.supportEntry()) {
                    List<Long> contentIds = new ArrayList<>();
                    List<String> cids = CommonUtils.stringToList(bean.getEntryContent().getContentIds(), ",");
                    for (int i = 0; i < cids.size(); i++) {
                        long cid = CommonUtils.parseLong(cids.get(i), 0L);
                        if (cid != 0L) {
                            contentIds.add(cid);
                        }
                    }
                    multiChannel.setTTContentIds(contentIds);
                }

                // The group is added to the position list before its first bean is attached. The
                // list order therefore follows the order in which each id first appears.
                channels.add(multiChannel);
                multiChannel.addChannel(bean);
            } else if (isContentChannel || multiChannel.isNativeContent()) {
                multiChannel.addChannel(bean);
            }
        }
    }

    /**
     * Returns the field itself, not a copy. Changes made by callers show up in this response.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null when the position has no accepted channel or when transformMultiChannel has not
     * run yet.
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String positionID) {
        return mAllChannels.get(positionID);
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
        // Prints only data and ver. The derived map is left out.
        return MultiChannel.class.getSimpleName() + " { "
                + "data=" + data
                + " ver=" + ver
                + " } ";
    }

    /**
     * The map is cleared first, so calling this again rebuilds it instead of adding duplicates.
     * The beans are handled in the order they appear in data.
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channel = data.get(i);
            channelToMultiChannel(channel, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
