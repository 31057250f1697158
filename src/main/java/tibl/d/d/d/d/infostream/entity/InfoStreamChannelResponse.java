/*
 * Holds the channel list from the getchannel response and turns it into MultiChannel groups keyed
 * by position ID. transformMultiChannel clears mAllChannels and passes each ChannelBean, in list
 * order, to channelToMultiChannel. That method drops channels whose content SDK is not supported
 * or whose app IDs are missing. It then merges by channel ID within a position: the first valid
 * bean with an ID creates the MultiChannel, and a later bean with the same ID is attached only
 * when the new bean or the existing group is native content. getAllChannels and getChannelsByPosId
 * only read the map, so they see nothing until transformMultiChannel has run.
 */
package tibl.d.d.d.d.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.sdk.app.core.lib.infostream.baiducpu.CpuChannel;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.smart.lib.core.infostream.tt.DPHolder;

/**
 * 接口 getchannel 返回的频道数据
 */
public class InfoStreamChannelResponse implements Serializable {
    /**
     * 返回多频道的数据
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    /**
     * 频道的版本号
     */
    @SerializedName("ver")
    private long ver = 0;

    /**
     * 转换之后的数据结构
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * 多频道接口初步解析完成之后的数据，转化为合规的多频道布局
     *
     * @param objChannel channelBean
     */
    private static void channelToMultiChannel(ChannelBean objChannel, HashMap<String, List<MultiChannel>> allChannels) {
        // 避免出现非法数据
        // 百度内容联盟：视频、H5、原生
        String id = null;
        // These locals are filled only after the validity checks, so a rejected channel never
        // reaches the map.
        String positionId = null;
        MultiChannel objMultiChannel;
        boolean isNativeContent;
        boolean isBaiduHotChannel;   // 用于标志是否为百度新闻热点频道
        // A Baidu CPU video, H5 or native channel is kept only when the CPU SDK is supported and
        // the channel carries an appSid; failing either condition drops it.
        if ((objChannel.isBdCpuVideoChannel() || objChannel.isBdCpuH5Channel() || objChannel.isBdCpuNativeChannel())
                && !(CpuManager.getInstance().isSupportCpuSdk() && CpuUtils.hasCpuAppSid(objChannel))) {
            // 百度内容联盟,未集成视频、H5、原生SDK（即无内容），或未获取到appSid；
            DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
            // Returning before the map lookup means a rejected channel does not create an empty
            // list for its position.
            return;
        }
        // 百度内容联盟：小说；
        if (objChannel.isBdCpuNovelChannel()) {
            // 百度内容联盟,若SDK初始化状态不为true，或appSid为空
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                // Novel channels check SDK support and appSid separately so the log shows which
                // one failed.
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(objChannel)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        // 穿山甲内容联盟：小说
        if (objChannel.isTTNovelChannel()) {
            // TT novel channels need both novel SDK support and a non-empty TTAppId in the SDK
            // bean.
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(objChannel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        // 穿山甲内容联盟,若SDK初始化状态不为true
        if (objChannel.isTTSmallVideoChannel() || objChannel.isTTNewsContentChannel()) {
            // 穿山甲小视频、新闻内容
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                // TT small-video and news-content channels are checked against content SDK
                // support, not novel support.
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }
            if (TextUtils.isEmpty(objChannel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }
        // The list for a position is created on its first valid channel; a null position ID
        // becomes a null key, which HashMap accepts.
        id = objChannel.getId();
        positionId = objChannel.getPositionId();
        List<MultiChannel> lstMultiChannel = allChannels.get(positionId);
        if (lstMultiChannel == null) {
            lstMultiChannel = new ArrayList<>();
            allChannels.put(positionId, lstMultiChannel);
        }

        // 是否是原生内容聚合频道
        isNativeContent = isNativeContent(objChannel);
        // 是否是百度hot频道
        isBaiduHotChannel = objChannel.isBdCpuNativeChannel()
                && CommonUtils.parseInt(objChannel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // 获取已有bean
        objMultiChannel = findMultiChannel(lstMultiChannel, id);
        // Example: bean A with ID "5" creates a group, then Baidu native hot bean B with ID "5"
        // arrives; B is dropped here, whereas without this check it would be attached through the
        // native-content branch.
        if (isBaiduHotChannel && null != objMultiChannel) {
            // 若已存在同ID的频道，则抛弃百度hot原生频道
            return;
        }
        // 为空，则需新建
        if (objMultiChannel == null) {
            objMultiChannel = new MultiChannel();
            objMultiChannel.setNativeContent(isNativeContent);
            // 基本信息
            objMultiChannel.setId(objChannel.getId());
            objMultiChannel.setName(objChannel.getName());
            objMultiChannel.setPositionId(objChannel.getPositionId());
            objMultiChannel.setSort(objChannel.getSort());
            // 频道样式、广告
            objMultiChannel.setListADPlaceId(objChannel.getListADPlaceId());
            objMultiChannel.setListADPositionIds(objChannel.getListADPositionIds());
            objMultiChannel.setVideoBottomAdId(objChannel.getVideoBottomAdId());
            objMultiChannel.setInterstitialADPlaceId(objChannel.getInterstitialADPlaceId());
            objMultiChannel.setDirectPlay(objChannel.getDirectPlay());
            objMultiChannel.setAutoPlayVideo(objChannel.isAutoPlayVideo());
            // Invalid video title styles fall back to layout style 4.
            int videoTitleStyle = MultiChannel.isValidVideoLayoutStyle(objChannel.getVideoTitleStyle()) ? objChannel.getVideoTitleStyle()
                    : 4;
            objMultiChannel.setVideoLayoutStyle(videoTitleStyle);
            // JJ API独有
            objMultiChannel.setJjApiNewsIndex(objChannel.getJjApiNewsIndex());
            // 主题聚合内容
            objMultiChannel.setTopicEnable(objChannel.isTopicEnable());
            objMultiChannel.setTopicAggEnable(objChannel.isTopicAggEnable());
            // 百度
            objMultiChannel.setBaiduMixed(objChannel.getBaiduMixed());
            objMultiChannel.setBaiduMixedDefRate(objChannel.getBaiduMixedDefRate());
            objMultiChannel.setBaiduMixedWeight(objChannel.getBaiduMixedWeight());
            // 穿山甲入口相关
            if (objChannel.supportEntry()) {
                List<Long> lstIds = new ArrayList<>();
                List<String> lstContentIds = CommonUtils.stringToList(objChannel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < lstContentIds.size(); i++) {
                    long id_TT = CommonUtils.parseLong(lstContentIds.get(i), 0);
                    if (id_TT != 0) {
                        lstIds.add(id_TT);
                    }
                }
                objMultiChannel.setTTContentIds(lstIds);
            }
            // The group is added to the list and then given its creating bean as its first
            // attached channel, so addChannel always sees that bean first.
            lstMultiChannel.add(objMultiChannel);
            objMultiChannel.addChannel(objChannel);
        } else if (isNativeContent || objMultiChannel.isNativeContent()) {
            // 附着关系，1个是原生，1个是普通，进行附着关系添加
            objMultiChannel.addChannel(objChannel);
        }

    }

    /**
     * Linear scan that returns the first group whose ID matches, or null; id must be non-null
     * because id.equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> lstMultiChannel, String id) {
        MultiChannel objMultiChannel = null;
        for (int i = 0; i < lstMultiChannel.size(); i++) {
            objMultiChannel = lstMultiChannel.get(i);
            if (id.equals(objMultiChannel.getId())) {
                return objMultiChannel;
            }
        }
        objMultiChannel = null;
        return objMultiChannel;
    }

    /**
     * 是否是原生内容聚合频道
     */
    public static boolean isNativeContent(ChannelBean objChannelBean) {
        // Baidu CPU native channels and API-access channels both count as native content.
        return objChannelBean.isBdCpuNativeChannel()
                ||  objChannelBean.isAccessTypeApi();
    }

    /**
     * 将频道数据转换为可显示多频道数据，主要为增加内容聚合频道的概念
     */
    public void transformMultiChannel(Context context) {
        // 先切换成多频道结构
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes repeated calls rebuild the map from data instead of attaching the
        // same beans to groups again.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            channelToMultiChannel(data.get(i), mAllChannels);
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect later lookups.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * 根据pos id 获取频道信息
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Null when the position had no valid channel or when transformMultiChannel has not run
        // yet.
        return mAllChannels.get(posId);
    }

    /**
     * The raw list as parsed, including channels that transformMultiChannel dropped.
     */
    public List<ChannelBean> getDataResp() {
        return data;
    }

    /**
     * 频道的版本号
     */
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

}
