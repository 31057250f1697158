/*
 * Sorts channel configs by content provider and decides which of them can be shown. Each is* check
 * matches a cpKey (for Baidu, a cpId or a cpKey) together with accessType 1. The JiJia check also
 * accepts a non-empty ksChannelType with accessType 0. When analysisChannel is run over channels
 * one by one with a single ChannelAnalysisBean, it fills most id slots only while they are empty,
 * so channel order decides which ids are kept. channelToMultiChannel drops channels whose SDK or
 * ids are missing and groups the rest by positionId in a map the caller owns, merging
 * native-content channels that share an id. sortMultiChannels orders one such group.
 */
package com.smart.system.infostream.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.baiducpu.CpuChannel;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.ks.KsSDKInitUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.constants.CpId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Only static helpers; apart from the log tag, it keeps no state between calls.
 */
public class ChannelUtils {
    /**
     * Log tag for the drop messages written by channelToMultiChannel.
     */
    static final String TAG = "ChannelUtils";

    /**
     * 穿山甲短剧频道
     */
    public static boolean isTTDramaChannel(ChannelBean channel) {
        // The cpKey literal sits on the left, so a null cpKey just gives false. The channel itself
        // must be non-null, as in every predicate here except the JiJia one.
        return ("chuanshanjia-drama".equals(channel.getCpKey()) && channel.getAccessType() == 1);
    }

    /**
     * 穿山甲小说
     * @param channelBean
     * @return
     */
    public static boolean isTTNovelChannel(ChannelBean channelBean) {
        // Same rule as the other provider checks: the key must match and accessType must be 1.
        // With accessType 0 the result is false even when the key matches.
        if ("chuanshanjia-xiaoshuo".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1) {
            return true;
        }
        return false;
    }
    /**
     * 穿山甲小视频频道
     */
    public static boolean isTTSmallVideoChannel(ChannelBean channel) {

        return ("chuanshanjia-xiaoshipin".equals(channel.getCpKey()) && channel.getAccessType() == 1);
    }

    /**
     * 穿山甲图文、视频频道
     */
    public static boolean isTTNewsContentChannel(ChannelBean channel) {

        // The tuwen and shipin keys both count as one TT news content family.
        return (("chuanshanjia-tuwen".equals(channel.getCpKey()) || "chuanshanjia-shipin".equals(channel.getCpKey())) && channel.getAccessType() == 1);
    }
    /**
     * 是否是快手小视频
     */

    public static boolean isKsSmallVideoChannel(ChannelBean channel) {

        return ("ks_small_video".equals(channel.getCpKey()) && channel.getAccessType() == 1);
    }
    /**
     * 百度视频内容频道
     * @param channelBean
     * @return
     */
    public static boolean isBdCpuVideoChannel(ChannelBean channelBean) {
        // Either the CP_BD_CPU_VIDEO id or the baidu-shuban key is enough. accessType must still
        // be 1, so a cpId match with accessType 0 gives false.
        if ((channelBean.getCpId() == CpId.CP_BD_CPU_VIDEO || "baidu-shuban".equals(channelBean.getCpKey()))
                && channelBean.getAccessType() == 1) {
            return true;
        }
        return false;
    }
    /**
     * 百度小说频道
     * @param channelBean
     * @return
     */
    public static boolean isBdCpuNovelChannel(ChannelBean channelBean) {
        if ("baidu-xiaoshuo".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1) {
            return true;
        }
        return false;
    }
    /**
     * 百度H5频道
     */
    public static boolean isBdCpuH5Channel(ChannelBean channelBean) {
        // Same either-id-or-key rule as the Baidu video check, for CP_BD_CPU_H5 or baidu-h5.
        if ((channelBean.getCpId() == CpId.CP_BD_CPU_H5 || "baidu-h5".equals(channelBean.getCpKey()))
                && channelBean.getAccessType() == 1) {
            return true;
        }
        return false;
    }


