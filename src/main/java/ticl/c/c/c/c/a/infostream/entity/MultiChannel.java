/*
 * Holds one feed channel's settings (ids, name, sort, ad placements, video layout and feature
 * flags) plus an ordered list of child data sources. The first child decides what kind of channel
 * this is: the is...Channel checks delegate to it, and several of them also answer false for
 * native content channels. getNextDataSourceByWeight ranks the children by a weight that decays
 * with each request that recordChildChannelCount counts, so recording a request changes the next
 * ranking. getNextTTContentId steps through the TT content ids in turn, using a cursor kept in
 * this object, so each call changes its state.
 */
package ticl.c.c.c.c.a.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ticl.c.c.c.c.a.infostream.LocationManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * 多渠道接口实体类
 */
public class MultiChannel implements Serializable {

    /**
     * Log tag for every DebugLogUtil call in this class; its text differs from the class name, so
     * search the logs by this string.
     */
    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;//访问类型为api
    public static final int ACCESS_TYPE_SDK = 1;//访问类型为sdk

    /**
     * The four video layout styles combine the title position (outside or inside the video) with
     * the title width (wrap content or full screen); isValidVideoLayoutStyle accepts exactly these
     * values, 1 to 4.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    private String mChannelId = "";//渠道id
    private String mChannelName = "";//渠道名称
    /**
     * Defaults to the literal "default" rather than an empty string, so an unset position id is
     * never empty.
     */
    private String mPositionId = "default";//渠道的广告id
    /**
     * Stays -1 until setSort is called; isSameChannel compares it together with the id and name.
     */
    private int mSort = -1;//排序
    private String mInterstitialAdId;//插屏广告位ID
    private String mListAdId;//列表广告位ID
    private boolean mIsAutoPlayVideo;//是否自动播放
    private List<Integer> mListAdPositionIds;//列表广告位置
    private int mDirectPlay;//是否直接播放情况 0:否 1:是
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT; //视频排版格式 1:视频外部，标题包裹内容; 2:视频外部，标题填充屏幕;3:视频内部，标题包裹内容;4:视频内部，标题填充屏幕
    private boolean mIsNativeContent;//是否是native类型
    /**
     * Cursor into mTTContentIds, advanced by getNextTTContentId; setTTContentIds does not reset
     * it.
     */
    private int mLastEntryIndex = 0;
    private String mVideoBottomAdId;//视频底广
    private List<Long> mTTContentIds = null;

    private boolean baiduMixed = false;//是否支持图文视频混排 默认为false
    private int baiduMixedDefRate;//图文混排第一个为视频的概率
    private String baiduMixedWeight;//第一个为视频时 后面图文的权重
    private boolean topicEnable;//是否使用热点词
    private boolean topicAggEnable;//是否使用问问

    private List<Integer> mJjApiNewsIndex;//后台聚聚渠道

