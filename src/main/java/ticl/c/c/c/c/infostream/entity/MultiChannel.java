/*
 * Holds one feed channel's configuration: identity, ad slot IDs, video layout and display flags,
 * plus an ordered list of child data-source channels. The type checks delegate to the first child,
 * and several of them return false when the channel is marked native content.
 * getNextDataSourceByWeight ranks the children by a weight that decays with each request, and
 * recordChildChannelCount raises that request count, so calling the two in turn shifts traffic
 * away from sources already used. getNextTTContentId cycles through a content ID list with a
 * counter kept on the instance.
 */
package ticl.c.c.c.c.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ticl.c.c.c.c.infostream.LocationManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * 支持一组ID，通过权重请求数据
 */
public class MultiChannel implements Serializable
{
    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;// 接口
    public static final int ACCESS_TYPE_SDK = 1;// SDK
    /**
     * The four video layout codes run from 1 to 4; isValidVideoLayoutStyle accepts exactly these
     * values, and mVideoLayoutStyle starts at 1.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;//标题宽度自适应整体，标题外置
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;//标题宽度占满整体，标题外置
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;//标题宽度自适应整体，标题内置
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;//标题宽度占满整体，标题内置

    private String mChannelId;
    private String mChannelName;
    private String mPositionId;
    private int mSort;
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;

    /**
     * Never null after construction, so getChannelSize and the first-child checks call it
     * directly; order matters because the first entry decides the channel's type.
     */
    private List<ChannelBean> mChildChannels;// 多个子频道配置，通过权重获取
    /**
     * Grows by one on each getNextTTContentId call and is taken modulo the list size, so it keeps
     * rotating even if the list is replaced.
     */
    private int mLastEntryIndex = 0;// 上次取用的内容ID索引
    /**
     * Null until setTTContentIds is called; getNextTTContentId returns 0 while CommonUtils.isEmpty
     * reports it empty.
     */
    private List<Long> mTTContentIds = null;
    /**
     * When true, isBDChannel, the three isBdCpu checks and isTTNovelChannel return false whatever
     * the first child says; the other TT checks ignore this flag.
     */
    private boolean mIsNativeContent;// 本地化内容
    private List<Integer> mListAdPositionIds;// 沉浸详情页广告位id
    private String mListAdId;// 沉浸详情页广告位
    private String mInterstitialAdId;// 沉浸详情页插屏广告位
    private String mVideoBottomAdId;// 点播加载自动播放视频下方广告ID
    /**
     * Only the value 1 makes isDirPlayChannel true; every other number counts as no.
     */
    private int mDirectPlay;// 是否用户点击一次就直接播放 1是  0否
    private boolean mIsAutoPlayVideo;// 点播所列表是否自动播放

    //是否图文视频混排
    private boolean baiduMixed = false;

    //多图的默认显示档位
    private int baiduMixedDefRate;

    //多图的概率权重
    private String baiduMixedWeight;

    private List<Integer> mJjApiNewsIndex;// 记录穿插api数据的显示位置
    private boolean topicEnable;// 是否显示热点话题
    private boolean topicAggEnable;// 是否插入热点聚合

    /**
     * Sets defaults: empty ID and name, position ID "default", sort -1, layout style 1 and an
     * empty child list, so a fresh instance has no null ID, name or child list.
     */
    public MultiChannel()
    {
        mChannelId = "";
        mChannelName = "";
        mPositionId = "default";
        mSort = -1;
        mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
        mLastEntryIndex = 0;
        mTTContentIds = null;
        mChildChannels = new ArrayList<>();

        baiduMixed = false;
    }

    /**
     * Appends at the end; the first child added is the one every first-child type check reads.
     */
    public void addChannel(ChannelBean bb)
    {
        mChildChannels.add(bb);
    }

