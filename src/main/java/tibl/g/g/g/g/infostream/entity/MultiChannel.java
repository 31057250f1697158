/*
 * Holds one feed channel's settings (id, name, sort order, ad slot ids, video layout and display
 * flags) plus an ordered list of child ChannelBean data sources. Most type checks (local, hot
 * word, Baidu CPU, TT) look only at the first child, so the order of addChannel calls decides
 * their answers. getNextDataSourceByWeight ranks children by a weight that shrinks with each
 * recorded request, and recordChildChannelCount adds to that request count, so calling them in
 * turn moves requests away from recently used sources. getNextTTContentId cycles through a list of
 * content ids using a counter kept on the instance.
 */
package tibl.g.g.g.g.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.LocationManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuChannel;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

/**
 * 多维度信息流Channel对象
 */
public class MultiChannel implements Serializable {

    public static final String TAG = "InfoStreamChannelBean";

    /**
     * Video layout style values, 1 to 4; isValidVideoLayoutStyle accepts exactly these four, and
     * mVideoLayoutStyle starts at the external wrap-content value 1.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;

    /**
     * Id and name start as empty strings rather than null, so isSameChannel can call equals on
     * them; setId and setName store whatever they are given, including null.
     */
    private String mChannelId = "";
    private String mChannelName = "";
    private String mPositionId = "default";
    /**
     * Stays -1 until setSort is called; it is one of the three values isSameChannel compares.
     */
    private int mSort = -1;
    // channelId访问的类型, SDK, API
    // 从接口获取的信息流
    public static final int ACCESS_TYPE_API = 0;
    // 从SDK获取的信息流
    public static final int ACCESS_TYPE_SDK = 1;

    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
    /**
     * Null until setTTContentIds is called; getNextTTContentId hands these ids out in turn, with
     * mLastEntryIndex as its running counter.
     */
    private List<Long> mTTContentIds = null;
    private int mLastEntryIndex = 0;

    /**
     * Child sources in insertion order; the list is created here, has no setter and so is never
     * null, and its first entry drives every first-child type check.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();
    //是否是自渲染
    private boolean mIsNativeContent;
    private boolean mIsAutoPlayVideo;
    // 插屏广告位id
    @Nullable
    private String mInterstitialAdId;
    // 原生广告位置
    @Nullable
    private List<Integer> mListAdPositionIds;
    // 信息流列表广告位id
    @Nullable
    private String mListAdId;
    // 视频页底部广告位ID
    @Nullable
    private String mVideoBottomAdId;
    /**
     * Only the value 1 marks a direct-play channel; any other value, including the default 0, does
     * not.
     */
    private int mDirectPlay;

    private boolean topicEnable;
    private boolean topicAggEnable;

    private List<Integer> mJjApiNewsIndex;

    private String baiduMixedWeight;
    private int baiduMixedDefRate;
    private boolean baiduMixed;

    /**
     * Appends with no duplicate or null check; the first call sets the child that getFirstChannel
     * and the type checks use.
     */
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

