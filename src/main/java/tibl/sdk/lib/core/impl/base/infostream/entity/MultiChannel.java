/*
 * Holds one parent channel's settings and its ordered list of child ChannelBean sources. Most
 * isXxxChannel checks look only at the first child, and several of them return false for
 * native-content channels or an empty list. Picking a source is a loop between two methods.
 * getNextDataSourceByWeight lowers each child's weight according to its request count and sorts
 * the children. recordChildChannelCount raises that count, so a child that keeps being used drops
 * in rank. getNextTTContentId rotates through content ids with a cursor kept on the instance.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.LocationManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuChannel;
import tibl.sdk.lib.core.impl.base.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.common.util.CommonUtils;

/**
 * 父频道信息
 */
public class MultiChannel implements Serializable {
    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;
    /**
     * These are the allowed values for mVideoLayoutStyle, and the set that isValidVideoLayoutStyle
     * accepts; the field starts at the first one.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    /**
     * isSameChannel calls equals on the id and name directly, so setId and setName must not be
     * given null.
     */
    private String mChannelId = "";
    private String mChannelName = "";
    private int mSort = -1;
    private String mPositionId = "default";
    /**
     * Children keep the order of addChannel, and index 0 decides the channel type checks. No
     * duplicate check is made, so a child added twice appears twice in getNextDataSourceByWeight
     * results.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();
    private List<Integer> mListAdPositionIds;
    private String mListAdId;
    private String mInterstitialAdId;
    private int mDirectPlay;// 是否是直播频道，1-是直播，0-不是直播
    /**
     * Stays null until setTTContentIds runs. The caller's list is kept as given, so later changes
     * to it show up in the rotation.
     */
    private List<Long> mTTContentIds = null;
    /**
     * Cursor for getNextTTContentId. It only grows and is reduced modulo the list size at each
     * read, so it keeps working after the list is replaced by one of another length.
     */
    private int mLastEntryIndex = 0;

    private boolean mIsAutoPlayVideo;
    private boolean topicAggEnable;
    private boolean topicEnable;
    private String mVideoBottomAdId;
    private List<Integer> mJjApiNewsIndex;
    private boolean baiduMixed = false;
    private String baiduMixedWeight;
    private int baiduMixedDefRate;
    private boolean mIsNativeContent;//是泛内容频道

    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;

    public MultiChannel() {
    }

    public void addChannel(ChannelBean channelBean) {
        mChildChannels.add(channelBean);
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public int getChannelSize() {
        return mChildChannels.size();
    }

    @Nullable
    public String getCity() {
        // Only local channels have a city. An empty location name falls back to the fixed label
        // "本地", and every other channel gets null.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(city) ? "本地" : city;
        }
        return null;
    }

    /**
     * There is no size check here, so an empty child list throws IndexOutOfBoundsException;
     * isHotWordChannel and isLocalChannel check getChannelSize first.
     */
    public ChannelBean getFirstChannel() {
        return mChildChannels.get(0);
    }

    public String getId() {
        return mChannelId;
    }


    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    /**
     * 聚合API新闻列表下标
     */
    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

    /**
     * 获得频道列表广告位ID.
     *
     * @return 广告ID
     */
    @Nullable
    public String getListADPlaceId() {
        return mListAdId;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return mListAdPositionIds;
    }

    public String getName() {
        return mChannelName;
    }

