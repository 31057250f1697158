/*
 * Holds the channel configuration, a list of ChannelBean plus a version, and groups it into
 * MultiChannel tabs keyed by position id. transformMultiChannel must run after data is loaded;
 * until then getAllChannels is empty and getChannelsByPosId returns null. That method clears the
 * map and passes each bean, in list order, to channelToMultiChannel. channelToMultiChannel drops
 * channels whose third-party content SDK is not integrated or that lack a required app id, then
 * either opens a new MultiChannel for an unseen channel id under its posId or merges the bean into
 * the existing one.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuChannel;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.host.sdk.plugin.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.app.core.feed.module.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

    /**
     * transformMultiChannel iterates this list directly, so it must be non-null when that runs.
     */
    @SerializedName("data")
    private List<ChannelBean> data = new ArrayList<>();

    @SerializedName("ver")
    private long ver = 0;

    /*
     * 按posId分组的MultiChannel列表
     * */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String/*posId*/, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * All SDK checks run before the posId bucket is touched, so a rejected channel never creates
     * an empty bucket in allChannels.
     */
    private static void channelToMultiChannel(ChannelBean channel, HashMap<String/*posId*/, List<MultiChannel>> allChannels) {
        // Baidu CPU video, H5 and native channels need both CPU SDK support and an app sid to
        // pass.
        if (channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel()) {
            if (!CpuManager.getInstance().isSupportCpuSdk()) {
                // 不支持百度CPU
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) {
                // 没有appSid
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
                return;
            }
        }
        // Baidu novel channels additionally require the novel SDK, checked separately from the
        // general CPU SDK.
        if (channel.isBdCpuNovelChannel()) {
            // 百度内容联盟-小说
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) {
                // 没有appSid
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
                return;
            }
        }
        // These TT checks call getSDKBean().getTTAppId() directly, so getSDKBean must be non-null
        // for these channel kinds.
        if (channel.isTTNovelChannel()) {
            if (!DPHolder.getInstance().isSupportNovelSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
                return;
            }
            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
                return;
            }
        }
        if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel()) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
                return;
            }

            if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
                return;
            }
        }

        // HashMap accepts a null key, so channels with a null posId share one bucket.
        final String channelId = channel.getId();
        final String posId = channel.getPositionId();
        // A posId is seen for the first time here, so its list is created and stored before any
        // lookup.
        List<MultiChannel> multiChannels = allChannels.get(posId);
        if (multiChannels == null) {
            multiChannels = new ArrayList<>();
            allChannels.put(posId, multiChannels);
        }
        final boolean isNativeContent = InfoStreamChannelResponse.isNativeContent(channel);
        //百度的tab合并
        final boolean addHotTab = channel.isBdCpuNativeChannel() &&
                CpuChannel.CHANNEL_HOT.getValue() == CommonUtils.parseInt(channel.getSdkChannelId(), 0);
        // addHotTab is true only for a Baidu native channel whose SDK channel id parses to the
        // CHANNEL_HOT value, with unparsable ids becoming 0; such a channel is dropped when its id
        // already has a MultiChannel.
        final MultiChannel oldMultiChannel = findMultiChannel(multiChannels, channelId);
        if (addHotTab && oldMultiChannel != null) {
            return;
        }
        final boolean isFirstAdd = oldMultiChannel == null;
        if (isFirstAdd) {
            // The first bean for a channel id fixes the MultiChannel's fields; later beans with
            // the same id are merged but never overwrite them.
            MultiChannel multiChannel = new MultiChannel();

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

            // An invalid title style falls back to 4; for example, a style that
            // isValidVideoLayoutStyle rejects is stored as 4.
            multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ?
                    channel.getVideoTitleStyle() : 4);
            multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
            multiChannel.setTopicEnable(channel.isTopicEnable());
            multiChannel.setTopicAggEnable(channel.isTopicAggEnable());
            multiChannel.setBaiduMixed(channel.getBaiduMixed());
            multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
            multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());

            // 填充tt的数据
            if (channel.supportEntry()) {
                // Ids that parse to 0 are skipped, so a content id string of 12,0,34 yields [12,
                // 34].
                List<Long> displayTTContentIds = new ArrayList<>();

                List<String> contentIds = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
                for (int i = 0; i < contentIds.size(); i++) {
                    long contentId = CommonUtils.parseLong(contentIds.get(i), 0);
                    if (contentId == 0) {
                        continue;
                    }
                    displayTTContentIds.add(contentId);
                }
                multiChannel.setTTContentIds(displayTTContentIds);
            }
            // The first bean is also added to its own MultiChannel, so every group holds at least
            // one ChannelBean.
            multiChannels.add(multiChannel);
            multiChannel.addChannel(channel);
        } else {
            // A repeated id is merged only when the new bean or the existing group is native
            // content; for example, two non-native SDK channels with the same id keep only the
            // first.
            if (isNativeContent || oldMultiChannel.isNativeContent()) {
                oldMultiChannel.addChannel(channel);
            }

        }
    }

    /**
     * Linear scan by id; channelId must be non-null because equals is called on it.
     */
    private static MultiChannel findMultiChannel(List<MultiChannel> multiChannels, String channelId) {
        for (int i = 0; i < multiChannels.size(); i++) {
            final MultiChannel multiChannel = multiChannels.get(i);
            if (channelId.equals(multiChannel.getId())) {
                return multiChannel;
            }
        }
        return null;
    }

    /**
     * Native content means a Baidu CPU native channel or one with API access type.
     */
    public static boolean isNativeContent(ChannelBean channel) {
        return channel.isBdCpuNativeChannel() || channel.isAccessTypeApi();
    }


    /**
     * Returns the live map itself, so caller changes affect this response and the next
     * transformMultiChannel clears them.
     */
    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    /**
     * Returns null when the posId has no bucket, including before transformMultiChannel has run.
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

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * Prints data and ver only; the grouped map is left out.
     */
    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { " +
                "data=" + data +
                " ver=" + ver +
                " } ";
    }

    /**
     * The order of data decides group order within each posId and which bean fills a
     * MultiChannel's fields.
     */
    public void transformMultiChannel(Context context) {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clearing first makes repeated calls rebuild the groups instead of appending beans to old
        // ones.
        mAllChannels.clear();
        for (int i = 0; i < data.size(); i++) {
            final ChannelBean channel = data.get(i);
            channelToMultiChannel(channel, mAllChannels);
        }

        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