    /**
     * Returns null for any channel that is not local; for a local channel it asks LocationManager
     * for the city and falls back to the fixed text 本地 when the name is empty, so a local channel
     * never yields null here.
     */
    @Nullable
    public String getCity() {
        // 本地频道
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (TextUtils.isEmpty(city)) {
                city = "本地";
            }
            return city;
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no children, which is why the type checks
     * test getChannelSize first.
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
     * @param apiOnly
     * @return 按照权重计算之后的渠道, 按最终权重从高到低排序
     * */
    public List<ChannelBean> getNextDataSourceByWeight(boolean apiOnly) {
        // Every child gets its final weight recomputed and stored, even those apiOnly filters out;
        // the result is a new list, and mChildChannels keeps its original order.
        int len = mChildChannels.size();
        List<ChannelBean> listCopy = new ArrayList<>();
        for (int i = 0; i < len; i ++) {
            ChannelBean channelBean = mChildChannels.get(i);
            int count = channelBean.getReqCount();
            float coefficient = channelBean.getWeightCoefficient();
            int weight = channelBean.getWeight();
            // Final weight is weight × (coefficient/100)^count, so each recorded request scales it
            // again by the coefficient percentage: weight 100, coefficient 80, count 2 gives 100 ×
            // 0.8 × 0.8 = 64, while count 0 leaves the raw 100.
            double value = weight * Math.pow(coefficient/100, count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + channelBean + ", count:" + count + ", value:" + value);
            channelBean.setFinalWeight(value);
            // With apiOnly set, only API-access children go into the result.
            if (apiOnly) {
                if (channelBean.isAccessTypeApi()) {
                    listCopy.add(channelBean);
                }
            } else {
                listCopy.add(channelBean);
            }
        }
        // Sorts by final weight, highest first; a list with zero or one entry is returned as
        // built.
        if (listCopy.size() > 1) {
            Collections.sort(listCopy, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    if (o1.getFinalWeight() > o2.getFinalWeight()) {
                        return -1;
                    }
                    return 1;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + listCopy);
        return listCopy;
    }

    /**
     * Same ranking over all children, with no API-only filter.
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId() {
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            // Round-robin over the ids: with three ids and the counter at 4, index is 4 % 3 = 1
            // and the counter moves to 5, so the next call reads index 2.
            int index = mLastEntryIndex % mTTContentIds.size();
            ++ mLastEntryIndex;
            long nextTTContentId = mTTContentIds.get(index);
            return nextTTContentId;
        }
        // Returns 0 when CommonUtils.isEmpty reports no ids, leaving the counter unchanged.
        return 0;
    }

    /**
     * Unlike getCity, a local channel with an empty city name falls back to the channel name
     * instead of 本地.
     */
    public String getPageTitle() {
        // 本地频道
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

    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    /**
     * Lets callers check a value before passing it to setVideoLayoutStyle, which stores any int as
     * given.
     */
    public static boolean isValidVideoLayoutStyle(int type) {
        return (type == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT) ||
                (type == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN) ||
                (type == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT) ||
                (type == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN);
    }

    /**
     * True as soon as any child, not only the first, uses API access; false when there are no
     * children.
     */
    public boolean hasJiApiChannel() {
        for (int i = 0; i < mChildChannels.size(); i ++) {
            if (mChildChannels.get(i).isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    /**
     * The Baidu checks answer false for native-content (self-rendered) channels and for channels
     * with no children; otherwise they return the first child's answer.
     */
    public boolean isBDChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isBDChannel();
        }
        return false;
    }

    /**
     * Needs both this channel's own flag and global support for mixed image, text and video in the
     * PrireRaStream config.
     */
    public boolean isBaiduMixed(){
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isBdCpuH5Channel();
        }
        return false;
    }

    public boolean isBdCpuNovelChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isBdCpuNovelChannel();
        }
        return false;
    }

    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isBdCpuVideoChannel();
        }
        return false;
    }

    public boolean isDirPlayChannel() {
        return mDirectPlay == 1 ;
    }

    /**
     * Matches when the first child is a Baidu CPU native channel whose SDK channel id, parsed as
     * an int with 0 on failure, equals the hot channel value; isLocalChannel does the same against
     * the local channel value.
     */
    public boolean isHotWordChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channel = getFirstChannel();
        if (channel.isBdCpuNativeChannel() &&
                CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue()) {
            return true;
        }
        return false;
    }

    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channel = getFirstChannel();
        if (channel.isBdCpuNativeChannel() &&
                CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue()) {
            return true;
        }
        return false;
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    //判断是否是同一个channel
    public boolean isSameChannel(MultiChannel channel) {
        // Same channel means id, name and sort all match; the argument must not be null, and a
        // null id or name on this object fails at equals.
        if (mChannelId.equals(channel.getId()) && mChannelName.equals(channel.getName()) &&
                mSort == channel.getSort()) {
            return true;
        }
        return false;
    }

    /**
     * The TT drama, news and small-video checks only need a first child, while the TT novel check
     * also rules out native-content channels.
     */
    public boolean isTTDramaChannel() {
        if (getChannelSize() > 0) {
            return getFirstChannel().isTTDramaChannel();
        }
        return false;
    }

    /*
    * 是否为今日头条频道 根据子频道判断*/
    public boolean isTTNewsContentChannel() {
        if (getChannelSize() > 0) {
            return getFirstChannel().isTTNewsContentChannel();
        }
        return false;
    }

    public boolean isTTNovelChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isTTNovelChannel();
        }
        return false;
    }

    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() > 0) {
            return getFirstChannel().isTTSmallVideoChannel();
        }
        return false;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    /**
     * Adds one to the child's request count, which lowers its final weight on the next ranking
     * whenever its coefficient is below 100.
     */
    public void recordChildChannelCount(Context context, ChannelBean channelBean) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + channelBean);
        channelBean.setReqCount(channelBean.getReqCount() + 1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        this.mIsAutoPlayVideo = autoPlayVideo;
    }

    public void setBaiduMixed(boolean baiduMixed){
        this.baiduMixed = baiduMixed;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate) {
        this.baiduMixedDefRate = baiduMixedDefRate;
    }

    public void setBaiduMixedWeight(String baiduMixedWeight) {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public void setDirectPlay(int mDirectPlay) {
        this.mDirectPlay = mDirectPlay;
    }

    public void setId(String channelId) {
        this.mChannelId = channelId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialAdId) {
        this.mInterstitialAdId = interstitialAdId;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        mJjApiNewsIndex = jjApiNewsIndex;
    }

    public void setListADPlaceId(@Nullable String listAdId) {
        this.mListAdId = listAdId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listAdPositionIds) {
        this.mListAdPositionIds = listAdPositionIds;
    }

    public void setName(String channelName) {
        this.mChannelName = channelName;
    }

    public void setNativeContent(boolean nativeContent) {
        this.mIsNativeContent = nativeContent;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }

    public void setTTContentIds(List<Long> ttContentIds) {
        mTTContentIds = ttContentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public void setVideoBottomAdId(String videoBottomAdId) {
        mVideoBottomAdId = videoBottomAdId;
    }

    /**
     * No range check here; use isValidVideoLayoutStyle when the value comes from outside.
     */
    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    /**
     * Prints the identifying and ad fields and the children; video style, TT ids, topic flags and
     * Baidu mixed settings are left out.
     */
    @Override
    public String toString() {
        //@formatter:off
        StringBuilder sb = new StringBuilder();
        sb.append(MultiChannel.class.getSimpleName());
        sb.append(" { ");
        sb.append("id=").append(mChannelId);
        sb.append(" name=").append(mChannelName);
        sb.append(" sort=").append(mSort);
        sb.append(" positionId=").append(mPositionId);
        sb.append(" listADPositionIds=").append(mListAdPositionIds);
        sb.append(" listADPlaceId=").append(mListAdId);
        sb.append(" interstitialADPlaceId=").append(mInterstitialAdId);
        sb.append(" directPlay=").append(mDirectPlay);
        sb.append(" mChildChannels=").append(mChildChannels);
        sb.append(" } ");
        //@formatter:on
        return sb.toString();
    }
}
