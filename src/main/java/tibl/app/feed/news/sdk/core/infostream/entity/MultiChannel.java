/*
 * Holds one feed channel's settings and its ordered list of child data sources, and chooses which
 * source to request next. Ad ids, layout style, content ids and flags pass through plain setters
 * and getters. Most channel-type queries look only at the first child, and some of them also
 * return false for native-content channels. getNextDataSourceByWeight decays each child's base
 * weight by its request count, stores the result on the child, and returns the children sorted
 * from high to low. recordChildChannelCount raises that count, so calling it after a request
 * lowers that source's rank on the next pass.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.f.f.f.f.a.infostream.LocationManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuChannel;
import tibl.sdk.core.base.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.app.infostream.common.util.CommonUtils;

public class MultiChannel implements Serializable {
    /**
     * Tag passed to DebugLogUtil by this class's log calls.
     */
    public final static String TAG = "InfoStreamChannelBean";
    /**
     * The four video layout style codes; isValidVideoLayoutStyle accepts only these values, and
     * mVideoLayoutStyle defaults to the first.
     */
    public final static int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public final static int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public final static int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public final static int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;
    /**
     * Access type codes; the shown code tests a child's access type only through
     * ChannelBean.isAccessTypeApi.
     */
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;
    private String mChannelId = "";
    private String mChannelName = "";
    /**
     * Defaults to -1 until setSort is called; it is one of the three values isSameChannel
     * compares.
     */
    private int mSort = -1;
    private String mPositionId = "default";
    /**
     * Only the value 1 makes isDirPlayChannel return true; any other value, including the default
     * 0, means not direct play.
     */
    private int mDirectPlay;
    // 视频详情页信息流是否自动播放
    private boolean mIsAutoPlayVideo;
    // 视频详情页信息流显示View类型
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
    /**
     * Rotation cursor for getNextTTContentId. It is not reset when setTTContentIds replaces the
     * list, so rotation continues at the cursor modulo the new size.
     */
    private int mLastEntryIndex = 0;
    /**
     * Stays null until setTTContentIds; while null or empty, getNextTTContentId returns 0.
     */
    private List<Long> mTTContentIds = null;
    private List<Integer> mListAdPositionIds;
    private List<Integer> mJjApiNewsIndex;
    private String mListAdId;
    private String mInterstitialAdId;
    private String mVideoBottomAdId;
    private boolean mIsNativeContent;
    private boolean topicEnable;//开启话题
    private boolean topicAggEnable;//话题聚合能否展示
    /**
     * Order matters: the first child decides the isBD*, isTT*, isHotWord and isLocal checks, and
     * the order of addChannel calls sets that order.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();
    /**
     * Only takes effect when the global config from PrireRaStream also supports mixed image, text
     * and video, as isBaiduMixed requires both.
     */
    private boolean baiduMixed = false;
    private String baiduMixedWeight;
    private int baiduMixedDefRate;

    /**
     * Appends to the end with no null or duplicate check; the first child added becomes the one
     * that the type checks read.
     */
    public void addChannel(ChannelBean channel) {
        mChildChannels.add(channel);
    }

    /**
     * @return 百度图文视频混合流结果默认比例
     */
    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    /**
     * @return 百度图文视频混合流的权重字段
     */
    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public int getChannelSize() {
        return mChildChannels.size();
    }

    /**
     * For a local channel, returns the located city name, or the fixed local label when no name is
     * known yet. For every other channel, including one with no children, it returns null.
     */
    @Nullable
    public String getCity() {
        if (isLocalChannel()) {
            String cityName = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(cityName) ? "本地" : cityName;
        }
        return null;
    }

    public ChannelBean getFirstChannel() {
        // Throws when there are no child channels; isHotWordChannel and isLocalChannel check the
        // size first.
        return mChildChannels.get(0);
    }

    public String getId() {
        return mChannelId;
    }

    /**
     * 频道外插屏广告
     */
    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    /**
     * 大聚合API返回的新闻集合中广告所在位置index集合
     */
    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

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
     * 获取当前频道到下一个应该使用的数据源
     *
     * @return 返回参与计算的数据源，按最终权重从高到低排列
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    /**
     * Returns the ids in round-robin order. With ids [a, b, c] and a cursor of 4, index = 4 % 3 =
     * 1, so it returns b and moves the cursor to 5. A null or empty list returns 0 and leaves the
     * cursor unchanged.
     */
    public long getNextTTContentId() {

        if (!CommonUtils.isEmpty(mTTContentIds)) {
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(index);
        }

        return 0;
    }

    /**
     * Unlike getCity, it has no fixed fallback label: a local channel with no known city, and
     * every other channel, gets mChannelName.
     */
    public String getPageTitle() {
        if (isLocalChannel()) {
            String cityName = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                return cityName;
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
     * 视频下方广告id信息
     */
    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    /**
     * 信息流新闻采用的视频详情页布局样式
     */
    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    /**
     * 检测是否存在大聚合API频道
     */
    public boolean hasJiApiChannel() {
        // True as soon as any child uses API access; false for an empty list.
        for (int i = 0; i < mChildChannels.size(); i++) {
            ChannelBean childChannelBean = mChildChannels.get(i);
            if (childChannelBean.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    /**
     * @return 是否为百度CPU新闻流
     */
    public boolean isBDChannel() {
        // Returns false for native-content channels and for channels with no children, and
        // otherwise asks the first child only. The other Baidu CPU checks below work the same way.
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    /**
     * 判断是否为图文视频混排百度流
     */
    public boolean isBaiduMixed() {
        // Both this channel's flag and the global config must be true.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    /**
     * @return 是否为百度CPU H5流
     */
    public boolean isBdCpuH5Channel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuH5Channel();
        }
        return false;
    }

    /**
     * @return 是否为百度CPU小说流
     */

    public boolean isBdCpuNovelChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuNovelChannel();
        }
        return false;
    }

    /**
     * @return 是否为百度CPU视频流
     */
    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuVideoChannel();
        }
        return false;
    }

    public boolean isDirPlayChannel() {
        return mDirectPlay == 1;
    }

    /**
     * 判断是否是 热联-热点
     */
    public boolean isHotWordChannel() {
        // The first child must be a Baidu CPU native channel whose SDK channel id, parsed as an
        // int (0 if it can't be parsed), equals the hot channel value. The size check comes first
        // because getFirstChannel throws on an empty list.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelItem = getFirstChannel();
        return channelItem.isBdCpuNativeChannel() && CommonUtils.parseInt(channelItem.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * 判断是否是 热联-本地
     */
    public boolean isLocalChannel() {
        // Same test as isHotWordChannel, but against the local channel value; getCity and
        // getPageTitle rely on it.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelItem = getFirstChannel();
        return channelItem.isBdCpuNativeChannel() && CommonUtils.parseInt(channelItem.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * Equal id, name and sort make two channels the same, whatever their children or ad settings.
     * The argument must be non-null, and this channel's id and name must be non-null, because
     * equals is called on them.
     */
    public boolean isSameChannel(MultiChannel localMultiChannel) {
        return mChannelId.equals(localMultiChannel.getId()) && mChannelName.equals(localMultiChannel.getName()) && mSort == localMultiChannel.getSort();
    }

    /**
     * @return 是否为头条短剧频道
     */

    public boolean isTTDramaChannel() {
        // Unlike the novel and Baidu checks, this check and the news-content and small-video
        // checks ignore mIsNativeContent.
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    /**
     * @return 是否为头条内容混排频道
     */
    public boolean isTTNewsContentChannel() {
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    /**
     * @return 是否为头条小说频道
     */
    public boolean isTTNovelChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNovelChannel();
        }
        return false;
    }

    /**
     * @return 是否为头条小视频频道
     */
    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTSmallVideoChannel();
        }
        return false;
    }
    /**
     * 话题聚合的开关
     */
    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    /**
     * 开启话题的开关
     */
    public boolean isTopicEnable() {
        return topicEnable;
    }

    /**
     * Adds one to the given child's request count. The next getNextDataSourceByWeight call raises
     * that child's decay exponent by one. The child is not looked up in mChildChannels.
     */
    public void recordChildChannelCount(Context context, ChannelBean channel) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + channel);
        int count = channel.getReqCount();
        count++;
        channel.setReqCount(count);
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

    /**
     * 频道外插屏广告
     *
     * @param id id
     */
    public void setInterstitialADPlaceId(@Nullable String id) {
        mInterstitialAdId = id;
    }

    /**
     * 大聚合API返回的新闻集合中广告所在位置index集合
     */
    public void setJjApiNewsIndex(List<Integer> ids) {
        mJjApiNewsIndex = ids;
    }

    public void setListADPlaceId(@Nullable String id) {
        mListAdId = id;
    }

    /**
     * 频道内新闻流插入广告位置
     */
    public void setListADPositionIds(@Nullable List<Integer> ids) {
        mListAdPositionIds = ids;
    }

    /**
     * 设置频道名
     */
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

    public void setTTContentIds(List<Long> TTContentIds) {
        mTTContentIds = TTContentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }


    /**
     * 设置视频下方广告信息
     */
    public void setVideoBottomAdId(String videoBottomAdId) {
        mVideoBottomAdId = videoBottomAdId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        mVideoLayoutStyle = videoLayoutStyle;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { id=" + mChannelId + " name=" + mChannelName + " sort=" + mSort + " positionId=" + mPositionId + " listADPositionIds=" + mListAdPositionIds + " listADPlaceId=" + mListAdId + " interstitialADPlaceId=" + mInterstitialAdId + " directPlay=" + mDirectPlay + " mChildChannels=" + mChildChannels + " } ";
    }

    /**
     * 获取当前频道到下一个应该使用的数据源
     *
     * @param isOnlyJj 是否只要大聚合
     * @return 返回参与计算的数据源，按最终权重从高到低排列
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean isOnlyJj) {
//        1, 获取频道中包含的子频道数量
        int count = mChildChannels.size();
        // Holds a new list, but its elements are the same child objects, so the final weights set
        // below are visible to every holder of those children.
        List<ChannelBean> fixedList = new ArrayList<>();
        //2, 遍历子频道的列表，计算权重并放入返回值里
        for (int i = 0; i < count; i++) {
            ChannelBean ChildChannelBean = mChildChannels.get(i);
//            2.1 获取当前频道被访问次数
            int reqCount = ChildChannelBean.getReqCount();
//            2.2 频道权重计算，调低到系数的次方
            double weight = ChildChannelBean.getWeight() * Math.pow( (ChildChannelBean.getWeightCoefficient() / 100f),reqCount);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + ChildChannelBean + ", count:" + reqCount + ", value:" + weight);
//            2.3 记录计算结果
            ChildChannelBean.setFinalWeight(weight);
//            2.4 将结果放入返回的列表中
            if (isOnlyJj) {
                if (ChildChannelBean.isAccessTypeApi()) {
                    fixedList.add(ChildChannelBean);
                }
            } else {
                fixedList.add(ChildChannelBean);
            }
        }
//        3，如果列表里数据超过一个，按权重从高到低排序
        if (fixedList.size() > 1) {
            // Sorts in place so the child with the higher finalWeight comes first; the caller
            // treats index 0 as the next source to use.
            Collections.sort(fixedList, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    if (o1.getFinalWeight() > o2.getFinalWeight()) {
                        return -1;
                    }
                    return 1;
                }
            });
        }
//        4，返回当前权重频道排列列表
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + fixedList);
        return fixedList;
    }

    /**
     * Accepts only the four VIDEO_TITLE_* constants; 0, negative numbers and any other value
     * return false.
     */
    public static boolean isValidVideoLayoutStyle(int style) {
        return style == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT || style == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN || style == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT || style == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
    }
}
