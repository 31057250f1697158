/*
 * Holds the server's channel list and version, and turns that list into MultiChannel groups keyed
 * by position id. transformMultiChannel clears mAllChannels and passes each ChannelBean, in list
 * order, to channelToMultiChannel. That method drops channels whose required SDK is unsupported or
 * whose app id is missing, then either creates a MultiChannel or merges the channel into an
 * existing one with the same id. getAllChannels and getChannelsByPosId read that map, so they see
 * nothing until transformMultiChannel has run.
 */
package ticl.c.c.c.c.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ticl.c.c.c.c.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.sdk.core.base.lib.infostream.tt.DPHolder;

public class InfoStreamChannelResponse implements Serializable {

  @SerializedName("ver")
  private long ver = 0L;

  @SerializedName("data")
  private List<ChannelBean> data = new ArrayList();

  // 组装后的多频道
  @Expose(serialize = false, deserialize = false)
  private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

  private static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> allChannels) {
    // A BdCpu video, H5 or native channel is dropped unless the CPU SDK is supported and the
    // channel carries a CPU app sid; either one missing is enough to drop it.
    if ((channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel() || channel.isBdCpuNativeChannel()) //百度内容联盟频道
        && !(CpuManager.getInstance().isSupportCpuSdk()
        && CpuUtils.hasCpuAppSid(channel))) {
      DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟 不合法");
      return;
    }
    if (channel.isBdCpuNovelChannel()) { //百度内容联盟-小说
      if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未集成小说SDK");
        return;
      } else if (!CpuUtils.hasCpuAppSid(channel)) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 百度内容联盟-小说 不合法, 未下发appSid");
        return;
      }
    }

    // TT channels are dropped when the matching TT SDK is not integrated or the SDK bean has an
    // empty TTAppId; a channel that passes every check goes on to grouping.
    if (channel.isTTNovelChannel()) { // 穿山甲内容小说
      if (!DPHolder.getInstance().isSupportNovelSdk()) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：宿主未集成穿山甲小说SDK");
        return;
      }
      if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容小说 不合法：没有配置 TTAppId");
        return;
      }
    }
    if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel()) { // 穿山甲内容
      if (!DPHolder.getInstance().isSupportDpSdk()) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：宿主未集成穿山甲内容SDK");
        return;
      }
      if (TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
        DebugLogUtil.d("InfoStreamChannelResponse", "channelToMultiChannel 穿山甲内容 不合法：没有配置 TTAppId");
        return;
      }
    }

    String id = channel.getId();
    String positionId = channel.getPositionId();
    // Channels are grouped by position id, and the list is created on first use, so a position
    // whose channels are all rejected never gets a key.
    List<MultiChannel> list = allChannels.get(positionId);
    if (list == null) {
      list = new ArrayList<>();
      allChannels.put(positionId, list);
    }
    boolean nativeContent = isNativeContent(channel);
    boolean isHotChannel = channel.isBdCpuNativeChannel() && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue(); // 百度原生热点频道
    MultiChannel findSameChannel = findMultiChannel(list, id);
    // A hot channel whose id already exists under this position is dropped rather than merged, so
    // whether a hot channel survives depends on its place in data.
    if (isHotChannel && findSameChannel != null) { // 同一频道已存在时不再添加热点频道
      return;
    }
    // The first channel with a given id under a position creates the MultiChannel and fixes its
    // name, sort, ad ids and display settings; later channels add only through addChannel. For
    // example, if an API channel with id 5 comes first and a non-native channel with id 5 follows,
    // the second is merged because the group was created as native content; if both were
    // non-native, the second would be discarded.
    if (findSameChannel == null) {
      MultiChannel multiChannel = new MultiChannel();
      multiChannel.setNativeContent(nativeContent);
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
      // A video title style that fails isValidVideoLayoutStyle is replaced by style 4.
      multiChannel.setVideoLayoutStyle(MultiChannel.isValidVideoLayoutStyle(channel.getVideoTitleStyle()) ? channel.getVideoTitleStyle() : 4);
      multiChannel.setJjApiNewsIndex(channel.getJjApiNewsIndex());
      multiChannel.setTopicEnable(channel.isTopicEnable());
      multiChannel.setTopicAggEnable(channel.isTopicAggEnable());
      multiChannel.setBaiduMixed(channel.getBaiduMixed());
      multiChannel.setBaiduMixedDefRate(channel.getBaiduMixedDefRate());
      multiChannel.setBaiduMixedWeight(channel.getBaiduMixedWeight());
      if (channel.supportEntry()) {
        List<Long> ids = new ArrayList<>();
        // Content ids come as one comma-separated string; each piece is parsed with parseLong,
        // default 0, and any id equal to 0 is skipped, so the pieces 12, 0 and 7 give [12, 7].
        List<String> mContentIds = CommonUtils.stringToList(channel.getEntryContent().getContentIds(), ",");
        for (int i = 0; i<mContentIds.size(); i++) {
          long tt = CommonUtils.parseLong(mContentIds.get(i), 0);
          if (tt != 0) {
            ids.add(tt);
          }
        }
        multiChannel.setTTContentIds(ids);
      }
      // The MultiChannel is added to its position list, then given the creating channel as its
      // first member.
      list.add(multiChannel);
      multiChannel.addChannel(channel);
    } else {
      // 任一方为原生内容时才并入已有频道
      if (nativeContent || findSameChannel.isNativeContent()) {
        findSameChannel.addChannel(channel);
      }
    }
  }

  public static boolean isNativeContent(ChannelBean channel) {
    return channel.isBdCpuNativeChannel() || channel.isAccessTypeApi();
  }

  /**
   * Searches one position's list linearly by id and returns the first match, so the same id under
   * another position is a separate MultiChannel.
   */
  private static MultiChannel findMultiChannel(List<MultiChannel> list, String id) {
    for (int i = 0; i< list.size(); i++) {
      MultiChannel multiChannel = list.get(i);
      if (id.equals(multiChannel.getId())) {
        return multiChannel;
      }
    }
    return null;
  }


  public HashMap<String, List<MultiChannel>> getAllChannels() {
    return this.mAllChannels;
  }

  /**
   * Returns null when the position has no accepted channel or transformMultiChannel has not run
   * yet.
   */
  @Nullable
  public List<MultiChannel> getChannelsByPosId(String posId) {
    return this.mAllChannels.get(posId);
  }

  public List<ChannelBean> getDataResp() {
    return this.data;
  }

  public long getVer() {
    return this.ver;
  }

  public void setVer(long ver) {
    this.ver = ver;
  }

  public String toString() {
    return MultiChannel.class.getSimpleName() + " { data=" + this.data + " ver=" + this.ver + " } ";
  }

  public void transformMultiChannel(Context context) {
    DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
    // Clearing first lets repeated calls rebuild from data without duplicating groups.
    mAllChannels.clear();
    for (int i = 0; i< data.size(); i++) {
      ChannelBean channel = data.get(i);
      channelToMultiChannel(channel, mAllChannels);
    }
    DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
  }
}
