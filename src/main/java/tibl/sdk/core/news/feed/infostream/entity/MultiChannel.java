/*
 * Holds one feed channel that groups several ChannelBean sources (its child channels), along with
 * that channel's ad place ids, video layout style and topic flags. Most is*Channel checks classify
 * the whole channel by its first child; isBDChannel, the isBdCpu* checks and isTTNovelChannel also
 * return false for native content. getNextDataSourceByWeight ranks children by a weight that
 * decays with each child's request count. recordChildChannelCount raises that count, so calling it
 * after each request changes the order of later rankings. getNextTTContentId walks mTTContentIds
 * round-robin through the shared cursor mLastEntryIndex.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.e.e.e.e.infostream.LocationManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

/**
 * 多渠道汇总频道
 */
public class MultiChannel implements Serializable {
    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;

    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1; // 视频标题布局显示在卡片外, 宽度适应标题内容的长度
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2; // 视频标题布局显示在卡片外, 并且宽度撑大卡片显示
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3; // 视频标题布局显示在卡片内, 宽度适应标题内容的长度
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4; // 视频标题布局显示在卡片内, 并且宽度撑大卡片显示

    private String mChannelId = "";
    private String mChannelName = "";
    /**
     * Starts as the literal "default" rather than null, so getPositionId returns a non-null value
     * until a setter replaces it.
     */
    private String mPositionId = "default";
    /**
     * Stays -1 until setSort is called; isSameChannel compares it together with id and name.
     */
    private int mSort = -1;
    private String mListAdId; // API信息流广告位的ID
    private String mInterstitialAdId; // API信息流插屏广告位的ID
    private String mVideoBottomAdId;// API信息流-视频详情页底部的ID
    private List<Integer> mListAdPositionIds;// API信息流分组加载广告位
    private List<ChannelBean> mChildChannels = new ArrayList<>();
    private int mDirectPlay;
    private boolean baiduMixed = false; // 是否支持三图视频混合
    private int baiduMixedDefRate;// 三图视频混合默认比例
    private String baiduMixedWeight;// 三图视频混合权重
    private List<Integer> mJjApiNewsIndex;// 新闻接口插入自渲染新闻的位置
    private boolean mIsAutoPlayVideo; // 视频是否自动播放
    private boolean mIsNativeContent; // 三方数据
    private boolean topicEnable;// 服务器后台是否配置开启话题
    private boolean topicAggEnable;// 服务器后台是否配置开启话题聚合
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;// 视频卡片的布局样式

    /**
     * Cursor for getNextTTContentId. setTTContentIds does not reset it, so a new list is read
     * starting at cursor modulo the new size.
     */
    private int mLastEntryIndex = 0;
    private List<Long> mTTContentIds = null;

    /**
     * Accepts exactly the four VIDEO_TITLE_* values 1 to 4. setVideoLayoutStyle does not call
     * this, so callers that need a valid style check it themselves.
     */
    public static boolean isValidVideoLayoutStyle(int videoLayoutStyle) {
        if (videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN) {
            return true;
        } else {
            return false;
        }
    }

