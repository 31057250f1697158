/*
 * Holds the settings of one feed channel (ids, ad placement ids, video title layout, topic flags)
 * and an ordered list of child ChannelBean data sources. Most type checks ask the first child and
 * return false when no child has been added; the Baidu and TT novel checks also return false for
 * native content. getNextDataSourceByWeight gives each child a weight that decays with its request
 * count and returns the children highest first. recordChildChannelCount raises the count of a
 * chosen child, so calling it after each request lowers that child's rank on the next call.
 * getNextTTContentId walks mTTContentIds round-robin with mLastEntryIndex as its cursor.
 */
package tibl.f.f.f.f.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.f.f.f.f.infostream.LocationManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuChannel;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * 频道
 *
 */
public class MultiChannel implements Serializable {

    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;//infostream接口.
    public static final int ACCESS_TYPE_SDK = 1;//sdk.

    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    private int mDirectPlay;
    private String mChannelId = "";
    private String mChannelName = "";
    /**
     * Stays "default" until setPositionId is called.
     */
    private String mPositionId = "default";
    /**
     * Starts at -1 until setSort is called.
     */
    private int mSort = -1;
    private String mInterstitialAdId;//插屏广告id
    private List<Integer> mListAdPositionIds;
    private String mListAdId;//列表广告id

    /** 视频详情页LoadMore广告 */
    private String mVideoBottomAdId;
    /**
     * Takes the values 1 to 4, matching the VIDEO_TITLE_* constants; callers can check a value
     * with isValidVideoLayoutStyle before setting it.
     */
    private int mVideoLayoutStyle = 1; // 1.title在外面且自适应 2.title在外面且和屏幕一样宽 3.title在里面且自适应 4.title在里面且和屏幕一样宽

    /**
     * Kept in insertion order; index 0 decides the type checks and is what getFirstChannel
     * returns.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();
    private boolean mIsNativeContent;

    private boolean mIsAutoPlayVideo; // 视频列表是否自动播放

    private boolean baiduMixed = false;
    private String baiduMixedWeight;
    private int baiduMixedDefRate;

    /**
     * Cursor for getNextTTContentId; it only grows and is taken modulo the list size, so replacing
     * the list does not reset it.
     */
    private int mLastEntryIndex = 0;//当前使用的头条id索引

    private List<Long> mTTContentIds = null;

    public MultiChannel(){
    }

    private boolean topicEnable;
    private boolean topicAggEnable;

