/*
 * Holds the channel list and version number parsed from the backend reply, and turns that list
 * into MultiChannel groups keyed by position id. transformMultiChannel must run before
 * getAllChannels or getChannelsByPosId return anything: it clears the map and passes each
 * ChannelBean, in list order, to channelToMultiChannel. That method drops beans whose content SDK
 * is not integrated or whose app id is missing, and keeps only one group for a hot native channel
 * id. Every other bean either starts a new MultiChannel or is merged into the existing one with
 * the same id.
 */
package tibl.f.f.f.f.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.f.f.f.f.infostream.baiducpu.CpuChannel;
import tibl.f.f.f.f.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.infostream.baiducpu.CpuUtils;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.tt.DPHolder;

/**
 * 资讯流频道来源的返回数据
 */
public class InfoStreamChannelResponse implements Serializable {
    /**
     * Gson fills this from the data key; it starts as an empty list, so transformMultiChannel
     * loops zero times on an instance built without data.
     */
    @SerializedName(value = "data")
    private List<ChannelBean> data = new ArrayList<>();

    /**
     * 后台下发的频道版本号
     */
    @SerializedName(value = "ver")
    private long ver = 0;

    /**
     * Built from data by transformMultiChannel rather than parsed; each key is a position id and
     * each value holds that position's groups in first-seen order.
     */
    @Expose(deserialize = false, serialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * Checks one bean and then files it under its position id; every early return leaves
     * allChannels untouched, so a position whose beans all fail gets no key at all.
     */
    private static void channelToMultiChannel(ChannelBean channelBean, HashMap<String,
            List<MultiChannel>> allChannels) {

        if (channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel() || channelBean
                .isBdCpuNativeChannel()) {

            // The bean needs both SDK support and an app sid; failing either drops it with only a
            // debug log.
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid
                    (channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }
        // Novel channels check SDK support and app sid separately, so the log names which one is
        // missing.
        if (channelBean.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        if (channelBean.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        // Small video and news content channels need the same two conditions as the novel check
        // above: the DP SDK support flag and a non-empty TTAppId.
        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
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
        String positionId = channelBean.getPositionId();
        // Gets or creates the list for this position, so later beans with the same position id
        // share it.
        List<MultiChannel> mulChannels = allChannels.get(positionId);
        if (null == mulChannels) {
            mulChannels = new ArrayList<>();
            allChannels.put(positionId, mulChannels);
        }
        boolean isNativeContent = isNativeContent(channelBean);

        // 百度融合控频道
        int cpuSdkId = CommonUtils.parseInt(channelBean.getSdkChannelId(), 0);
        boolean isBlockChannel = channelBean.isBdCpuNativeChannel() && (cpuSdkId == CpuChannel
                .CHANNEL_HOT.getValue());

        // The lookup covers only this position's list, so the same channel id under two positions
        // yields two separate MultiChannels.
        MultiChannel multiChannel = findMultiChannel(mulChannels, channelId);
        // For a hot native channel only the first bean with its id is kept; later ones are
        // dropped, even though a native bean would otherwise be merged.
        if (isBlockChannel && null != multiChannel) {
            // 百度融合控不能有两个频道
            return;
        }
        // The first bean with a given id sets all display and ad settings of the group; beans
        // merged later do not change them.
        if (null == multiChannel) {
            // 没有这个列表, 直接赋值
            MultiChannel itemChannel = new MultiChannel();
            itemChannel.setNativeContent(isNativeContent);
            itemChannel.setId(channelBean.getId());
            itemChannel.setName(channelBean.getName());
            itemChannel.setPositionId(channelBean.getPositionId());
            itemChannel.setSort(channelBean.getSort());
            itemChannel.setListADPlaceId(channelBean.getListADPlaceId());
            itemChannel.setListADPositionIds(channelBean.getListADPositionIds());
            itemChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());
            itemChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());
            itemChannel.setDirectPlay(channelBean.getDirectPlay());
            itemChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());
            // A style that MultiChannel.isValidVideoLayoutStyle rejects is replaced by 4.
            itemChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle
                    (channelBean.getVideoTitleStyle()) ? channelBean.getVideoTitleStyle() :
                    4);
            itemChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
            itemChannel.setTopicEnable(channelBean.isTopicEnable());
            itemChannel.setTopicAggEnable(channelBean.isTopicAggEnable());
            itemChannel.setBaiduMixed(channelBean.getBaiduMixed());// 百度融合控
            itemChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
            itemChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());//百度融合控权重

            // 入口频道的内容 id 列表
            if (channelBean.supportEntry()) {
                // The entry's comma-separated content ids are parsed as longs, and any that come
                // out as 0 are skipped; for example "12,0,34" becomes [12, 34].
                List<Long> intIds = new ArrayList<>();
                List<String> intIdStr = CommonUtils.stringToList(channelBean.getEntryContent()
                        .getContentIds(), ",");
                for (int i = 0; i < intIdStr.size(); i++) {
                    long curInt = CommonUtils.parseLong(intIdStr.get(i), 0L);
                    if (curInt != 0) {
                        intIds.add(curInt);
                    }
                }
                itemChannel.setTTContentIds(intIds);
            }
            // The bean is also stored inside the new MultiChannel, so it becomes the group's first
            // member.
            mulChannels.add(itemChannel);
            itemChannel.addChannel(channelBean);
        } else {
            // 当前频道或已有的 MultiChannel 为原生内容时，才把 ChannelBean merge 到 MultiChannel 中
            if (isNativeContent || multiChannel.isNativeContent()) {
                multiChannel.addChannel(channelBean);
            }
        }
    }

    /**
     * Linear scan that returns the first MultiChannel whose id equals channelId, or null when none
     * match.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> vecOnlyChannel, String channelId) {
        for (int i = 0; i < vecOnlyChannel.size(); i++) {
            MultiChannel oneChannel = vecOnlyChannel.get(i);
            if (channelId.equals(oneChannel.getId())) {
                return oneChannel;
            }
        }
        return null;
    }

    /**
     * 是否为原生内容频道：百度内容联盟原生频道或 API 接入的频道
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        // Native means a native channel of the CPU SDK or any channel with the API access type;
        // channelToMultiChannel uses this to decide whether to merge.
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
    }

    /**
     * Returns the live map, so a caller's changes alter this response's groups, and the next
     * transformMultiChannel call clears them.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @Nullable
    public List<MultiChannel> getChannelsByPosId(String positionId) {
        // Null before transformMultiChannel runs, or when no valid bean had this position id.
        return mAllChannels.get(positionId);
    }

    public List<ChannelBean> getDataResp() {
        return data;
    }

    /**
     * 获取频道数据的版本号
     */
    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Prints only data and ver; the derived map is left out.
        StringBuilder builder = new StringBuilder();
        builder.append(MultiChannel.class.getSimpleName()).append(" { data=").append(data);
        builder.append(" ver=").append(ver).append(" } ");
        return builder.toString();
    }

    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes repeated calls rebuild from data instead of adding duplicates to
        // old groups.
        mAllChannels.clear();
        // List order matters: the first bean for each id sets the group's settings and wins the
        // hot channel check.
        for (int i = 0; i < data.size(); i++) {
            ChannelBean channelBean = data.get(i);
            channelToMultiChannel(channelBean, mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
