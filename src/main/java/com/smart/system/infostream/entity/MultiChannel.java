/*
 * Groups one or more ChannelBean children under one displayed channel. The first channel given to
 * the constructor supplies the name, ids, ad places and channel-type checks, while the child list
 * decides which sources feed the stream. Each child has a ChannelParams entry with a request
 * count: recordChildChannelCount raises it, and getNextDataSourceByWeight turns weight,
 * coefficient and count into a decaying final weight and returns the children sorted by it.
 * equalsConfig tells whether a reloaded configuration changed, and set copies another group's
 * state in place. The child list and the content id list each serve as their own lock.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.constants.CpType;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.weather.location.LocationManager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 可能有多个频道为同一个频道展开配置
 */
public class MultiChannel implements Serializable {

    // 第一个频道
    private ChannelBean mFirstChannel;

    // 是否使用信息流自身的内容
    private boolean mIsNativeContent;

    // 入口组件的内容位id
    private final List<Long> mTTContentIds = new ArrayList<>();

    /**
     * Drives the round-robin walk in getNextTTContentId. It starts at 0 in every new instance,
     * clones included, and set leaves it unchanged.
     */
    private int mLastEntryIndex = 0;

    // 子频道列表
    private final List<ChannelBean> mChildChannels = new ArrayList<>();

    // 因为个性化推荐开启或关闭, 需要刷新频道信息流
    private boolean mRefreshBecausePersonalRecommendSwitchChanged = false;

    /**
     * Read only by getStartSource; neither set nor cloneObject copies it.
     */
    private PrireRaWidgetParams mWidgetParams;

    /**
     * Adds the identity hash in hex, so log lines from separate instances can be told apart.
     */
    private final String TAG = "MultiChannel@" + Integer.toHexString(hashCode());

    /**
     * Holds each child's request count and final weight, keyed by the ChannelBean object, so
     * lookups follow ChannelBean's equals and hashCode. Entries are created on demand, and set
     * drops all of them.
     */
    private ConcurrentHashMap<ChannelBean, ChannelParams> mChildChannelParams = new ConcurrentHashMap<>();

    /**
     * The first channel is also added as the first child. Content position ids are loaded only
     * when ChannelUtils.supportEntryWidget accepts the channel and it has an entry widget config;
     * otherwise the id list stays empty and getNextTTContentId returns 0.
     */
    public MultiChannel(@NonNull ChannelBean channelBean, boolean isNativeContent) {
        mFirstChannel = channelBean;
        mIsNativeContent = isNativeContent;

        addChannel(channelBean);

        if (ChannelUtils.supportEntryWidget(channelBean) && channelBean.getEntryWidgetConfigBean() != null) {
            CommonUtils2.replaceAll(mTTContentIds, channelBean.getEntryWidgetConfigBean().getContentPosIds());
        }
    }

    /**
     * Returns the stored ChannelParams for a child, or creates and stores a fresh one with
     * reqCount 0, so callers never receive null.
     */
    private ChannelParams getChannelParams(ChannelBean channelBean) {
        ChannelParams channelParams = mChildChannelParams.get(channelBean);
        if (channelParams == null) {
            channelParams = new ChannelParams();
            mChildChannelParams.put(channelBean, channelParams);
        }
        return channelParams;
    }

    /**
     * A null argument is ignored. Duplicates are not checked, so the same bean can be added more
     * than once.
     */
    public void addChannel(ChannelBean info) {
        if (info != null) {
            synchronized (mChildChannels) {
                mChildChannels.add(info);
            }
        }
    }

    @NonNull
    public MultiChannel cloneObject() {
        // The constructor already adds mFirstChannel and loads the entry-widget ids; the two calls
        // after it then hand over this instance's child list and id list. Request counts, widget
        // params, the refresh flag and the layout style are not carried over.
        MultiChannel multiChannel = new MultiChannel(mFirstChannel, mIsNativeContent);
        CommonUtils2.replaceAll(multiChannel.mChildChannels, mChildChannels);
        CommonUtils2.replaceAll(multiChannel.mTTContentIds, mTTContentIds);
        return multiChannel;
    }