    public boolean isTopicEnable() {
        return topicEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isBDChannel() {
        // A native content channel never reports as a Baidu channel, and an empty child list must
        // be caught before get(0) would throw.
        if (mIsNativeContent || mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isBDChannel();
    }

    public boolean isBdCpuNovelChannel() {
        if (mIsNativeContent || mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuNovelChannel();
    }

    public boolean isBdCpuH5Channel() {
        if (mIsNativeContent || mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuH5Channel();
    }

    public boolean isBdCpuVideoChannel() {
        if (mIsNativeContent || mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isBdCpuVideoChannel();
    }

    private List<Integer> mJjApiNewsIndex;

    /**
     * Looks at every child, not only the first, and returns true as soon as one uses API access.
     */
    public boolean hasJiApiChannel() {
        for (int i = 0; i < mChildChannels.size(); i++) {
            if (mChildChannels.get(i).isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the isBD checks, this gives false when no child has been added.
     */
    public boolean isLocalChannel() {
        // Guards getFirstChannel, which would throw on an empty list.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if (bean.isBdCpuNativeChannel()) {
            // The child's sdk channel id string is parsed to an int with 0 passed as the default,
            // then compared to the local CPU channel value.
            int sdkChannelType = CommonUtils.parseInt(bean.getSdkChannelId(), 0);
            return sdkChannelType == CpuChannel.CHANNEL_LOCAL.getValue();
        }
        return false;
    }

    public boolean isHotWordChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if (bean.isBdCpuNativeChannel()) {
            // Same parse as isLocalChannel, compared to the hot word channel value instead.
            int sdkChannelType = CommonUtils.parseInt(bean.getSdkChannelId(), 0);
            return sdkChannelType == CpuChannel.CHANNEL_HOT.getValue();
        }
        return false;
    }

    @Nullable
    public String getCity() {
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            // Falls back to the literal "本地" when the location manager has no city name; non-local
            // channels get null.
            return TextUtils.isEmpty(city) ? "本地" : city;
        }
        return null;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        mIsAutoPlayVideo = autoPlayVideo;
    }

    public boolean isBaiduMixed() {
        // Both the channel's own flag and the global config switch must be on.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public void setBaiduMixed(boolean baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public void setBaiduMixedWeight(String baiduMixedWeight) {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate) {
        this.baiduMixedDefRate = baiduMixedDefRate;
    }

    public boolean isTTNewsContentChannel() {
        // Unlike the Baidu checks, the TT news, small video and drama checks ignore
        // mIsNativeContent.
        if (mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isTTNewsContentChannel();
    }

    public boolean isTTSmallVideoChannel() {
        if (mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isTTSmallVideoChannel();
    }

    public boolean isTTDramaChannel() {
        if (mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isTTDramaChannel();
    }

    public boolean isTTNovelChannel() {
        if (mIsNativeContent || mChildChannels.size() == 0) {
            return false;
        }
        return mChildChannels.get(0).isTTNovelChannel();
    }

    public List<Long> getTTContentIds() {
        return mTTContentIds;
    }

    public void setTTContentIds(List<Long> ttContentIds) {
        mTTContentIds = ttContentIds;
    }

    public long getNextTTContentId() {
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            // Example: with 3 ids and the cursor at 4, index is 4 % 3 = 1 and the cursor becomes
            // 5, so ids are handed out 0, 1, 2, 0, 1 and so on. An empty list gives 0 and leaves
            // the cursor alone.
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(index);
        }
        return 0;
    }

    public boolean isDirPlayChannel() {
        // Only the value 1 counts; the default 0 and any other value mean no direct play.
        return (mDirectPlay == 1);
    }

    public String getId() {
        return mChannelId;
    }

    public void setId(String id) {
        mChannelId = id;
    }

    public String getName() {
        return mChannelName;
    }

    public void setName(String name) {
        mChannelName = name;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public void setPositionId(String position_id) {
        mPositionId = position_id;
    }

    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        mJjApiNewsIndex = jjApiNewsIndex;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return mListAdPositionIds;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        mListAdPositionIds = listADPositionIds;
    }

    @Nullable
    public String getListADPlaceId() {
        return mListAdId;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        mListAdId = listADPlaceId;
    }

    public String getPageTitle() {
        // Unlike getCity, there is no "本地" fallback here: without a city name the channel name is
        // used.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(city)) {
               return city;
            }
        }
        return mChannelName;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADplaceId) {
        mInterstitialAdId = interstitialADplaceId;
    }

    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public void setVideoBottomAdId(String videoBottomAdId) {
        mVideoBottomAdId = videoBottomAdId;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    /***
     * 设置标题的展示位置
     * @param videoLayoutStyle 1.title在外面且自适应 2.title在外面且和屏幕一样宽 3.title在里面且自适应 4.title在里面且和屏幕一样宽
     */
    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    public void setDirectPlay(int directPlay) {
        this.mDirectPlay = directPlay;
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }

    public ChannelBean getFirstChannel() {
        // Throws IndexOutOfBoundsException when no child has been added, so callers check
        // getChannelSize first, as isLocalChannel does.
        return mChildChannels.get(0);
    }

    public void addChannel(ChannelBean channel) {
        mChildChannels.add(channel);
    }

    public int getChannelSize() {
        return mChildChannels.size();
    }

    public static boolean isValidVideoLayoutStyle(int style) {
        // Accepts exactly the four VIDEO_TITLE_* values.
        return (style == 1 || style == 2 || style == 3 || style == 4);
    }

    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

        /**
         * 基于权重机制的下一个dataSource.
         *
         * 每次请求数据源时，请求次数加1记为reqCount，weightCoefficient记为M，
         * 每个数据源最终的权重为：finalWeight    = weight * ( M / 100) ^ reqCount
         * 结果按最终权重从大到小排序.
         */
        public List<ChannelBean> getNextDataSourceByWeight(final boolean onlyApi) {
        final int size = mChildChannels.size();
        final List<ChannelBean> list = new ArrayList<>();
        for (int i = 0;  i < size; i++) {
            ChannelBean bean = mChildChannels.get(i);
            int count = bean.getReqCount();

            //计算最终权重.
            int weight = bean.getWeight();
            int p = bean.getWeightCoefficient();
            // p / 100f is float division, so a coefficient of 90 gives 0.9, not 0. Example: weight
            // 100, coefficient 50, count 2 gives 100 * 0.5^2 = 25. A coefficient of 100 keeps the
            // weight fixed, and one above 100 makes it grow with each request.
            double n = weight * Math.pow(p / 100f, count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + bean + ", count:" + count + ", value:" + n);
            // The final weight is stored on every child, including those that onlyApi leaves out
            // of the result.
            bean.setFinalWeight(n);

            if (onlyApi) {
                if (bean.isAccessTypeApi()) {
                    list.add(bean);
                }
            } else {
                list.add(bean);
            }
        }

        // A list of zero or one element is returned as built.
        if (list.size() > 1) {
            // Orders the children by final weight, largest first.
            Collections.sort(list, new Comparator<ChannelBean>() {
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
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + list  );
        return list;
    }

    public void recordChildChannelCount(Context context, ChannelBean bean) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + bean);

        int count = bean.getReqCount();
        // This increment is what lowers the child's final weight on the next
        // getNextDataSourceByWeight call.
        bean.setReqCount(count + 1);
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { id=" + mChannelId + " name=" + mChannelName + " sort=" + mSort + " positionId="
                + mPositionId + " listADPositionIds=" + mListAdPositionIds + " listADPlaceId=" + mListAdId
                + " interstitialADPlaceId=" + mInterstitialAdId + " directPlay=" + mDirectPlay + " mChildChannels=" + mChildChannels + " } ";
    }

}