    /**
     * Order matters: only the first child decides the channel type in the is...Channel checks,
     * while weighting and hasJiApiChannel look at every child.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<ChannelBean>();//多渠道列表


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
     * 获取城市名字，仅本地频道有效
     */
    @Nullable
    public String getCity() {
        // Only local channels get a city; an empty city name from LocationManager becomes "本地", so
        // a local channel never returns null here, while any other channel always does.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (TextUtils.isEmpty(city)) {
                city = "本地";
            }
            return city;
        } else {
            return null;
        }
    }

    /**
     * 获取第一个渠道数据
     */
    public ChannelBean getFirstChannel() {
        // Throws if no child was added; isHotWordChannel and isLocalChannel check the size first.
        return mChildChannels.get(0);
    }


    /**
     * 渠道Id
     */
    public String getId() {
        return mChannelId;
    }

    /**
     * 插屏广告id
     */
    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    /**
     * 后台聚聚渠道
     */
    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

    /**
     * 列表广告id
     */
    @Nullable
    public String getListADPlaceId() {
        return mListAdId;
    }

    /**
     * 广告位置id
     */
    @Nullable
    public List<Integer> getListADPositionIds() {
        return mListAdPositionIds;
    }

    /**
     * 渠道名字
     */
    public String getName() {
        return mChannelName;
    }

    /**
     * Ranks all children, API or not; see the overload below for the ranking rule.
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId() {
        long nextTTContentId = 0;
        // Returns the ids in turn and wraps at the end of the list. With ids [a, b, c] and the
        // cursor at 4, index 4 % 3 = 1 returns b and the cursor moves to 5. When
        // CommonUtils.isEmpty reports the list empty, it returns 0 and leaves the cursor where it
        // is.
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex ++;
            nextTTContentId = mTTContentIds.get(index);
        }
        return nextTTContentId;
    }

    /**
     * 页面标题，本地频道使用城市名字
     */
    public String getPageTitle() {
        // Unlike getCity, an empty city name falls back to the channel name rather than to a fixed
        // word.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(city)) {
                return city;
            }
        }
        return mChannelName;
    }

    /**
     * 渠道广告位置id
     */
    public String getPositionId() {
        return mPositionId;
    }

    /**
     * 获取排序
     */
    public int getSort() {
        return mSort;
    }

    public List<Long> getTTContentIds() {
        return mTTContentIds;
    }

    /**
     * 视频底广
     */
    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    /**
     * 渠道中是否包含后台渠道
     */
    public boolean hasJiApiChannel() {
        // Returns true at the first child with API access type; an empty child list gives false.
        int size = mChildChannels.size();
        for (int i = 0; i < size; i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if (channelBean.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 视频自动播放
     */
    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    /**
     * 当前渠道是否属于百度渠道
     */
    public boolean isBDChannel() {
        boolean flag = false;
        // Native content channels never count as Baidu, whatever the first child is;
        // isBdCpuH5Channel, isBdCpuNovelChannel, isBdCpuVideoChannel and isTTNovelChannel use the
        // same guard.
        if (!mIsNativeContent && getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            flag = channelBean.isBDChannel();
        }
        return flag;
    }

    /**
     * 渠道是否打开百度图文视频混排
     */
    public boolean isBaiduMixed() {
        boolean flag = false;
        // Both the channel's own flag and the global PrireRaStream config must allow mixing; if
        // either is false, the result is false.
        flag = baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
        return flag;
    }

    /**
     * 是否为百度H5内容渠道
     */
    public boolean isBdCpuH5Channel() {
        boolean flag = false;
        if (!mIsNativeContent && getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            flag = channelBean.isBdCpuH5Channel();
        }
        return flag;
    }

    /**
     * 是否为百度小说渠道
     */
    public boolean isBdCpuNovelChannel() {
        boolean flag = false;
        if (!mIsNativeContent && getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            flag = channelBean.isBdCpuNovelChannel();
        }
        return flag;
    }

    /**
     * 是否为百度视频渠道
     */
    public boolean isBdCpuVideoChannel() {
        boolean flag = false;
        if (!mIsNativeContent && getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            flag = channelBean.isBdCpuVideoChannel();
        }
        return flag;
    }

    /**
     * 当前渠道是否直接播放
     */
    public boolean isDirPlayChannel() {
        // Only the value 1 means direct play; 0 and every other number read as false.
        boolean result = mDirectPlay == 1 ? true : false;
        return result;
    }

    /**
     * 是否是热点词的百度渠道
     */
    public boolean isHotWordChannel() {
        boolean flag = false;
        // The size is checked before getFirstChannel, which would throw on an empty list. The
        // first child must be a Baidu CPU native channel whose sdk channel id, parsed with 0
        // passed as the fallback value, equals the hot channel value.
        ChannelBean channelBean = getChannelSize() > 0 ? getFirstChannel() : null;
        if (channelBean != null && channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 是否是本地频道
     */
    public boolean isLocalChannel() {
        boolean flag = false;
        // Same test as isHotWordChannel but against the local channel value; getCity and
        // getPageTitle rely on it.
        ChannelBean channelBean = getChannelSize() > 0 ? getFirstChannel() : null;
        if (channelBean != null && channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 当前渠道是否是native类型的内容
     */
    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * 判断主渠道是否一致
     */
    public boolean isSameChannel(MultiChannel channel) {
        boolean flag = false;
        // Two channels match when id, name and sort are all equal; every other field, children
        // included, is ignored. The argument must not be null.
        if (mChannelId.equals(channel.getId()) && mChannelName.equals(channel.getName()) && mSort == channel.getSort()) {
            flag = true;
        }
        return flag;
    }

    public boolean isTTDramaChannel() {
        // Unlike the Baidu checks, the TT drama, news content and small video checks do not
        // exclude native content channels.
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return channelBean.isTTDramaChannel();
        } else {
            return false;
        }
    }

    /**
     * 是否为头条新闻渠道
     */
    public boolean isTTNewsContentChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return channelBean.isTTNewsContentChannel();
        } else {
            return false;
        }
    }

    /**
     * 是否为头条小说渠道
     */
    public boolean isTTNovelChannel() {
        boolean flag = false;
        if (!mIsNativeContent && getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            flag = channelBean.isTTNovelChannel();
        }
        return flag;
    }

    /**
     * 是否为头条小视频渠道
     */
    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return channelBean.isTTSmallVideoChannel();
        } else {
            return false;
        }
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    /**
     * 记录子渠道请求次数
     */
    public void recordChildChannelCount(Context context, ChannelBean info) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + info);
        // Adds one to the child's request count. When the child's coefficient is below 100, this
        // lowers its rank on the next getNextDataSourceByWeight call.
        int count = info.getReqCount();
        count++;
        info.setReqCount(count);
    }

    public void setAutoPlayVideo(boolean isAutoPlayVideo) {
        mIsAutoPlayVideo = isAutoPlayVideo;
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

    public void setInterstitialADPlaceId(@Nullable String adId) {
        mInterstitialAdId = adId;
    }

    public void setJjApiNewsIndex(List<Integer> newsIndexList) {
        mJjApiNewsIndex = newsIndexList;
    }

    public void setListADPlaceId(@Nullable String adId) {
        mListAdId = adId;
    }

    /**
     * 设置广告位置id
     */
    public void setListADPositionIds(@Nullable List<Integer> ids) {
        mListAdPositionIds = ids;
    }

    public void setName(String name) {
        mChannelName = name;
    }

    public void setNativeContent(boolean isNativeContent) {
        mIsNativeContent = isNativeContent;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public void setTTContentIds(List<Long> TTContentIdList) {
        mTTContentIds = TTContentIdList;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }


    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    /**
     * 视频底广
     */
    public void setVideoBottomAdId(String adId) {
        mVideoBottomAdId = adId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        mVideoLayoutStyle = videoLayoutStyle;
    }


    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { id=" + mChannelId +
                " name=" + mChannelName +
                " sort=" + mSort +
                " positionId=" + mPositionId +
                " listADPositionIds=" + mListAdPositionIds +
                " listADPlaceId=" + mListAdId +
                " interstitialADPlaceId=" + mInterstitialAdId +
                " directPlay=" + mDirectPlay +
                " mChildChannels=" + mChildChannels + " } ";
    }

    /**
     * 是否是有效的视频排版风格
     */
    public static boolean isValidVideoLayoutStyle(int videoLayoutStyle) {
        // setVideoLayoutStyle stores any value it is given; this is the check for the four defined
        // styles.
        return videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
    }

    /**
     * 根据渠道权重排序 权重从大到小，可只保留后台api渠道
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean isJiJujuApi) {
        int size = mChildChannels.size();
        ChannelBean channelBean = null;
        List<ChannelBean> list = new ArrayList<ChannelBean>();
        for (int i = 0; i < size; i++) {
            channelBean = mChildChannels.get(i);
            int count = channelBean.getReqCount();
            // Final weight = weight × (coefficient / 100)^requestCount. Example: weight 100,
            // coefficient 50 and 2 requests give 100 × 0.5² = 25, while a coefficient of 100 keeps
            // the weight at 100 however many requests there are. The float cast makes the division
            // fractional, so 50 / 100 gives 0.5 and not 0.
            double value = channelBean.getWeight() * Math.pow(((float) channelBean.getWeightCoefficient() / 100), count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + channelBean + ", count:" + count + ", value:" + value);
            // Stored on every child, including the ones the API filter leaves out, so each child's
            // final weight reflects this latest call.
            channelBean.setFinalWeight(value);
            // With isJiJujuApi true, only API access children are returned; otherwise all of them
            // are, in the same descending order.
            if (isJiJujuApi) {
                if (channelBean.isAccessTypeApi()) {
                    list.add(channelBean);
                }
            } else {
                list.add(channelBean);
            }
        }
        //排序
        if (list.size() > 1) {
            // Sorts by final weight, largest first: returning -1 when lhs is heavier puts lhs
            // ahead of rhs.
            Collections.sort(list, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean lhs, ChannelBean rhs) {
                    int result = -1;
                    if (lhs.getFinalWeight() > rhs.getFinalWeight()) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                    return result;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + list);
        return list;
    }

}
