/*
 * Models a channel-configuration response whose version and list of ChannelBean entries Gson maps
 * from JSON, and turns that flat list into MultiChannel groups keyed by position id.
 * transformMultiChannel empties mAllChannels and passes each ChannelBean in list order to
 * channelToMultiChannel. That method first drops any channel whose required content SDK is not
 * integrated or whose required app id is missing. It then either starts a new MultiChannel for an
 * unseen channel id under that position, or merges native-content beans into the existing one.
 * getAllChannels and getChannelsByPosId only return results after transformMultiChannel has run on
 * the loaded data.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuChannel;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuManager;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuUtils;
import ticl.feed.sdk.core.ui.impl.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

    /**
     * Stays 0 when the JSON has no "ver" key.
     */
    @SerializedName("ver")
    private long ver = 0;
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    /**
     * Derived state, filled only by transformMultiChannel; the Expose flags keep it out of JSON
     * when the Gson instance honours Expose annotations, but it is not transient, so Java
     * serialization still writes it.
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * ChannelBean 合并展示
     */
    private static void channelToMultiChannel(ChannelBean channelBean,
                                              HashMap<String, List<MultiChannel>> allChanelHashMap) {
        // Baidu content-union video, H5 and native channels are kept only if the CPU SDK is
        // supported and the bean carries an app sid; failing either check logs and returns before
        // the map is touched.
        if (channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel() || channelBean.isBdCpuNativeChannel()) {
            // 百度内容联盟 需要集成SDK 且下发 appSid
            if (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df \u4e0d\u5408\u6cd5");
                return;
            }
        }

        // Novel channels are checked in two separate steps, the novel SDK first and then the app
        // sid, so the debug log shows which condition failed.
        if (channelBean.isBdCpuNovelChannel()) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u96c6\u6210\u5c0f\u8bf4SDK");
                return;
            }

            // 小说需要下发 appSid
            if (!CpuUtils.hasCpuAppSid(channelBean)) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u767e\u5ea6\u5185\u5bb9\u8054\u76df-\u5c0f\u8bf4 \u4e0d\u5408\u6cd5, \u672a\u4e0b\u53d1appSid");
                return;
            }
        }

        // These checks are independent ifs rather than else-ifs, so a bean matching several
        // channel kinds must pass every block that applies to it.
        if (channelBean.isTTNovelChannel()) {
            // 穿山甲集成判断
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5c0f\u8bf4SDK");
                return;
            }

            // 穿山甲小说接入，需要配置 TTAppId
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9\u5c0f\u8bf4 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        // Small-video and news-content channels need the DP SDK plus a non-empty TT app id from
        // the bean's SDK settings; either gap drops the channel.
        if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u5bbf\u4e3b\u672a\u96c6\u6210\u7a7f\u5c71\u7532\u5185\u5bb9SDK");
                return;
            }

            // 穿山甲 内容接入，需要配置 TTAppId
            if (TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel \u7a7f\u5c71\u7532\u5185\u5bb9 \u4e0d\u5408\u6cd5\uff1a\u6ca1\u6709\u914d\u7f6e TTAppId");
                return;
            }
        }

        String _ChannelId = channelBean.getId();
        String _PositionId = channelBean.getPositionId();

        List<MultiChannel> _MultiChannelList;
        {// 同一个位置ID下, 使用列表存放一个或者多个频道
            // The per-position list is created on first use, so a position key appears only after
            // at least one of its channels has passed the checks above.
            _MultiChannelList = allChanelHashMap.get(_PositionId);
            if (null == _MultiChannelList) {
                _MultiChannelList = new ArrayList<>();
                allChanelHashMap.put(_PositionId, _MultiChannelList);
            }
        }

        // Native content here means a Baidu native channel or an API-access channel, and it
        // decides whether duplicates are merged further down.
        boolean isNativeContent = isNativeContent(channelBean);
        // HOT 只添加一次
        boolean isHotChannel = channelBean.isBdCpuNativeChannel()
                && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // Lookup is by channel id within this position's list only, so the same channel id under
        // two positions yields two separate MultiChannel objects.
        MultiChannel _SeqMultiChannel = findMultiChannel(_MultiChannelList, _ChannelId);
        // A Baidu native channel counts as the hot channel when its SDK channel id parses to the
        // hot value (unparsable text parses as 0); once its id is already present, later copies
        // are dropped.
        if (isHotChannel && _SeqMultiChannel != null) {
            return;
        }

        // A new group copies its display, ad and playback settings from the first ChannelBean seen
        // for this id, and later beans with the same id never overwrite them.
        if (_SeqMultiChannel == null) {
            MultiChannel _MultiChannel = new MultiChannel();
            _MultiChannel.setNativeContent(isNativeContent);
            _MultiChannel.setId(channelBean.getId());
            _MultiChannel.setName(channelBean.getName());
            _MultiChannel.setPositionId(channelBean.getPositionId());
            _MultiChannel.setSort(channelBean.getSort());
            _MultiChannel.setListADPlaceId(channelBean.getListADPlaceId());
            _MultiChannel.setListADPositionIds(channelBean.getListADPositionIds());
            _MultiChannel.setVideoBottomAdId(channelBean.getVideoBottomAdId());
            _MultiChannel.setInterstitialADPlaceId(channelBean.getInterstitialADPlaceId());
            _MultiChannel.setDirectPlay(channelBean.getDirectPlay());
            _MultiChannel.setAutoPlayVideo(channelBean.isAutoPlayVideo());
            // An invalid title style falls back to layout style 4, so the stored style is always
            // one that isValidVideoLayoutStyle accepts or 4.
            _MultiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channelBean.getVideoTitleStyle())
                    ? channelBean.getVideoTitleStyle() : 4);
            _MultiChannel.setJjApiNewsIndex(channelBean.getJjApiNewsIndex());
            _MultiChannel.setTopicEnable(channelBean.isTopicEnable());
            _MultiChannel.setTopicAggEnable(channelBean.isTopicAggEnable());
            _MultiChannel.setBaiduMixed(channelBean.getBaiduMixed());
            _MultiChannel.setBaiduMixedDefRate(channelBean.getBaiduMixedDefRate());
            _MultiChannel.setBaiduMixedWeight(channelBean.getBaiduMixedWeight());

            // Content ids come as one comma-separated string; parts that fail to parse become 0
            // and are skipped along with real zeros, e.g. "12,abc,0,34" gives [12, 34].
            if (channelBean.supportEntry()) {
                List<Long> ids = new ArrayList<>();
                List<String> contentList = CommonUtils.stringToList(channelBean.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < contentList.size(); i++) {
                    long contentId = CommonUtils.parseLong(contentList.get(i), 0);
                    if (contentId != 0) {
                        ids.add(contentId);
                    }
                }
                _MultiChannel.setTTContentIds(ids);
            }

            // 列表中添加
            _MultiChannelList.add(_MultiChannel);

            // MultiChannel 添加ChannelBean
            _MultiChannel.addChannel(channelBean);
        } else {
            // 原生内容频道合并到同一个 MultiChannel
            if (isNativeContent || _SeqMultiChannel.isNativeContent()) {
                // A duplicate is merged when either the new bean or the existing group is native
                // content; when neither is, the duplicate bean is ignored.
                _SeqMultiChannel.addChannel(channelBean);
            }
        }
    }

    /**
     * Linear scan that returns the first entry whose id equals channelId, or null if none does.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannels, String channelId) {
        MultiChannel _MultiChannel = null;
        for (int i = 0; i < multiChannels.size(); i++) {
            _MultiChannel = multiChannels.get(i);
            if (channelId.equals(_MultiChannel.getId())) {
                return _MultiChannel;
            }
        }
        return null;
    }

    /**
     * Public so other code can test native content with the same rule that governs merging here.
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        return channelBean.isBdCpuNativeChannel() || channelBean.isAccessTypeApi();
    }

    /**
     * Returns the live map itself, so changes made through it affect later lookups and the next
     * transform clears them.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        // Null when the position id has no channels, including before transformMultiChannel has
        // run.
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
        return MultiChannel.class.getSimpleName() + " {"
                + " data=" + data
                + " ver=" + ver
                + " } ";
    }

    /**
     * Rebuilding from scratch means repeated calls give the same result for the same data, and the
     * order of data decides which bean seeds each group and the order of groups within a position.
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
