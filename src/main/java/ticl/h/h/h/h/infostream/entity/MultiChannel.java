/*
 * Describes one feed channel (id, name, ordering, ad and video settings) that is backed by a list
 * of child ChannelBean sources, and decides which source to load next. Type queries such as
 * isBDChannel or isLocalChannel read only the first child, so the order of addChannel calls
 * matters. getNextDataSourceByWeight recomputes every child's final weight from its request count
 * and returns the candidates best first. recordChildChannelCount raises that count after a
 * request, which lowers the child's next weight whenever its coefficient is below 100.
 * getNextTTContentId walks the content id list round robin, keeping its cursor in this object.
 */
package ticl.h.h.h.h.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ticl.h.h.h.h.infostream.LocationManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

/**
 * 单个频道项，频道ID和名称，每个频道ID可以配置多个渠道来源
 */
public class MultiChannel implements Serializable {
    public static final String TAG = "InfoStreamChannelBean";
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;

    /**
     * Allowed values of mVideoLayoutStyle as checked by isValidVideoLayoutStyle;
     * setVideoLayoutStyle itself stores whatever int it is given.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    private String mChannelId = "";
    private String mChannelName = "";
    /**
     * Starts as "default" rather than null, so getPositionId returns that string until
     * setPositionId stores something else.
     */
    private String mPositionId = "default";
    private List<Integer> mListAdPositionIds;
    private String mListAdId;
    private String mVideoBottomAdId;
    private String mInterstitialAdId;
    /**
     * Stays -1 until setSort is called; it is one of the three fields isSameChannel compares.
     */
    private int mSort = -1;//新闻频道排序
    /**
     * Only the value 1 counts as direct play in isDirPlayChannel; 0 and every other value mean no.
     */
    private int mDirectPlay;//是否直接播放第一个视频
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
    private boolean mIsAutoPlayVideo;
    /**
     * Cursor for getNextTTContentId; it only grows, and the list index is taken from it modulo the
     * list size.
     */
    private int mLastEntryIndex = 0;
    /**
     * Null by default; getNextTTContentId returns 0 while it is null or empty.
     */
    private List<Long> mTTContentIds = null;
    private boolean mIsNativeContent;//是否为原生频道

    private boolean topicEnable;//是否开启热点话题
    private boolean topicAggEnable;//是否开启热点话题聚合能力
    private List<Integer> mJjApiNewsIndex;
    private boolean baiduMixed = false;//是否为百度混合视频频道
    private String baiduMixedWeight;//百度混合视频权重
    private int baiduMixedDefRate;
    /**
     * Sources in insertion order; the element at index 0 decides every first-child type check
     * below.
     */
    private List<ChannelBean> mChildChannels = new ArrayList<>();


    public MultiChannel() {
    }