    /**
     * 百度资讯流频道
     * @param channelBean
     * @return
     */
    public static boolean isBdCpuNativeChannel(ChannelBean channelBean) {
        // Same either-id-or-key rule, for CP_BD_CPU_NATIVE or baidu-yuansheng.
        if ((channelBean.getCpId() == CpId.CP_BD_CPU_NATIVE || "baidu-yuansheng".equals(channelBean.getCpKey())) && channelBean.getAccessType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是本地频道
     * @param channelBean
     * @return
     */
    public static boolean isLocalChannel(ChannelBean channelBean) {
        // Just delegates to the bean's own flag; no provider or accessType test is made.
        return channelBean.isLocalChannel();
    }

    /**
     * 是集佳小视频频道
     * @param channelBean
     * @return
     */
    public static boolean isJiJiaXiaoShiPinChannel(ChannelBean channelBean) {
        // The only check in this class that accepts a null channel.
        if (channelBean == null) {
            return false;
        }

        String cpKey = channelBean.getCpKey();
        // There are two routes to true. Any non-empty ksChannelType with accessType 0 counts, and
        // so does the jijia-xiaoshipin key with accessType 1. Example: ksChannelType empty, key
        // jijia-xiaoshipin, accessType 0 gives false.
        if ((!TextUtils.isEmpty(channelBean.getKsChannelType()) && channelBean.getAccessType() == 0)
                || ("jijia-xiaoshipin".equals(cpKey) && channelBean.getAccessType() == 1)) {
            return true;
        }

        return false;
    }

    /**
     * 是否已经配置了 引导界面
     * @param channelBean
     * @return
     */

    public static boolean supportEntryWidget(ChannelBean channelBean){
        ChannelBean.EntryWidgetConfigBean entryWidgetConfigBean = channelBean.getEntryWidgetConfigBean();
        // The widget is refused unless contentIds is non-empty and both entryIndexInterval and
        // entryFirstIndex are positive. Example: firstIndex 0 with interval 5 gives false before
        // any SDK is checked.
        if (entryWidgetConfigBean == null || TextUtils.isEmpty(entryWidgetConfigBean.getContentIds()) ||
                channelBean.getEntryIndexInterval() <= 0 || channelBean.getEntryFirstIndex() <= 0){
            return false;
        }
        String cp = entryWidgetConfigBean.getCp();
        // The cp value picks which SDK must be present. chuanshanjia needs both DP SDK support and
        // its setting JSON; kuaishou and douyin each need one support flag.
        if ("chuanshanjia".equals(cp)){
            // 穿山甲 引导
            if (!(DPHolder.getInstance().isSupportDpSdk() && DPHolder.getInstance().isExistDpSdkSettingJson())){
                return false;
            }
        } else if ("kuaishou".equals(cp)){
            // 快手 引导
            if (!KsSDKInitUtil.getInstance().isSupportKsSDK()) {
                return false;
            }
        } else if ("douyin".equals(cp)){
            // 抖音 引导
            if (!DouYinSDKManager.getInstance().supportSDK()) {
                return false;
            }
        } else {
            // Any other cp value, null included, means there is no widget support.
            return false;
        }
        return true;
    }

    /**
     * 原生内容
     * @param channelBean
     * @return
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        // && binds tighter than ||, so this reads as BdNative || (API access && !JiJia). Example:
        // a JiJia channel with API access that is not Baidu native gives false.
        return  ChannelUtils.isBdCpuNativeChannel(channelBean)
                 || channelBean.isAccessTypeApi() && !isJiJiaXiaoShiPinChannel(channelBean);
    }

    /**
     * 对多频道排序
     * @param channelList
     * @return
     */
    public static List<MultiChannel> sortMultiChannels(List<MultiChannel> channelList) {
        // The list is sorted in place by ascending getSort and the same list is returned. Lists
        // with zero or one element are returned untouched.
        if (CommonUtils2.getListSize(channelList) > 1) {
            Collections.sort(channelList, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel o1, MultiChannel o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        return channelList;
    }

    /**
     * 解析频道中的第三方sdk配置
     * @param analysisBean
     * @param channelBean
     */
    public static void analysisChannel(ChannelAnalysisBean analysisBean, @NonNull ChannelBean channelBean) {
        // 解析引导小挂件
        ChannelBean.EntryWidgetConfigBean entryWidgetConfigBean = channelBean.getEntryWidgetConfigBean();
        // 抖音引导小挂件
        boolean douyinEntryEnable = entryWidgetConfigBean != null && "douyin".equals(entryWidgetConfigBean.getCp());
        // The douyin entry widget fills the app id and the draw ad id only when they are still
        // empty. This runs before the channel's own douyin SDK config below, so widget values win
        // within one channel.
        if (douyinEntryEnable) {
            if (TextUtils.isEmpty(analysisBean.getDouYinAppId()) && !TextUtils.isEmpty(entryWidgetConfigBean.getAppId())) {
                analysisBean.setDouYinAppId(entryWidgetConfigBean.getAppId());
            }
            if (TextUtils.isEmpty(analysisBean.getDouYinDrawAdId()) && !TextUtils.isEmpty(entryWidgetConfigBean.getAdId())) {
                analysisBean.setDouYinDrawAdId(entryWidgetConfigBean.getAdId());
            }
        }


        // The channel's SDK config is read without a null check, so a douyin video channel must
        // carry one. Its feed ad id goes into the same draw ad slot as the widget ad id.
        if (isDouyinVideoChannel(channelBean)){
            ChannelBean.SdkConfigBean sdkConfigBean = channelBean.getSdkConfigBean();
            String douYinAppId = sdkConfigBean.getDouYinAppId();
            String douYinFeedAdId = sdkConfigBean.getDouYinFeedAdId();
            if (TextUtils.isEmpty(analysisBean.getDouYinAppId()) && !TextUtils.isEmpty(douYinAppId)) {
                analysisBean.setDouYinAppId(douYinAppId);
            }

            if (TextUtils.isEmpty(analysisBean.getDouYinDrawAdId()) && !TextUtils.isEmpty(douYinFeedAdId)) {
                analysisBean.setDouYinDrawAdId(douYinFeedAdId);
            }
        }

        // Baidu native, video and H5 channels share one appSid slot. The first of them with a
        // non-empty appSid sets it.
        if (TextUtils.isEmpty(analysisBean.getBaiduAppSid()) &&
                (isBdCpuNativeChannel(channelBean) || isBdCpuVideoChannel(channelBean) || isBdCpuH5Channel(channelBean))&&
                !TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
            analysisBean.setBaiduAppSid(channelBean.getSdkConfigBean().getAppSid());
        }

        // The sub-channel id follows the same first-non-empty rule and the same three Baidu
        // families as the appSid.
        if (TextUtils.isEmpty(analysisBean.getBaiduSubChannelId()) &&
                (isBdCpuNativeChannel(channelBean) || isBdCpuVideoChannel(channelBean) || isBdCpuH5Channel(channelBean))&&
                !TextUtils.isEmpty(channelBean.getSdkConfigBean().getBdSubChannelId())) {
            analysisBean.setBaiduSubChannelId(channelBean.getSdkConfigBean().getBdSubChannelId());
        }

        // Novel channels read the same getAppSid but store it in a separate novel slot. A novel
        // appSid therefore never replaces the native/video/H5 one.
        if (TextUtils.isEmpty(analysisBean.getBaiduNovelAppSid()) && isBdCpuNovelChannel(channelBean) &&
                !TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
            analysisBean.setBaiduNovelAppSid(channelBean.getSdkConfigBean().getAppSid());
        }

        // hasDpChannel marks the TT app id as taken. Because of short-circuiting, the SDK config
        // is only read once the flag is clear and a TT content channel matches.
        if (!analysisBean.isHasDpChannel() && (isTTSmallVideoChannel(channelBean) || isTTNewsContentChannel(channelBean) || isTTDramaChannel(channelBean)) &&
                !TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())) {
            analysisBean.setHasDpChannel(true);
            analysisBean.setTTAppId(channelBean.getSdkConfigBean().getTTAppId());
        }

        // 穿山甲 引导
        if (!analysisBean.isHasDpChannel() && entryWidgetConfigBean != null &&
                "chuanshanjia".equals(entryWidgetConfigBean.getCp()) && !TextUtils.isEmpty(entryWidgetConfigBean.getAppId())) {
            // The chuanshanjia entry widget only supplies the TT app id when no TT content channel
            // set the flag first. A content check on the same channel runs just above and takes
            // precedence.
            analysisBean.setHasDpChannel(true);
            analysisBean.setTTAppId(entryWidgetConfigBean.getAppId());
        }


        // The novel flag is separate from the DP flag, but it writes the same TTAppId field. A
        // first TT novel channel replaces any TT app id set above.
        if(!analysisBean.isHasNovelChannel() && isTTNovelChannel(channelBean) && !TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())){
            analysisBean.setHasNovelChannel(true);
            analysisBean.setTTAppId(channelBean.getSdkConfigBean().getTTAppId());
        }
    }

    /**
     * 频道转换为多频道数据
     * @param channel
     * @param multiChannelMap
     */
    public static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> multiChannelMap) {
        // Baidu native, video and H5 channels are dropped unless the CPU SDK is supported and the
        // channel has an appSid.
        if ((isBdCpuVideoChannel(channel) || isBdCpuH5Channel(channel) || isBdCpuNativeChannel(channel)) &&
                !(CpuManager.getInstance().isSupportCpuSdk() && CpuUtils.hasCpuAppSid(channel))) { // 未接入 百度sdk
            DebugLogUtil.d(TAG, "频道[%s], 未集成百度sdk或未配置百度 appSid", channel.getName());
            return;
        }
        // Hot word channels are never added to the map.
        if (isHotWordChannel(channel)) {
            DebugLogUtil.d(TAG, "频道[%s], 不支持百度热榜", channel.getName());
            return;
        }
        //百度小说
        if (isBdCpuNovelChannel(channel)) { // 是百度小说
            // Baidu novel channels need the novel SDK and an appSid. They are checked in that
            // order, and each failure is logged separately.
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) { // 未接入 百度小说sdk
                DebugLogUtil.d(TAG, "频道[%s], 百度小说频道，未集成百度小说sdk", channel.getName());
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) { // 未配置 百度小说appSid
                DebugLogUtil.d(TAG, "频道[%s], 百度小说频道，未配置百度 appSid", channel.getName());
                return;
            }
        }

        // TT drama channels are always dropped at this point.
        if(isTTDramaChannel(channel)){
            DebugLogUtil.d(TAG, "频道[%s], 已经不支持穿山甲短剧了", channel.getName());
            return;
        }

        // TT novel channels are always dropped at this point.
        if(isTTNovelChannel(channel)){
            DebugLogUtil.d(TAG, "频道[%s], 已经不支持穿山甲小说了", channel.getName());
            return;
        }

        // 抖音小视频频道，未集成抖音sdk
        if (isDouyinVideoChannel(channel) && !DouYinSDKManager.getInstance().supportSDK()){
            // Unlike the other drops, a douyin video channel without SDK support returns without
            // logging.
            return;
        }

        // TT content channels need SDK support, a TTAppId and the setting JSON. They are checked
        // in that order, and the first failure logs and drops the channel.
        if ((isTTSmallVideoChannel(channel) || isTTNewsContentChannel(channel) || isTTDramaChannel(channel))) { // 穿山甲内容频道
            if (!DPHolder.getInstance().isSupportDpSdk()){
                DebugLogUtil.d(TAG, "频道[%s], 穿山甲内容 不合法：宿主未集成穿山甲内容SDK", channel.getName());
                return;
            }
            if (TextUtils.isEmpty(channel.getSdkConfigBean().getTTAppId())){
                DebugLogUtil.d(TAG, "频道[%s], 穿山甲内容 不合法：没有配置 TTAppId", channel.getName());
                return;
            }

            if (!DPHolder.getInstance().isExistDpSdkSettingJson()){
                DebugLogUtil.d(TAG, "频道[%s], 穿山甲内容 不合法：没有配置 Json 文件", channel.getName());
                return;
            }
        }

        // A KS small video channel is dropped when the KS SDK is not supported.
        if (isKsSmallVideoChannel(channel) && !KsSDKInitUtil.getInstance().isSupportKsSDK()) { // 快手小视频
            DebugLogUtil.d(TAG, "不支持快手SDK");
            return;
        }

        // The checks that remain group channels by positionId. HashMap also accepts a null
        // positionId as a key.
        String chlId = channel.getId();
        String positionId = channel.getPositionId();
        List<MultiChannel> olds = multiChannelMap.get(positionId);
        // An empty group list is created lazily on the first channel for each position.
        if (olds == null) {
            olds = new ArrayList<>();
            multiChannelMap.put(positionId, olds);
        }
        boolean isNativeContent = isNativeContent(channel);
        boolean alreadyHasHotWord = isBdCpuNativeChannel(channel) && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // Looks up the channel id only within this position's group.
        MultiChannel multiChannel = findMultiChannel(olds, chlId);
        if (alreadyHasHotWord && multiChannel != null) {
            return;
        }
        // A new id becomes a new MultiChannel. An existing id is merged only when both it and the
        // new channel are native content; otherwise the new channel is not added. Example: two API
        // channels with id 7 at one position merge into one entry.
        if (multiChannel == null) {
            olds.add(new MultiChannel(channel, isNativeContent));
        } else {
            if (isNativeContent && multiChannel.isNativeContent()) { // 原生内容合并
                multiChannel.addChannel(channel);
            }
        }
    }

    /**
     * Linear search that returns the first group entry whose id equals chlId, or null. chlId must
     * be non-null because equals is called on it.
     */
    public static MultiChannel findMultiChannel(List<MultiChannel> olds, String chlId) {
        MultiChannel foundChannel = null;
        for (int i = 0; i < olds.size(); i++) {
            MultiChannel curMultiChannel = olds.get(i);
            if (chlId.equals(curMultiChannel.getId())) {
                foundChannel = curMultiChannel;
                break;
            }
        }
        return foundChannel;
    }

    /**
     * 百度热榜频道
     * @param channelBean
     * @return
     */
    public static boolean isHotWordChannel(ChannelBean channelBean) {
        // A Baidu native channel whose sdkChannelId parses to the CHANNEL_HOT value. A null or
        // unparsable id becomes 0 through parseInt's default.
        return isBdCpuNativeChannel(channelBean) && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * 是抖音小视频频道
     */
    public static boolean isDouyinVideoChannel(ChannelBean channelBean) {

        // Also used by analysisChannel to decide whether to read douyin ids from the SDK config.
        return "douyin-xiaoshipin".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }
}
