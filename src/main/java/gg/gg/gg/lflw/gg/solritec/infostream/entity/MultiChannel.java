/*
 * Holds one feed channel's settings (name, sort, ad ids, video layout, topic and mixing flags)
 * together with an ordered list of ChannelBean sub-sources that supply its content. Each
 * isXxxChannel query looks only at the first child, and several of them also return false for
 * channels marked as native content. Choosing a data source is a loop between two methods:
 * getNextDataSourceByWeight ranks the children by a weight that shrinks with every request, and
 * recordChildChannelCount raises the used child's request count so its rank drops on the next
 * call. getNextTTContentId rotates through the configured content id list using a counter kept on
 * the instance.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.infostream2.LocationManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>描述：SDK频道类（每个频道由多个子频道数据源组成）</p>
 */
public class MultiChannel implements Serializable {
    /**
     * 调试标签
     */
    public static final String TAG = "InfoStreamChannelBean";

    /**
     * <p>视频标题外置：外部宽度，内容自适应（默认）</p>
     */
    public final static int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;

    /**
     * <p>视频标题外置：外部宽度，宽度填充屏幕</p>
     */
    public final static int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;

    /**
     * <p>视频标题内嵌：内部宽度，内容自适应</p>
     */
    public final static int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;

    /**
     * <p>视频标题内嵌：内部宽度，宽度填充屏幕</p>
     */
    public final static int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    // -----------------------------------------------------------
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;
    // -----------------------------------------------------------
    /**
     * 频道编号
     */
    private String mChannelId = "";

    /**
     * 频道名称
     */
    private String mChannelName = "";

    /**
     * 频道排序
     */
    private int mSort = -1;

    /**
     * 位置id
     */
    private String mPositionId = "default";

    /**
     * 信息流列表广告的位置id列表
     */
    private List<Integer> mListAdPositionIds;

    /**
     * 信息流列表广告id
     */
    private String mListAdId;

    /**
     * 插屏广告id
     */
    private String mInterstitialAdId;
    /**
     * 是否直达播放（1表示是）
     */
    private int mDirectPlay;
    /**
     * 是否自动播放视频
     */
    private boolean mIsAutoPlayVideo;
    /**
     * 是否原生内容; 默认是false
     */
    private boolean mIsNativeContent;
    /**
     * 视频底部广告id
     */
    private String mVideoBottomAdId;
    /**
     * 轮流取用穿山甲内容id的计数
     */
    private int mLastEntryIndex = 0;
    /**
     * 视频布局样式
     *
     * @see #VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT
     * @see #VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT
     */
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
    /**
     * 穿山甲的内容id列表，按顺序轮流取用
     */
    private List<Long> mTTContentIds = null;
    /**
     * 极聚API新闻的插入位置
     */
    private List<Integer> mJjApiNewsIndex;

    /**
     * 默认专题和聚合都是禁用的，是控制每个频道可否使用；
     */
    private boolean topicEnable;
    private boolean topicAggEnable;

    /**
     * 新闻流图文视频混排业务（默认关闭）
     */
    private boolean baiduMixed = false;

    /**
     * 百度混排的权重值
     */
    private String baiduMixedWeight;
    /**
     * <p>百度信息流（图文+视频）的默认混排比例</p>
     */
    private int baiduMixedDefRate;
    /**
     * 子频道列表
     */
    private List<ChannelBean> mChildChannels;

    public MultiChannel() {
        // The child list starts empty and this class has no setter that replaces it, so size
        // checks and addChannel never need a null check.
        mChildChannels = new ArrayList<>();
    }

    public boolean isBaiduMixed() {
        // The channel flag alone is not enough: mixing is on only when the global config from
        // PrireRaStream also supports image, text and video mixing.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public void setBaiduMixed(boolean baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public void setBaiduMixedWeight(String baiduMixedWeight) {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate) {
        this.baiduMixedDefRate = baiduMixedDefRate;
    }

