/*
 * Holds one configured feed channel: its id, name, sort order, ad place ids, video layout and
 * topic flags, plus an ordered list of child ChannelBean data sources. Most type checks, such as
 * Baidu, TT, local and hot-word, look only at the first child and answer false when there are no
 * children. Data-source choice depends on request counts. getNextDataSourceByWeight decays each
 * child's weight by how often it was requested and sorts on the result. recordChildChannelCount
 * raises that count for the child that was used. getNextTTContentId cycles through a list of TT
 * content ids using a stored index.
 */
package tibl.d.d.d.d.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.d.d.d.d.infostream.LocationManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuChannel;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public class MultiChannel implements Serializable {
    /**
     * Log tag passed to DebugLogUtil by the methods of this class.
     */
    public static final String TAG = "InfoStreamChannelBean";

    public static final int ACCESS_TYPE_API = 0;//API接入

    /**
     * Kept as a raw string; this class only stores and returns it and never parses it.
     */
    private String baiduMixedWeight;
    private int baiduMixedDefRate;
    /**
     * Raw flag only; isBaiduMixed also requires the global stream config to support image-text and
     * video mixing before it reports true.
     */
    private boolean baiduMixed = false;//是否是百度sdk混合流
    public static final int ACCESS_TYPE_SDK = 1;//	SDK接入

    /**
     * The four layout codes, 1 to 4, are exactly the values isValidVideoLayoutStyle accepts.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;//视频标题下置，宽度自适应
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;//视频标题下置，宽度占满屏幕
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;//视频标题上置，宽度自适应
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;//视频标题上置，宽度占满屏幕

    /**
     * isSameChannel calls equals on this field and on mChannelName, so both start as empty strings
     * rather than null.
     */
    private String mChannelId = "";//频道ID
    private String mChannelName = "";//频道名称
    private String mPositionId = "default";//信息流广告placeId
    private String mListAdId;//列表广告placeId
    private String mInterstitialAdId;//插屏广告placeId
    private String mVideoBottomAdId;//视频广告placeId
    /**
     * isDirPlayChannel treats only the value 1 as direct play; any other value means no.
     */
    private int mDirectPlay;//是否直接运行信息流: 1是 0否
    private boolean mIsAutoPlayVideo;//是否自动播放视频: 是 否
    private boolean mIsNativeContent;//是否原生内容
    private List<Integer> mListAdPositionIds;//列表广告位置，第几行出现列表广告
    private List<Integer> mJjApiNewsIndex;//记录api新闻位置
    /**
     * Stays -1 until setSort is called; together with id and name it decides isSameChannel.
     */
    private int mSort = -1;//频道排序
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;//视频样式
    /**
     * Running counter for getNextTTContentId. It only grows and is taken modulo the current list
     * size on each call, so it still picks a valid index after the list is replaced with a shorter
     * one.
     */
    private int mLastEntryIndex = 0;
    /**
     * Null until setTTContentIds is called; while it is null or empty, getNextTTContentId returns
     * 0.
     */
    private List<Long> mTTContentIds = null;

    private boolean topicEnable;//是否使用图文形式的话题
    private boolean topicAggEnable;//图文形式的话题中是否聚合词条新闻

    /**
     * Data sources in the order they were added. Index 0 decides the channel type checks.
     * getNextDataSourceByWeight sorts a new list, so this order is left intact.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();

    /**
     * Appends without a duplicate check; the first child added becomes the one the type checks
     * read.
     */
    public void addChannel(ChannelBean bean) {
        mChildChannels.add(bean);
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
     * 返回定位地址，若该频道不是本地频道，返回null
     */
    @Nullable
    public String getCity() {
        // Unlike getPageTitle, a local channel with no known city still gets a non-null
        // placeholder here; only non-local channels give null.
        if (isLocalChannel()) {
            String cityName = LocationManager.getInstance().getCityName();
            if (TextUtils.isEmpty(cityName)) {
                cityName = "本地";
            }
            return cityName;
        } else {
            return null;
        }
    }

    /**
     * Throws IndexOutOfBoundsException when no child has been added; callers check the size
     * first.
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
     * Considers every child, not only API-access ones.
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId() {
        // Round robin: with ids [a, b, c] and the index at 4, 4 % 3 = 1 picks b and the index
        // moves to 5. A null or empty list returns 0 and leaves the index unchanged.
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            int i = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(i);
        }
        return 0L;
    }

    public String getPageTitle() {
        // Falls back to the channel name when the channel is not local or no city is known, where
        // getCity would give null or a placeholder.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();//获取定位位置
            if (!TextUtils.isEmpty(city)) {
                return city;//有明确定位位置，就用地址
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
     * Stops at the first API-access child; a channel with no children gives false.
     */
    public boolean hasJiApiChannel() {
        for (int i = 0; i < mChildChannels.size(); i++) {
            if (mChildChannels.get(i).isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public boolean isBDChannel() {
        // A native-content channel is never reported as a Baidu channel, whatever its first child
        // is; the H5, novel and video checks below use the same guard.
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    //百度sdk混合流配置的是否是图文视频混合
    public boolean isBaiduMixed() {
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuH5Channel();
        }
        return false;
    }

    public boolean isBdCpuNovelChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuNovelChannel();
        }
        return false;
    }

    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuVideoChannel();
        }
        return false;
    }

    public boolean isDirPlayChannel() {
        return mDirectPlay == 1;
    }

    public boolean isHotWordChannel() {
        // Without this size check, getFirstChannel would throw on a channel with no children.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if (bean.isBdCpuNativeChannel()) {
            // Only a first child that is a Baidu CPU native channel can match. Its SDK channel id
            // string is parsed with 0 as the fallback for text that does not parse, then compared
            // with the hot channel code.
            return CommonUtils.parseInt(bean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        }
        return false;
    }

    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if (bean.isBdCpuNativeChannel()) {
            // Same test as isHotWordChannel but against the local channel code; getCity and
            // getPageTitle both branch on this result.
            return CommonUtils.parseInt(bean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
        }
        return false;
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * 比较频道是否相同
     */
    public boolean isSameChannel(MultiChannel bean) {
        // Compares id, name and sort only, not children or ad ids; bean must not be null.
        return mChannelId.equals(bean.getId()) &&
                mChannelName.equals(bean.getName()) &&
                mSort == bean.getSort();
    }

    public boolean isTTDramaChannel() {
        // Unlike the Baidu checks and isTTNovelChannel, this check and the TT news-content and
        // small-video checks ignore mIsNativeContent.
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
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNovelChannel();
        }
        return false;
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

    /**
     * 增加请求频率
     */
    public void recordChildChannelCount(Context context, ChannelBean bean) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + bean);
        // The request count is the exponent in getNextDataSourceByWeight. With a coefficient below
        // 100, each increment lowers the child's final weight the next time sources are ranked.
        bean.setReqCount(bean.getReqCount() + 1);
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

    /**
     * 是否直接进行信息流，不跳转频道列表
     *
     * @param directPlay 1是 0否
     */
    public void setDirectPlay(int directPlay) {
        mDirectPlay = directPlay;
    }

    public void setId(String id) {
        mChannelId = id;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId) {
        this.mInterstitialAdId = interstitialADPlaceId;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        this.mJjApiNewsIndex = jjApiNewsIndex;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.mListAdId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.mListAdPositionIds = listADPositionIds;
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
        this.mSort = sort;
    }

    public void setTTContentIds(List<Long> ids) {
        this.mTTContentIds = ids;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public void setVideoBottomAdId(String videoBottomAdId) {
        this.mVideoBottomAdId = videoBottomAdId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName() + " { " +
                "id=" + mChannelId +
                " name=" + mChannelName +
                " sort=" + mSort +
                " positionId=" + mPositionId +
                " listADPositionIds=" + mListAdPositionIds +
                " listADPlaceId=" + mListAdId +
                " interstitialADPlaceId=" + mInterstitialAdId +
                " directPlay=" + mDirectPlay +
                " mChildChannels=" + mChildChannels +
                " } ";
    }

    /**
     * 根据频道权重确定数据源
     *
     * @return 前面的频道条件更加符合
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyApi) {
        // Every child's final weight is recomputed on each call from its current request count,
        // even for children that onlyApi filters out.
        final int size = mChildChannels.size();
        List<ChannelBean> list = new ArrayList<ChannelBean>();
        for (int i = 0; i < size; i++) {
            ChannelBean bean = mChildChannels.get(i);
            int count = bean.getReqCount();
            // finalWeight = weight * (coefficient / 100)^reqCount. For example, weight 100,
            // coefficient 50 and 2 requests give 100 * 0.5^2 = 25. A coefficient of 100 keeps the
            // weight fixed at 100 however many requests there are.
            double v = bean.getWeight() * Math.pow(bean.getWeightCoefficient() / 100.0f, count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + bean + ", count:" + count + ", value:" + v);
            bean.setFinalWeight(v);
            // With onlyApi, only API-access children reach the result; otherwise all children do,
            // in add order before sorting.
            if (onlyApi) {
                if (bean.isAccessTypeApi()) {
                    list.add(bean);
                }
            } else {
                list.add(bean);
            }
        }
        // Lists of zero or one entry are returned unsorted.
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    // Orders the highest final weight first, so index 0 of the result is the
                    // preferred source.
                    return (o1.getFinalWeight() > o2.getFinalWeight() ? -1 : 1);
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + list);
        // Returns a new list, which is empty when there are no children or, with onlyApi, no
        // API-access children.
        return list;
    }

    /**
     * setVideoLayoutStyle stores any int, so this is the place where a style value gets checked
     * against the four known codes.
     */
    public static boolean isValidVideoLayoutStyle(int style) {
        switch (style) {
            case VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN:
            case VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT:
            case VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN:
            case VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT:
                return true;

            default:
                return false;
        }
    }
}