    /**
     * Appends in call order, so the first bean added becomes the one every first-child type check
     * reads.
     */
    public void addChannel(ChannelBean newsChannelBean) {
        mChildChannels.add(newsChannelBean);
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    /**
     * 获取子频道数（子卡片数量）
     */
    public int getChannelSize() {
        return mChildChannels.size();
    }

    @Nullable
    public String getCity(){
        // Outside a local channel this returns null; inside one, an empty city name from
        // LocationManager falls back to the literal "本地", so callers always get text.
        if(isLocalChannel()){
            String city = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(city)?"本地":city;
        }
        return null;
    }

    /**
     * Throws if no child channel has been added; callers check the size first.
     */
    public ChannelBean getFirstChannel(){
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
     * 获取接口新闻插入位置index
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
     * 获取下一次要加载的数据源
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        // Same as the one-argument version with apiOnly false, so all children are weighed and
        // returned.
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId(){
        if(!CommonUtils.isEmpty(mTTContentIds)) {
            //索引循环
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            return mTTContentIds.get(index);
        }
        // 0 means no id is configured; the cursor is not advanced in this case.
        return 0;
    }

    /**
     * 获取标题，本地频道为城市名，其它频道取频道名
     */
    public String getPageTitle() {
        // Unlike getCity, an empty city name here falls back to the channel name instead of a
        // fixed word.
        if(isLocalChannel()){
            String city = LocationManager.getInstance().getCityName();
            if(!TextUtils.isEmpty(city)){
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

    public List<Long> getTTContentIds(){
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
     * 是否有接口方式接入的子频道
     */
    public boolean hasJiApiChannel() {
        // Returns true as soon as any child, not just the first, is connected by API.
        for (int i = 0; i < mChildChannels.size(); i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if(channelBean.isAccessTypeApi()){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否自动播放视频
     */
    public boolean isAutoPlayVideo(){
        return mIsAutoPlayVideo;
    }

    /**
     * 是否为百度频道
     */
    public boolean isBDChannel(){
        // A native-content channel never counts as this type, whatever its first child says;
        // isTTNovelChannel and the other BD checks use the same guard, but isTTDramaChannel,
        // isTTNewsContentChannel and isTTSmallVideoChannel do not.
        if(!mIsNativeContent && getChannelSize()>0){
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    /**
     * 是否为百度混合视频频道
     */
    public boolean isBaiduMixed(){
        // Both the per-channel flag and the global config must allow it; setBaiduMixed(true) alone
        // is not enough.
        return baiduMixed &&
                PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    /**
     * 是否为百度创新H5频道
     */
    public boolean isBdCpuH5Channel(){
        if(!mIsNativeContent && getChannelSize()>0){
            return mChildChannels.get(0).isBdCpuH5Channel();
        }
        return false;
    }

    /**
     * 是否为百度创新小说频道
     */
    public boolean isBdCpuNovelChannel(){
        if(!mIsNativeContent && getChannelSize()>0){
            return mChildChannels.get(0).isBdCpuNovelChannel();
        }
        return false;
    }

    /**
     * 是否为百度视频频道
     */
    public boolean isBdCpuVideoChannel(){
        if(!mIsNativeContent && getChannelSize()>0){
            return mChildChannels.get(0).isBdCpuVideoChannel();
        }
        return false;
    }

    /**
     * 是否直接播放第一个视频进入
     */
    public boolean isDirPlayChannel() {
        return mDirectPlay == 1;
    }


    public boolean isHotWordChannel(){
        if(getChannelSize()==0){
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if(bean.isBdCpuNativeChannel()){
            // The child's SDK channel id is parsed as an int, with 0 on failure, and compared with
            // the hot channel value; if the first child is not BD CPU native the answer is false.
            return CommonUtils.parseInt(bean.getSdkChannelId(),0) == CpuChannel.CHANNEL_HOT.getValue();
        }
        return false;
    }

    /**
     * 是否为本地频道
     */
    public boolean isLocalChannel(){
        if(getChannelSize()==0){
            return false;
        }
        ChannelBean bean = getFirstChannel();
        if(bean.isBdCpuNativeChannel()){
            // Same test as isHotWordChannel but against the local channel value; getCity and
            // getPageTitle depend on it.
            return CommonUtils.parseInt(bean.getSdkChannelId(),0)==CpuChannel.CHANNEL_LOCAL.getValue();
        }
        return false;
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * 比较两个频道是否相同
     */
    public boolean isSameChannel(MultiChannel channel) {
        // Only id, name and sort are compared, so children, ad ids and flags are ignored; the
        // argument must be non-null.
        if (mChannelId.equals(channel.getId()) && mChannelName.equals(channel.getName()) && mSort == channel.getSort())
            return true;
        return false;
    }

    public boolean isTTDramaChannel(){
        if(getChannelSize()>0){
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    /**
     * 是否为头条内容频道
     */
    public boolean isTTNewsContentChannel(){
        if(getChannelSize()>0){
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    /**
     * 是否为头条小说频道
     */
    public boolean isTTNovelChannel(){
        if(!mIsNativeContent && getChannelSize()>0){
            return mChildChannels.get(0).isTTNovelChannel();
        }
        return false;
    }

    public boolean isTTSmallVideoChannel(){
        if(getChannelSize()>0){
            return mChildChannels.get(0).isTTSmallVideoChannel();
        }
        return false;
    }

    /**
     * 是否支持热点话题聚合能力
     */
    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    public void recordChildChannelCount(Context context, ChannelBean bean) {
        DebugLogUtil.d(TAG,"recordChildChannelCount "+bean);
        // Increments the request count that getNextDataSourceByWeight uses as the exponent, so the
        // rotation only moves on if this is called after each request to the child.
        bean.setReqCount(bean.getReqCount()+1);
    }

    public void setAutoPlayVideo(boolean isAutoPlayVideo){
        this.mIsAutoPlayVideo = isAutoPlayVideo;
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

    public void setDirectPlay(int mDirectPlay) {
        this.mDirectPlay = mDirectPlay;
    }

    public void setId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId) {
        this.mInterstitialAdId = interstitialADPlaceId;
    }

    public void setJjApiNewsIndex(List<Integer> index) {
        this.mJjApiNewsIndex = index;
    }

    public void setListADPlaceId(@Nullable String mListAdId) {
        this.mListAdId = mListAdId;
    }

    public void setListADPositionIds(@Nullable List<Integer> mListAdPositionId) {
        this.mListAdPositionIds = mListAdPositionId;
    }

    public void setName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    public void setNativeContent(boolean nativeContent) {
        this.mIsNativeContent = nativeContent;
    }

    public void setPositionId(String mPositionId) {
        this.mPositionId = mPositionId;
    }

    public void setSort(int mSort) {
        this.mSort = mSort;
    }

    public void setTTContentIds(List<Long> contentIds){
        this.mTTContentIds = contentIds;
    }

    public void setTopicAggEnable(boolean topicAggEnable) {
        this.topicAggEnable = topicAggEnable;
    }

    public void setTopicEnable(boolean topicEnable) {
        this.topicEnable = topicEnable;
    }

    public void setVideoBottomAdId(String mVideoBottomAdId) {
        this.mVideoBottomAdId = mVideoBottomAdId;
    }

    public void setVideoLayoutStyle(int mVideoLayoutStyle) {
        this.mVideoLayoutStyle = mVideoLayoutStyle;
    }

    @Override
    public String toString() {
        // Lists id, name, sort, position, ad ids, direct play and children; the other fields are
        // left out.
        return MultiChannel.class.getSimpleName()+" { "+
                "id="+ mChannelId +
                " name="+ mChannelName +
                " sort="+ mSort +
                " positionId="+ mPositionId +
                " listADPositionIds="+ mListAdPositionIds +
                " listADPlaceId="+ mListAdId +
                " interstitialADPlaceId="+ mInterstitialAdId +
                " directPlay="+ mDirectPlay +
                " mChildChannels="+mChildChannels +" } ";
    }

    public List<ChannelBean> getNextDataSourceByWeight(boolean apiOnly) {
        //每次请求后，对应组的渠道权重v均变成：
        //v = v0 * 分配系数^count，其中v0是初始权重，count是请求的次数
        final int size = mChildChannels.size();
        final List<ChannelBean> channels = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChannelBean channel = mChildChannels.get(i);
            int count = channel.getReqCount();
            final float w = channel.getWeight();
            // The coefficient is a percentage, so 80 becomes 0.8.
            final float k = channel.getWeightCoefficient() / 100.0f;
            final double ww = Math.pow(k, count);
            // Example: weight 100, coefficient 50 and two earlier requests give 100 * 0.5^2 = 25;
            // with a coefficient of 100 the weight stays 100 whatever the count.
            final double v = w * ww;
            DebugLogUtil.d(TAG,"getNextDataSourceByWeight "+channel+", count:"+count+", value:"+v);

            // The final weight is stored on every child, even on those that apiOnly leaves out of
            // the result.
            channel.setFinalWeight(v);
            if(apiOnly) {
                if (channel.isAccessTypeApi())
                    channels.add(channel);
            } else {
                channels.add(channel);
            }
        }
        // Sorted highest final weight first, so the first element is the source to try next. The
        // list comes back empty when there are no children or, with apiOnly set, no API children.
        if (channels.size() > 1) {
            Collections.sort(channels, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean bean1, ChannelBean bean2) {
                    return bean1.getFinalWeight() > bean2.getFinalWeight() ? -1 : 1;
                }
            });
        }
        DebugLogUtil.d(TAG,"getNextDataSourceByWeight result:"+channels);
        return channels;
    }

    public static boolean isValidVideoLayoutStyle(int videoLayoutStyle) {
        return videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT
                || videoLayoutStyle == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
    }
}