    /**
     * 比较频道配置是否发生变化
     */
    public boolean equalsConfig(final MultiChannel oldMultiChannel) {
        // oldMultiChannel must not be null. The checks run from cheapest to most detailed (child
        // count, name, sort, then each child's own config) and return false at the first
        // difference.
        List<ChannelBean> oldChannels = oldMultiChannel.mChildChannels;

        // 个数发生变化
        if (mChildChannels.size() != oldChannels.size()) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 子频道个数不一样", getName(), oldMultiChannel.getName());
            }
            return false;
        }

        // 名称发生变化
        if (!Objects.equals(getName(), oldMultiChannel.getName())) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 频道名字发生变化了", getName(), oldMultiChannel.getName());
            }
            return false;
        }

        // 排序发生变化
        if (getSort() != oldMultiChannel.getSort()) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 排序发生变化", getName(), oldMultiChannel.getName());
            }
            return false;
        }

        // 配置是否发生变化
        List<ChannelBean> addChannelList = new ArrayList<>(oldChannels);
        List<ChannelBean> deleteChannelList = new ArrayList<>();
        Map<String, ChannelBean> keyMap = CommonUtils2.toKeyMap(oldChannels, ChannelBean::getCustomChannelId);
        synchronized (mChildChannels) {
            for (int i = 0; i < mChildChannels.size(); i++) {
                ChannelBean channelNew = mChildChannels.get(i);
                ChannelBean channelOld = keyMap.get(channelNew.getCustomChannelId());

                if (channelOld != null) {
                    addChannelList.remove(channelOld);

                    // 子频道配置发生变化
                    if (!channelNew.equalsConfig(channelOld)) {
                        if (DebugLogUtil.DEBUG) {
                            DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], CustomChannelId[%s] 子频道配置发生变化", getName(), oldMultiChannel.getName(),
                                    channelNew.getCustomChannelId());
                        }
                        return false;
                    }
                } else {
                    deleteChannelList.add(channelNew);
                }
            }
        }

        // 子频道有添加或者删除
        if (!addChannelList.isEmpty() || !deleteChannelList.isEmpty()) {
            return false;
        }

        return true;
    }

    public String getChannelName() {
        return mFirstChannel.getName();
    }

    /**
     * 获取当前区域名称
     */
    @Nullable
    public String getCity() {
        // A non-local channel gets null. A local channel uses the located city name, and falls
        // back to the fixed label 本地 when that name is null or empty.
        if (isLocalChannel()) {
            String city = LocationManager2.getInstance().getCityName();
            if (TextUtils.isEmpty(city)) {
                city = "本地";
            }
            return city;
        }
        return null;
    }

    public ChannelBean getFirstChannel() {
        return mFirstChannel;
    }

    public String getId() {
        return mFirstChannel.getId();
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return mFirstChannel.getInterstitialADPlaceId();
    }

    public List<Integer> getJjApiNewsIndex() {
        return mFirstChannel.getJjApiNewsIndex();
    }

    public String getKsEntryAdId() {
        return null;
    }

    @Nullable
    public String getListADPlaceId() {
        return mFirstChannel.getListADPlaceId();
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return mFirstChannel.getListADPositionIds();
    }

    public String getName() {
        return mFirstChannel.getName();
    }

    /**
     * 获取频道信息流列表, 根据权重筛选
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    /**
     * Walks the content ids round-robin and returns 0 when there are none. Example: with three ids
     * and mLastEntryIndex at 4, the index is 4 % 3 = 1 and the counter moves to 5.
     */
    public long getNextTTContentId() {
        if (!CommonUtils2.isEmptyList(mTTContentIds)) {
            synchronized (mTTContentIds) {
                int index = mLastEntryIndex % mTTContentIds.size();
                mLastEntryIndex++;
                return mTTContentIds.get(index);
            }
        }
        return 0L;
    }

    public String getPageTitle() {
        String title = mFirstChannel.getName();

        // 去除列表不支持个性化推荐时显示的推荐字样
        if (title != null && title.contains("推荐")) {
            // The title is swapped only when personal recommendation is off, and then the whole
            // title becomes 优选, not just the matched word.
            if (!PrireRaStream.getPersonalRecommend()) {
                title = "优选";
            }
        }
        return title;
    }

    /**
     * 获取频道位置id
     */
    public String getPositionId() {
        return mFirstChannel.getPositionId();
    }

    public int getSort() {
        return mFirstChannel.getSort();
    }

    /**
     * 返回点击启动的来源
     */
    public String getStartSource() {
        if (mWidgetParams != null) {
            return mWidgetParams.getStartSource();
        }
        return null;
    }

    @Nullable
    public String getVideoBottomAdId() {
        return mFirstChannel.getVideoBottomAdId();
    }

    public boolean hasJiApiChannel() {
        synchronized (mChildChannels) {
            for (int i = 0; i < mChildChannels.size(); i++) {
                if (mChildChannels.get(i).isAccessTypeApi()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo() {
        return mFirstChannel.isAutoPlayVideo();
    }

    /**
     * The BdCpu checks and isTTNovelChannel hold only for groups without native content. The other
     * type checks look at the first channel whatever that flag says.
     */
    public boolean isBdCpuH5Channel() {
        if (!mIsNativeContent && mFirstChannel != null) {
            return ChannelUtils.isBdCpuH5Channel(mFirstChannel);
        }
        return false;
    }

    public boolean isBdCpuNovelChannel() {
        if (!mIsNativeContent && mFirstChannel != null) {
            return ChannelUtils.isBdCpuNovelChannel(mFirstChannel);
        }
        return false;
    }

    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent && mFirstChannel!=null) {
            return ChannelUtils.isBdCpuVideoChannel(mFirstChannel);
        }
        return false;
    }

    public boolean isDirPlayChannel() {
        return mFirstChannel.isDirPlayChannel();
    }

    /**
     * 该信息流用于展示抖音信息流
     */
    public boolean isDouyinSmallVideoChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isDouyinVideoChannel(mFirstChannel);
        }
        return false;
    }

    /**
     * 该信息流用于展示极简小视频样式
     */
    public boolean isJiJiaXiaoShiPinChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isJiJiaXiaoShiPinChannel(mFirstChannel);
        }
        return false;
    }

    public boolean isKsSmallVideoChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isKsSmallVideoChannel(mFirstChannel);
        }
        return false;
    }

    public boolean isListPagePlayVideo() {
        return mFirstChannel.isListPagePlayVideo();
    }

    public boolean isLocalChannel() {
        return mFirstChannel.isLocalChannel();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * 是否因为个性化推荐开关改变, 而强制刷新
     */
    public boolean isRefreshBecausePersonalRecommendSwitchChanged() {
        return mRefreshBecausePersonalRecommendSwitchChanged;
    }

    /**
     * 是否替换重复曝光项
     */
    public boolean isReplaceRepeatedExposure() {
        if (mFirstChannel != null) {
            return mFirstChannel.isReplaceRepeatedExposure();
        }
        return false;
    }

    /**
     * 该信息流用于展示穿山甲数字短剧
     */
    public boolean isTTDramaChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isTTDramaChannel(mFirstChannel);
        }
        return false;
    }

    /**
     * 该信息流用于展示字节跳动新闻内容流
     */
    public boolean isTTNewsContentChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isTTNewsContentChannel(mFirstChannel);
        }
        return false;
    }

    public boolean isTTNovelChannel() {
        if (!mIsNativeContent && mFirstChannel != null) {
            return ChannelUtils.isTTNovelChannel(mFirstChannel);
        }
        return false;
    }

    /**
     * 该信息流用于展示穿山甲短视频
     */
    public boolean isTTSmallVideoChannel() {
        if (mFirstChannel != null) {
            return ChannelUtils.isTTSmallVideoChannel(mFirstChannel);
        }
        return false;
    }

    /**
     * 记录子频道的请求次数
     */
    public void recordChildChannelCount(Context context, ChannelBean info) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "recordChildChannelCount " + info);
        }
        // Each call raises this child's reqCount by one, which scales its next final weight down
        // by one more factor of its coefficient over 100.
        ChannelParams channelParams = getChannelParams(info);
        channelParams.reqCount++;
    }

    /**
     * Copies the other group's first channel, native-content flag, child list and content id list,
     * then clears every ChannelParams so all request counts restart at 0. A null argument changes
     * nothing. The widget params, refresh flag, entry index and layout style are kept as they are.
     */
    public void set(MultiChannel multiChannel) {
        if (multiChannel != null) {
            mFirstChannel = multiChannel.mFirstChannel;
            mIsNativeContent = multiChannel.mIsNativeContent;

            synchronized (mChildChannels) {
                CommonUtils2.replaceAll(mChildChannels, multiChannel.mChildChannels);
            }
            synchronized (mTTContentIds) {
                CommonUtils2.replaceAll(mTTContentIds, multiChannel.mTTContentIds);
            }

            mChildChannelParams.clear();
        }
    }

    public void setRefreshBecausePersonalRecommendSwitchChanged(boolean refreshBecausePersonalRecommendSwitchChanged) {
        mRefreshBecausePersonalRecommendSwitchChanged = refreshBecausePersonalRecommendSwitchChanged;
    }

    public void setWidgetParams(PrireRaWidgetParams widgetParams) {
        mWidgetParams = widgetParams;
    }

    /**
     * 获取频道信息流列表, 可以根据是否是api过滤
     *
     * @param onlyApi true:只获取api的
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyApi) {
        List<ChannelBean> result = new ArrayList<>();

        synchronized (mChildChannels) {
            for (int i = 0, size = this.mChildChannels.size(); i < size; i++) {
                ChannelBean info = this.mChildChannels.get(i);
                // Final weights are stored for every child, including those that onlyApi filters
                // out, and children seen for the first time get new entries here.
                ChannelParams channelParams = getChannelParams(info);
                int reqCount = channelParams.reqCount;

                // The final weight is weight × (coefficient / 100) ^ reqCount. Example: weight 100
                // and coefficient 50 give 100 × 0.5² = 25 after two requests; a coefficient of 100
                // keeps the weight at 100 however often the child is used.
                double value = info.getWeight() * Math.pow(info.getWeightCoefficient() / 100.0f, reqCount);
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + info + ", count:" + reqCount + ", value:" + value);
                }
                channelParams.setFinalWeight(value);

                if (onlyApi) {
                    if (info.isAccessTypeApi()) {
                        result.add(info);
                    }
                } else {
                    result.add(info);
                }
            }
        }

        // 根据权重排序
        if (result.size() > 1) {
            // Sorts by descending final weight, reading the values stored in the loop above, so
            // the child with the highest decayed weight comes first.
            Collections.sort(result, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean info1, ChannelBean info2) {
                    ChannelParams channelParams1 = mChildChannelParams.get(info1);
                    ChannelParams channelParams2 = mChildChannelParams.get(info2);

                    double value1 = channelParams1 != null ? channelParams1.getFinalWeight() : 0D;
                    double value2 = channelParams2 != null ? channelParams2.getFinalWeight() : 0D;

                    if (value1 > value2) {
                        return -1;
                    }
                    return 1;
                }
            });
        }

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + result);
        }

        return result;
    }

    /**
     * Per-child mutable state. reqCount is raised by recordChildChannelCount; finalWeight is
     * rewritten on every getNextDataSourceByWeight call and then read by its comparator.
     */
    public static class ChannelParams {
        int reqCount;

        private double finalWeight;

        public double getFinalWeight() {
            return finalWeight;
        }

        public void setFinalWeight(double finalWeight) {
            this.finalWeight = finalWeight;
        }
    }

    // ---- Names used by the older feed code ----

    public boolean isHotWordChannel() {
        return com.smart.system.infostream.ui.ChannelUtils.isHotWordChannel(getFirstChannel());
    }

    public int getBaiduMixedDefRate() {
        return getFirstChannel().getBaiduMixedDefRate();
    }

    public String getBaiduMixedWeight() {
        return getFirstChannel().getBaiduMixedWeight();
    }

    /** Same channel: same id and position. */
    public boolean isSameChannel(MultiChannel other) {
        // A null other gives false. TextUtils.equals treats two null ids, or two null position
        // ids, as equal.
        return other != null && android.text.TextUtils.equals(getId(), other.getId())
                && android.text.TextUtils.equals(getPositionId(), other.getPositionId());
    }

    /** Video title layouts of the list video cards (getVideoLayoutStyle). */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    /**
     * Defaults to VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT. setVideoLayoutStyle stores any int
     * without checking it against the four constants.
     */
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        mVideoLayoutStyle = videoLayoutStyle;
    }

    /**
     * Baidu video SDK (xiaodutv) channel of the older feed: cp CP_BDV_CHANNEL or cp key
     * "xiaodushipin" with SDK access, decided by the first child channel of a non-native channel.
     */
    public boolean isBDChannel() {
        // The cp test and the SDK access type must both hold. Writing the literal first in the
        // equals call lets a null cp key compare false instead of throwing.
        if (!mIsNativeContent && !mChildChannels.isEmpty()) {
            ChannelBean first = mChildChannels.get(0);
            return (first.getCpId() == CpId.CP_BDV_CHANNEL || "xiaodushipin".equals(first.getCpKey())) && first.getAccessType() == CpType.TYPE_SDK;
        }
        return false;
    }

    /**
     * Returns the live list rather than a copy. getNextTTContentId and set lock on this same list,
     * so changes made through it alter the round-robin order.
     */
    public List<Long> getTTContentIds() {
        return mTTContentIds;
    }
}