    public void addChannel(ChannelBean channel) {
        mChildChannels.add(channel);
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

    /**
     * 频道所在的城市,如果不是地方，则返回Null
     */
    @Nullable
    public String getCity() {
        // Only a local channel has a city. When the location is unknown it returns the fixed label
        // "本地", while getPageTitle falls back to the channel name instead.
        if (isLocalChannel()) {
            String cityName = LocationManager.getInstance().getCityName();
            if (TextUtils.isEmpty(cityName)) {
                return "本地";
            } else {
                return cityName;
            }
        }

        return null;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no child channels; callers check the size
     * first.
     */
    public ChannelBean getFirstChannel() {
        return mChildChannels.get(0);
    }

    public String getId() {
        return mChannelId;
    }

    /**
     * 信息流插屏广告的ID
     */
    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

    /**
     * 信息流广告的ID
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

    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId() {
        // A null or empty list gives 0 and leaves the cursor unchanged.
        if (CommonUtils.isEmpty(mTTContentIds)) {
            return 0;
        }

        int size = mTTContentIds.size();
        // Example: with 3 ids and the cursor at 4, index 4 % 3 = 1 gives the second id, and the
        // cursor moves to 5.
        int index = mLastEntryIndex % size;
        mLastEntryIndex++;
        return mTTContentIds.get(index);
    }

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

    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    public boolean hasJiApiChannel() {
        for (int i = 0; i < mChildChannels.size(); i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if (channelBean.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public boolean isBDChannel() {
        // Checks the size first so that mChildChannels.get(0) cannot throw on an empty channel.
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isBDChannel();
    }

    public boolean isBaiduMixed() {
        // Both this channel's flag and the global PrireRaStream config must allow mixing.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isBdCpuH5Channel();
    }

    public boolean isBdCpuNovelChannel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isBdCpuNovelChannel();
    }

    public boolean isBdCpuVideoChannel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isBdCpuVideoChannel();
    }

    public boolean isDirPlayChannel() {
        return (mDirectPlay == 1);
    }

    public boolean isHotWordChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        // The first child must be a bdCpu native channel whose SDK channel id, parsed with 0 as
        // the fallback, equals the hot-word CpuChannel value.
        return channelBean.isBdCpuNativeChannel()
                && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        return channelBean.isBdCpuNativeChannel()
                && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    public boolean isSameChannel(MultiChannel bean) {
        // Compares id, name and sort only, not child channels or ad ids. A null argument throws
        // NullPointerException.
        return mChannelId.equals(bean.getId())
                && mChannelName.equals(bean.getName())
                && mSort == bean.getSort();
    }

    public boolean isTTDramaChannel() {
        if (getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isTTDramaChannel();
    }

    public boolean isTTNewsContentChannel() {
        if (getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isTTNewsContentChannel();
    }

    public boolean isTTNovelChannel() {
        if (mIsNativeContent || getChannelSize() <= 0) {
            return false;
        }
        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isTTNovelChannel();
    }

    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() <= 0) {
            return false;
        }

        ChannelBean channelBean = mChildChannels.get(0);
        return channelBean.isTTSmallVideoChannel();
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    /**
     * Each call adds 1 to the child's request count. With a coefficient below 100 this lowers that
     * child's final weight in the next getNextDataSourceByWeight call.
     */
    public void recordChildChannelCount(final Context context, final ChannelBean targetChildChannel) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + targetChildChannel);
        // 接口请求+1
        targetChildChannel.setReqCount(targetChildChannel.getReqCount() + 1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        this.mIsAutoPlayVideo = autoPlayVideo;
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
        this.mChannelId = id;
    }

    public void setInterstitialADPlaceId(@Nullable String adId) {
        this.mInterstitialAdId = adId;
    }

    public void setJjApiNewsIndex(List<Integer> newsIndex) {
        mJjApiNewsIndex = newsIndex;
    }

    public void setListADPlaceId(@Nullable String adId) {
        this.mListAdId = adId;
    }

    public void setListADPositionIds(@Nullable List<Integer> adPositionIds) {
        mListAdPositionIds = adPositionIds;
    }

    public void setName(String name) {
        this.mChannelName = name;
    }

    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }

    public void setPositionId(String positionId) {
        this.mPositionId = positionId;
    }

    public void setSort(final int sort) {
        this.mSort = sort;
    }

    public void setTTContentIds(List<Long> ttContentIds) {
        this.mTTContentIds = ttContentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public void setVideoBottomAdId(String adId) {
        this.mVideoBottomAdId = adId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { "
                + "id=" + mChannelId
                + " name=" + mChannelName
                + " sort=" + mSort
                + " positionId=" + mPositionId
                + " listADPositionIds=" + mListAdPositionIds
                + " listADPlaceId=" + mListAdId
                + " interstitialADPlaceId=" + mInterstitialAdId
                + " directPlay=" + mDirectPlay
                + " mChildChannels=" + mChildChannels
                + " } ";
    }

    /**
     * step1: 根据权重算法计算 finalWeight
     * step2：根据 finalWeight 大小排序，finalWeight越大，说明该项越重要，需要进行最优先请求
     * step3：如果 apiOnly 为true，则只返回接口形式的子频道
     *
     * @param apiOnly 是否只要接口形式的汇总频道
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean apiOnly) {
        List<ChannelBean> result;

        int length = mChildChannels.size();
        result = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            // Every child gets a new final weight here, including children that apiOnly later
            // filters out.
            ChannelBean appChannelStaticWeightBean = mChildChannels.get(i);
            int count = appChannelStaticWeightBean.getReqCount();
            double wi = appChannelStaticWeightBean.getWeight();// 外界传进来的权重
            // The coefficient is read as a percentage: 100 keeps the weight constant, below 100
            // decays it, and above 100 grows it with each request.
            float ai = appChannelStaticWeightBean.getWeightCoefficient() / 100.0F;// 外界传进来的权重系数
            // finalWeight = weight × (coefficient/100)^count. Example: weight 10, coefficient 50,
            // count 2 gives 10 × 0.25 = 2.5, so a child with weight 4, coefficient 100 and count 2
            // (final 4) ranks ahead of it. With count 0, Math.pow returns 1, so the raw weight is
            // used.
            double finalWeight = wi * Math.pow(ai, count);

            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + appChannelStaticWeightBean + ", count:" + count + ", value:" + finalWeight);

            appChannelStaticWeightBean.setFinalWeight(finalWeight);

            if (apiOnly) {
                if (appChannelStaticWeightBean.isAccessTypeApi()) {
                    result.add(appChannelStaticWeightBean);
                }
            } else {
                result.add(appChannelStaticWeightBean);
            }
        }

        // 频道权重值越大，排在越前
        if (result.size() > 1) {
            // Orders the list by descending final weight so the child with the largest value is
            // requested first.
            Collections.sort(result, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    if (o1.getFinalWeight() > o2.getFinalWeight()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }


        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + result);

        return result;
    }

}