    /**
     * 基于权重获取子频道数据源
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
       return getNextDataSourceByWeight(false);
    }

    /**
     * 轮流返回下一个今日头条内容Id，没有内容Id时返回0
     */
    public long getNextTTContentId() {
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            // Example: with ids [a, b, c] and a cursor of 4, 4 % 3 = 1, so b is returned and the
            // cursor becomes 5; the next call returns c. While the list is null or empty, 0 is
            // returned and the cursor does not move.
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(index);
        }
        return 0;
    }

    public String getPageTitle() {
        // Unlike getCity, this falls back to the channel name rather than a fixed label when the
        // location name is empty.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(city)) {
                return city;
            }
        }
        return mChannelName;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public int getSort() {
        return mSort;
    }

    public List<Long> getTTContentIds() {
        return mTTContentIds;
    }

    /**
     * 获得信息流视频底部广告位ID.
     *
     * @return 广告ID
     */
    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    /**
     * 是否包含API接入的子频道
     */
    public boolean hasJiApiChannel() {
        // Stops at the first child whose access type is API; a channel with no children gives
        // false.
        int size = getChannelSize();
        for (int i = 0; i < size; i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if (channelBean.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 视频是否自动播放
     */
    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public boolean isBDChannel() {
        // Native-content channels never report a child's type; otherwise only the first child
        // decides. The three isBdCpu checks and isTTNovelChannel repeat the same guard.
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        return mChildChannels.get(0).isBDChannel();
    }

    /***
     * 返回当前频道是否支持图文视频混排
     */
    public boolean isBaiduMixed() {
        // Both this channel's flag and the global PrireRa config must allow image, text and video
        // mixing.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuH5Channel();
    }

    public boolean isBdCpuNovelChannel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuNovelChannel();
    }

    public boolean isBdCpuVideoChannel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuVideoChannel();
    }

    /**
     * 直播频道
     */
    public boolean isDirPlayChannel() {
        // Only the value 1 counts; any other number, including the default 0, gives false.
        return mDirectPlay == 1;
    }

    public boolean isHotWordChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        // True only when the first child is BdCpu native and its SDK channel id, parsed as an int
        // with 0 on failure, equals CpuChannel.CHANNEL_HOT's value.
        return channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        // An unparsable SDK channel id becomes 0 before the comparison.
        return channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    public boolean isSameChannel(MultiChannel otherMultiChannel) {
        // Matches on id, name and sort only; child lists and ad settings are ignored, and the
        // argument must not be null.
        return mChannelId.equals(otherMultiChannel.getId()) && mChannelName.equals(otherMultiChannel.getName()) && mSort == otherMultiChannel.getSort();
    }

    public boolean isTTDramaChannel() {
        // Unlike isTTNovelChannel, this check does not skip native-content channels, and neither
        // do isTTNewsContentChannel and isTTSmallVideoChannel.
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    public boolean isTTNewsContentChannel() {
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    public boolean isTTNovelChannel() {
        if (mIsNativeContent || getChannelSize() <= 0){
            return false;
        }
        return mChildChannels.get(0).isTTNovelChannel();
    }

    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTSmallVideoChannel();
        }
        return false;
    }


    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    public void recordChildChannelCount(Context context, ChannelBean childChannel) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + childChannel);
        // Each call lowers this child's next final weight by one more factor of its coefficient
        // divided by 100, because getNextDataSourceByWeight raises that ratio to the request
        // count.
        childChannel.setReqCount(childChannel.getReqCount() + 1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        mIsAutoPlayVideo = autoPlayVideo;
    }

    public void setBaiduMixed(boolean baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate) {
        this.baiduMixedDefRate = baiduMixedDefRate;
    }

    public void setBaiduMixedWeight(String baiduMixedWeight) {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public void setDirectPlay(int directPlay) {
        mDirectPlay = directPlay;
    }

    public void setId(String id) {
        mChannelId = id;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId) {
        mInterstitialAdId = interstitialADPlaceId;
    }

    /**
     * 设置聚合API新闻列表下标
     */
    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        mJjApiNewsIndex = jjApiNewsIndex;
    }

    /**
     * 设置频道列表广告位ID.
     */
    public void setListADPlaceId(@Nullable String listADPlaceId) {
        mListAdId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        mListAdPositionIds = listADPositionIds;
    }

    public void setName(String name) {
        mChannelName = name;
    }

    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public void setTTContentIds(List<Long> contentIds) {
        mTTContentIds = contentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    /**
     * 设置信息流视频底部广告位ID.
     */
    public void setVideoBottomAdId(String videoBottomAdId) {
        mVideoBottomAdId = videoBottomAdId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { id=" + mChannelId + " name=" + mChannelName + " sort=" + mSort + " positionId=" + mPositionId + " listADPositionIds=" + mListAdPositionIds + " listADPlaceId=" + mListAdId + " interstitialADPlaceId=" + mInterstitialAdId + " directPlay=" + mDirectPlay + " mChildChannels=" + mChildChannels + " } ";
    }

    /**
     * 基于权重获取子频道数据源，按权重从高到低排序
     * @param onlyApiChannel 是否只返回API接入的子频道
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyApiChannel) {
        int size = mChildChannels.size();
        List<ChannelBean> sources = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChannelBean childChannelBean = mChildChannels.get(i);
            int reqCount = childChannelBean.getReqCount();
            // Final weight = weight × (coefficient / 100)^reqCount. Example: weight 10,
            // coefficient 50 and two recorded requests give 10 × 0.5² = 2.5. A coefficient of 100
            // keeps the weight fixed, and with no requests the raw weight is used.
            double value = childChannelBean.getWeight() * Math.pow(childChannelBean.getWeightCoefficient() / 100F, reqCount);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + childChannelBean + ", count:" + reqCount + ", value:" + value);
            // The final weight is stored on every child before filtering, so non-API children get
            // a fresh value too when onlyApiChannel is true.
            childChannelBean.setFinalWeight(value);
            if (onlyApiChannel) {//只包含API
                boolean accessTypeApi = childChannelBean.isAccessTypeApi();
                if (!accessTypeApi) {
                    continue;
                }
                sources.add(childChannelBean);
            } else {
                sources.add(childChannelBean);
            }
        }
        // Sorts with the highest final weight first. Only the new list is sorted, so
        // mChildChannels keeps its insertion order; a list of zero or one item is returned as it
        // is.
        if (sources.size() > 1) {
            Collections.sort(sources, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    return o1.getFinalWeight() > o2.getFinalWeight() ? -1 : 1;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + sources);
        // Each call builds a new list. With onlyApiChannel set and no API children, it is empty
        // rather than null.
        return sources;
    }

    /**
     * True only for the four VIDEO_TITLE constants, 1 to 4; any other value, such as 0, gives
     * false.
     */
    public static  boolean isValidVideoLayoutStyle(int videoLayoutStyle){
        switch (videoLayoutStyle){
            case VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT:
            case VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN:
            case VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT:
            case VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN:
                return true;
            default:
                return false;
        }
    }

}