    /**
     * 是否原生内容
     */
    public boolean isNativeContent() {
        return mIsNativeContent;
    }
    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }
    /**
     * <p>获取子频道的数量</p>
     */
    public int getChannelSize() {
        return mChildChannels.size();
    }

    public boolean isBDChannel() {
        // A native-content channel never counts as a Baidu channel, even when its first child is
        // one, and an empty channel returns false instead of throwing.
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    public boolean isTTSmallVideoChannel() {
        // Unlike the Baidu and novel checks, this one ignores the native-content flag, so a native
        // channel can still be a small-video channel.
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTSmallVideoChannel();
        }
        return false;
    }

    public boolean isTTNewsContentChannel(){
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    public boolean isTTDramaChannel() {
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuVideoChannel();
        }
        return false;
    }

    public boolean isBdCpuH5Channel(){
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuH5Channel();
        }
        return false;
    }

    public boolean isBdCpuNovelChannel(){
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBdCpuNovelChannel();
        }
        return false;
    }

    public boolean isTTNovelChannel(){
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isTTNovelChannel();
        }
        return false;
    }

    /**
     * <p>是否是热点频道</p>
     *
     * @see CpuChannel#CHANNEL_HOT
     */
    public boolean isHotWordChannel() {
        // The size guard is needed because getFirstChannel reads index 0 directly and would throw
        // on an empty list.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean ret = getFirstChannel();
        // Both conditions must hold: the first child is a native Baidu CPU channel, and its string
        // SDK id, converted with 0 given as the fallback, equals the hot channel's numeric value.
        return ret.isBdCpuNativeChannel() &&
                CommonUtils.parseInt(ret.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    /**
     * <p>是否是本地频道</p>
     */
    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean ret = getFirstChannel();
        return ret.isBdCpuNativeChannel() &&
                CommonUtils.parseInt(ret.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    /**
     * <p>添加子频道</p>
     *
     * @param bean 子频道
     */
    public void addChannel(ChannelBean bean) {
        // Nothing is deduplicated, and the order in which children are added decides which one is
        // "first" for getFirstChannel and the type checks.
        mChildChannels.add(bean);
    }

    public List<ChannelBean> getNextDataSourceByWeight() {
        // This overload ranks every child, whether it uses API or SDK access.
        return getNextDataSourceByWeight(false);
    }

    /**
     * <p>按照优先级获取数据源列表</p>
     *
     * @return 按最终权重降序排列的子频道列表
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyAPI) {
        // 最终权重 = 权重 * (权重系数/100)^请求次数
        ChannelBean channelBean;
        int weightCoefficient;
        int len = mChildChannels.size();
        int count;
        double value;
        List<ChannelBean> result = new ArrayList<>();
        // Every child gets its finalWeight updated, even one that onlyAPI leaves out of the
        // result, so finalWeight always reflects the latest ranking pass.
        for (int i = 0; i < len; i++) {
            channelBean = mChildChannels.get(i);
            count = channelBean.getReqCount();// 被请求次数
            weightCoefficient = channelBean.getWeightCoefficient();// 权重的系数值
            // Worked example: weight 100, coefficient 50, requested twice gives 100 × 0.5² = 25. A
            // count of 0 leaves the raw weight, a coefficient of 100 gives no decay, and a
            // coefficient above 100 makes the weight grow with use.
            value = channelBean.getWeight() * Math.pow((weightCoefficient / 100.0f), count);// 最终的权重
            DebugLogUtil.d(TAG,"getNextDataSourceByWeight " + channelBean +", count:"+count+", value:"+value);
            channelBean.setFinalWeight(value);
            if (onlyAPI) {
                if (channelBean.isAccessTypeApi()) {
                    result.add(channelBean);
                }
            }else{
                result.add(channelBean);
            }
        }
        //按照优先级降序
        if (result.size() > 1) {
            // Sorts the highest final weight first, for example finals 25 and 80 come out as 80,
            // 25. Lists of 0 or 1 items skip sorting. Because the comparator never returns 0,
            // equal weights do not keep a fixed relative order.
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
        DebugLogUtil.d(TAG,"getNextDataSourceByWeight result:"+ result);
        return result;
    }

    /**
     * @see #getNextDataSourceByWeight()
     * @see #recordChildChannelCount(Context, ChannelBean)
     */
    public ChannelBean getFirstChannel() {
        // Throws if there are no child channels; isHotWordChannel and isLocalChannel check the
        // size before calling this.
        ChannelBean ret = mChildChannels.get(0);
        // Callers must check getChannelSize first, since an empty channel has no element 0.
        return ret;
    }

    /**
     * @see #getNextDataSourceByWeight()
     */
    public void recordChildChannelCount(Context context, ChannelBean resp) {
        DebugLogUtil.d(TAG,"recordChildChannelCount "+resp);
        // The increment feeds the exponent used in getNextDataSourceByWeight. With a coefficient
        // of 50, one more request halves this child's final weight in the next ranking, which lets
        // other children move ahead of it.
        resp.setReqCount(resp.getReqCount() + 1);
    }

    /**
     * <p>是否是有效的视频风格</p>
     *
     * @param videoLayoutStyle 视频风格
     */
    public static boolean isValidVideoLayoutStyle(int videoLayoutStyle) {
        // Only the four layout constants, 1 to 4, are accepted. setVideoLayoutStyle does not call
        // this, so callers have to validate the value before storing it.
        return videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT ||
                videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN ||
                videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT ||
                videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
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

    /**
     * <p>获取标题文本（本地频道优先使用定位的城市名称）</p>
     */
    public String getPageTitle() {
        // The located city name replaces the channel name only when this is a local channel and
        // the name is non-empty. Every other case falls back to mChannelName.
        if (isLocalChannel()) {
            // 获取城市定位名称
            String cityName = LocationManager.getInstance().getCityName();
            if(!TextUtils.isEmpty(cityName)){
                return cityName;
            }
        }
        return mChannelName;
    }

    @Nullable
    public String getCity() {
        // This differs from getPageTitle: a non-local channel gets null, and a local channel with
        // no city falls back to the fixed "本地" label instead of the channel name.
        if (isLocalChannel()) {
            // 获取城市定位名称
            String cityName = LocationManager.getInstance().getCityName();
            if(TextUtils.isEmpty(cityName)){
                cityName = "本地";
            }
            return cityName;
        }else{
            return null;
        }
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

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return mListAdPositionIds;
    }

    @Nullable
    public String getListADPlaceId() {
        return mListAdId;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return mInterstitialAdId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId) {
        this.mInterstitialAdId = interstitialADPlaceId;
    }

    public void setDirectPlay(int directPlay) {
        this.mDirectPlay = directPlay;
    }

    public boolean isDirPlayChannel() {
        // Direct play is on only for the value 1; the default 0 and every other number mean off.
        return mDirectPlay ==1;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public void setAutoPlayVideo(boolean mIsAutoPlayVideo) {
        this.mIsAutoPlayVideo = mIsAutoPlayVideo;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.mListAdId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.mListAdPositionIds = listADPositionIds;
    }

    public void setVideoBottomAdId(String videoBottomAdId) {
        mVideoBottomAdId = videoBottomAdId;
    }

    @Nullable
    public String getVideoBottomAdId() {
        return mVideoBottomAdId;
    }

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        this.mVideoLayoutStyle = videoLayoutStyle;
    }

    public int getVideoLayoutStyle() {
        return mVideoLayoutStyle;
    }

    public void setJjApiNewsIndex(List<Integer> ls) {
        mJjApiNewsIndex = ls;
    }

    public List<Integer> getJjApiNewsIndex() {
        return mJjApiNewsIndex;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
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

    public boolean isSameChannel(MultiChannel channel) {
        // Two channels match only when id, name and sort are all equal. The argument must not be
        // null.
        return this.mChannelId.equals(channel.getId())
                && this.mChannelName.equals(channel.getName())
                && this.mSort == channel.getSort();
    }

    public void setTTContentIds(List<Long> ttContentIds){
        mTTContentIds = ttContentIds;
    }

    public List<Long> getTTContentIds(){
        return mTTContentIds;
    }

    public long getNextTTContentId(){
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            // Round robin: with ids [a, b, c], successive calls return a, b, c, a, and so on.
            // Taking the modulo of the current size keeps the index in range even after a shorter
            // list has been set.
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(index);
        }
        // A return of 0 means that no content ids are configured, whether the list is null or
        // empty.
        return 0;
    }

    /**
     * @return true：存在极聚的api频道,  false:没有极聚的api频道
     */
    public boolean hasJiApiChannel() {
        ChannelBean c;
        // Returns true at the first child with API access; an empty channel returns false.
        for (int i = 0; i < mChildChannels.size(); i++) {
            c = mChildChannels.get(i);
            if (c.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }
}