    public int getBaiduMixedDefRate()
    {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight()
    {
        return baiduMixedWeight;
    }

    public int getChannelSize()
    {
        return mChildChannels.size();
    }

    /**
     * Only a local channel has a city: it returns the located city name, or the literal 本地 when
     * none is known; every other channel gets null.
     */
    @Nullable
    public String getCity()
    {
        if (isLocalChannel())
        {
            String cityName = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(cityName) ? "本地" : cityName;
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty child list; isHotWordChannel and isLocalChannel
     * check getChannelSize first.
     */
    public ChannelBean getFirstChannel()
    {
        return mChildChannels.get(0);
    }

    public String getId()
    {
        return mChannelId;
    }

    @Nullable
    public String getInterstitialADPlaceId()
    {
        return mInterstitialAdId;
    }

    public List<Integer> getJjApiNewsIndex()
    {
        return mJjApiNewsIndex;
    }

    @Nullable
    public String getListADPlaceId()
    {
        return mListAdId;
    }

    @Nullable
    public List<Integer> getListADPositionIds()
    {
        return mListAdPositionIds;
    }

    public String getName()
    {
        return mChannelName;
    }

    public List<ChannelBean> getNextDataSourceByWeight()
    {
        return getNextDataSourceByWeight(false);
    }

    /**
     * Round-robin over mTTContentIds: with three IDs, successive calls read indexes 0, 1, 2, 0 and
     * so on; with an empty list it returns 0 without advancing the counter.
     */
    public long getNextTTContentId()
    {
        if (!CommonUtils.isEmpty(mTTContentIds))
        {
            final int index = mLastEntryIndex % mTTContentIds.size();
            ++mLastEntryIndex;
            return mTTContentIds.get(index);
        }
        return 0L;
    }

    /**
     * Unlike getCity, this falls back to the channel name, not a fixed word, when a local channel
     * has no known city, and it returns the name for non-local channels.
     */
    public String getPageTitle()
    {
        String title = mChannelName;
        if (isLocalChannel())
        {
            String cityName = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(cityName))
            {
                title = cityName;
            }
        }
        return title;
    }

    public String getPositionId()
    {
        return mPositionId;
    }

    public int getSort()
    {
        return mSort;
    }

    public List<Long> getTTContentIds()
    {
        return mTTContentIds;
    }

    @Nullable
    public String getVideoBottomAdId()
    {
        return mVideoBottomAdId;
    }

    public int getVideoLayoutStyle()
    {
        return mVideoLayoutStyle;
    }

    /**
     * Returns true at the first child that reports API access; an empty child list gives false.
     */
    public boolean hasJiApiChannel()
    {
        for (int i = 0; i < mChildChannels.size(); i++)
        {
            final ChannelBean cb = mChildChannels.get(i);
            if (cb.isAccessTypeApi())
            {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo()
    {
        return mIsAutoPlayVideo;
    }

    public boolean isBDChannel()
    {
        if (!mIsNativeContent && (getChannelSize() > 0))
        {
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    /**
     * Needs both the channel's own baiduMixed flag and the global config's
     * isSupportImgTxtVideoMixed; the config is not read when the flag is false.
     */
    public boolean isBaiduMixed()
    {
        //道聚城,百度的频道参数
        if (!baiduMixed)
        {
            return false;
        }

        //商业化控制是否需要多图
        return PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel()
    {
        if (!mIsNativeContent && (getChannelSize() > 0))
        {
            return mChildChannels.get(0).isBdCpuH5Channel();
        }
        return false;
    }

    public boolean isBdCpuNovelChannel()
    {
        if (!mIsNativeContent && (getChannelSize() > 0))
        {
            return mChildChannels.get(0).isBdCpuNovelChannel();
        }
        return false;
    }

    public boolean isBdCpuVideoChannel()
    {
        if (!mIsNativeContent && (getChannelSize() > 0))
        {
            return mChildChannels.get(0).isBdCpuVideoChannel();
        }
        return false;
    }

    public boolean isDirPlayChannel()
    {
        return mDirectPlay == 1;
    }

    /**
     * Matches a first child that reports isBdCpuNativeChannel and whose SDK channel ID parses to
     * CpuChannel.CHANNEL_HOT's value; an unparsable ID becomes 0.
     */
    public boolean isHotWordChannel()
    {
        if (getChannelSize() == 0)
        {
            return false;
        }
        final ChannelBean cb = getFirstChannel();
        return cb.isBdCpuNativeChannel() && (CommonUtils.parseInt(cb.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue());
    }

    /**
     * Same test as isHotWordChannel, but against CHANNEL_LOCAL; getCity and getPageTitle depend on
     * it.
     */
    public boolean isLocalChannel()
    {
        if (getChannelSize() == 0)
        {
            return false;
        }
        final ChannelBean cb = getFirstChannel();
        return cb.isBdCpuNativeChannel() && (CommonUtils.parseInt(cb.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue());
    }

    public boolean isNativeContent()
    {
        return mIsNativeContent;
    }

    /**
     * Two channels count as the same when ID, name and sort all match; ad IDs, flags and children
     * are not compared. This instance's ID and name must be non-null, because equals is called on
     * them.
     */
    public boolean isSameChannel(MultiChannel bean)
    {
        return this.mChannelId.equals(bean.getId())
                && this.mChannelName.equals(bean.getName())
                && this.mSort == bean.getSort();
    }

    /**
     * Unlike isTTNovelChannel, this check and the two TT checks below read the first child even
     * when the channel is native content.
     */
    public boolean isTTDramaChannel()
    {
        if (getChannelSize() > 0)
        {
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    public boolean isTTNewsContentChannel()
    {
        if (getChannelSize() > 0)
        {
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    public boolean isTTNovelChannel()
    {
        if (!mIsNativeContent && (getChannelSize() > 0))
        {
            return mChildChannels.get(0).isTTNovelChannel();
        }
        return false;
    }

    public boolean isTTSmallVideoChannel()
    {
        if (getChannelSize() > 0)
        {
            return mChildChannels.get(0).isTTSmallVideoChannel();
        }
        return false;
    }

    public boolean isTopicAggEnable()
    {
        return topicAggEnable;
    }

    public boolean isTopicEnable()
    {
        return topicEnable;
    }

    /**
     * setVideoLayoutStyle stores any value unchecked, so this is the only range check for codes 1
     * to 4.
     */
    public static boolean isValidVideoLayoutStyle(int style)
    {
        return (style == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT)
                || (style == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN)
                || (style == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT)
                || (style == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN);
    }

    /**
     * Adds one to the child's request count, which lowers its next final weight whenever its
     * coefficient is below 100.
     */
    public void recordChildChannelCount(Context context, ChannelBean item)
    {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + item);
        item.setReqCount(item.getReqCount() + 1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo)
    {
        mIsAutoPlayVideo = autoPlayVideo;
    }

    public void setBaiduMixed(boolean baiduMixed)
    {
        this.baiduMixed = baiduMixed;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate)
    {
        this.baiduMixedDefRate = baiduMixedDefRate;
    }

    public void setBaiduMixedWeight(String baiduMixedWeight)
    {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public void setDirectPlay(int directPlay)
    {
        mDirectPlay = directPlay;
    }

    public void setId(String id)
    {
        mChannelId = id;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId)
    {
        mInterstitialAdId = interstitialADPlaceId;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex)
    {
        mJjApiNewsIndex = jjApiNewsIndex;
    }

    public void setListADPlaceId(@Nullable String adPlaceId)
    {
        mListAdId = adPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> positionIds)
    {
        mListAdPositionIds = positionIds;
    }

    public void setName(String name)
    {
        mChannelName = name;
    }

    public void setNativeContent(boolean isNativeContent)
    {
        this.mIsNativeContent = isNativeContent;
    }

    public void setPositionId(String positionId)
    {
        mPositionId = positionId;
    }

    public void setSort(int sort)
    {
        mSort = sort;
    }

    public void setTTContentIds(List<Long> ttContentIds)
    {
        mTTContentIds = ttContentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable)
    {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable)
    {
        this.topicEnable = topicEnable;
    }

    public void setVideoBottomAdId(String videoBottomAdId)
    {
        mVideoBottomAdId = videoBottomAdId;
    }

    public void setVideoLayoutStyle(int videoStyle)
    {
        mVideoLayoutStyle = videoStyle;
    }

    @Override
    public String toString()
    {
        return MultiChannel.class.getSimpleName()
                + " { id=" + mChannelId
                + " name=" + mChannelName
                + " sort=" + mSort
                + " positionId=" + mPositionId

                + " listADPositionIds=" + mListAdPositionIds
                + " listADPlaceId=" + mListAdId
                + " interstitialADPlaceId=" + mInterstitialAdId

                + " directPlay=" + mDirectPlay
                + " mChildChannels=" + mChildChannels + " } ";
    }

    /**
     * 根据子频道权重，获取下一个数据源
     */
    public List<ChannelBean> getNextDataSourceByWeight(final boolean apiOnly)
    {
        // Every child's final weight is recomputed and stored on it, including children the
        // apiOnly filter drops, so a later getFinalWeight reflects this call.
        final int size = mChildChannels.size();
        final List<ChannelBean> channelBeanList = new ArrayList<>();
        for (int i = 0; i < size; i++)
        {
            final ChannelBean item = mChildChannels.get(i);
            // 获取次数
            final int count = item.getReqCount();
            // 权重 = 权重X(系数/100)^次数
            final double value = item.getWeight() * Math.pow(item.getWeightCoefficient() / 100f, count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + item + ", count:" + count + ", value:" + value);
            item.setFinalWeight(value);

            // With apiOnly set, only children that report isAccessTypeApi enter the result, so the
            // result can be empty.
            if (apiOnly)
            {
                if (item.isAccessTypeApi())
                {
                    channelBeanList.add(item);
                }
            }
            else
            {
                channelBeanList.add(item);
            }
        }
        // 权重排序
        if (channelBeanList.size() > 1)
        {
            // Sorts the new list from highest to lowest final weight; mChildChannels keeps its own
            // order, so the first-child type checks are unaffected.
            Collections.sort(channelBeanList, new Comparator<ChannelBean>()
            {
                @Override
                public int compare(ChannelBean channelBean, ChannelBean t1)
                {
                    return channelBean.getFinalWeight() > t1.getFinalWeight() ? -1 : 1;
                }
            });
        }

        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + channelBeanList);
        // Each call returns a fresh list, which is empty when there are no children.
        return channelBeanList;
    }
}
