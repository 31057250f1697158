/*
 * Holds one feed channel as configured for display: its id, name, sort order, ad placements, video
 * layout and playback flags, and an ordered list of child ChannelBean data sources. Most type
 * queries (Baidu, TT, local, hot word) answer by looking only at the first child, and several of
 * them return false outright when the channel is marked as native content. Fetching is driven by
 * getNextDataSourceByWeight, which ranks children by a weight that shrinks with each request
 * counted through recordChildChannelCount, so the two are used in turn. getNextTTContentId keeps a
 * cursor inside the object and cycles through the configured content ids.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.LocationManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuChannel;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

/**
 * Instances are Serializable, so serializing one also writes mChildChannels and the other
 * non-transient fields, and the list elements must themselves be Serializable for that to succeed.
 */
public class MultiChannel implements Serializable{
    public static final String TAG = "InfoStreamChannelBean";
    /**
     * The four video title layout styles; isValidVideoLayoutStyle accepts exactly these values, 1
     * to 4.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;
    /**
     * 接入类型为API
     */
    public static final int ACCESS_TYPE_API = 0;

    /**
     * 接入类型为SDK
     */
    public static final int ACCESS_TYPE_SDK = 1;

    /**
     * Id and name default to empty strings, so isSameChannel can call equals on them unless a
     * setter stores null.
     */
    private String mChannelId = "";
    private String mChannelName="";
    private String mPositionId = "default";
    /**
     * Sort defaults to -1 until setSort is called; isSameChannel compares it together with id and
     * name.
     */
    private int mSort = -1;
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;
    /**
     * Child data sources in insertion order; the first element alone decides the first-child type
     * queries below.
     */
    private List<ChannelBean> mChildChannels=new ArrayList<ChannelBean>();

    private List<Integer> mListAdPositionIds;// 信息流广告配置
    @Nullable
    private String mListAdId;// 信息流广告配置
    @Nullable
    private String mInterstitialAdId;// 插屏广告配置
    @Nullable
    private String mVideoBottomAdId;
    /**
     * Only the value 1 makes isDirPlayChannel true; any other value, including the default 0,
     * means not direct-play.
     */
    private int mDirectPlay;

    private boolean mIsAutoPlayVideo;//视频是否自动播放
    /**
     * When true, isBDChannel, the three Baidu CPU queries and isTTNovelChannel answer false
     * regardless of the children.
     */
    private boolean mIsNativeContent;// 是否SDK本地内容
    private List<Integer> mJjApiNewsIndex;
    private List<Long> mTTContentIds=null;
    /**
     * Cursor for getNextTTContentId; it only grows and is reduced modulo the list size at read
     * time, so replacing the list with one of another length continues cycling from a shifted
     * position.
     */
    private int mLastEntryIndex=0;

    /**
     * The mixed flag is stored as given; isBaiduMixed also requires the global config to support
     * mixed image, text and video.
     */
    private boolean baiduMixed = false;
    private String baiduMixedWeight;
    private int baiduMixedDefRate;

    private boolean topicEnable;
    private boolean topicAggEnable;

    public void addChannel(ChannelBean channel){
        // Appends at the end, so the first child ever added is the one the first-child queries
        // look at.
        mChildChannels.add(channel);
    }

    public int getBaiduMixedDefRate() {
        return baiduMixedDefRate;
    }

    public String getBaiduMixedWeight() {
        return baiduMixedWeight;
    }

    public int getChannelSize(){
        return mChildChannels.size();
    }

    @Nullable
    public String getCity() {
        // For a local channel, returns the located city name or the fixed label 本地 when none is
        // known; every other channel gets null, unlike getPageTitle, which falls back to the
        // channel name.
        if (isLocalChannel()) {
            String name = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(name) ? "本地" : name;
        }
        return null;
    }

    /**
     * 获取第一个子频道
     */
    public ChannelBean getFirstChannel(){
        // An empty child list throws IndexOutOfBoundsException; callers check the size first.
        ChannelBean channelBean=mChildChannels.get(0);
        return channelBean;
    }

    public String getId(){
        return mChannelId;
    }

    @Nullable
    public String getInterstitialADPlaceId(){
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
    public List<Integer> getListADPositionIds(){
        return mListAdPositionIds;
    }

    public String getName(){
        return mChannelName;
    }

    /**
     * 根据权重获取下一个数据源
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        // Ranks all children, without filtering by access type.
        return getNextDataSourceByWeight(false);
    }

    /**
     * 按顺序循环取下一个内容id，没有时返回0
     */
    public long getNextTTContentId(){
        // Worked example: with ids [a, b, c] and the cursor at 4, the index is 4 % 3 = 1, so b is
        // returned and the cursor becomes 5; the next call returns c. The 0 result is the no-id
        // signal.
        if(!CommonUtils.isEmpty(mTTContentIds)){
            int listIndex = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex += 1;
            return mTTContentIds.get(listIndex);
        }
        return 0;
    }

    public String getPageTitle(){
        // A local channel is titled by the located city when one is available; otherwise, and for
        // every other channel, the configured name is used.
        if(isLocalChannel()){
            String cityName=LocationManager.getInstance().getCityName();
            if(!TextUtils.isEmpty(cityName)){
                return cityName;
            }
        }
        return mChannelName;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public int getSort(){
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
        boolean has = false;
        // Scans the children and stops at the first whose access type is API; an empty list gives
        // false.
        for (int i = 0; i < mChildChannels.size(); i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if (channelBean.isAccessTypeApi()) {
                has = true;
                break;
            }
        }
        return has;
    }

    public boolean isAutoPlayVideo(){
        return mIsAutoPlayVideo;
    }

    /**
     * 所属频道是否为百度渠道
     */
    public boolean isBDChannel() {
        // Native content channels are never reported as Baidu; otherwise the answer comes from the
        // first child alone, and an empty list gives false. The H5, novel and video CPU queries
        // below follow the same pattern.
        if (mIsNativeContent) {
            return false;
        } else {
            if (getChannelSize() > 0) {
                return mChildChannels.get(0).isBDChannel();
            }
        }
        return false;
    }

    public boolean isBaiduMixed() {
        // Both the per-channel flag and the global PrireRaStream config must allow mixing; either
        // one false turns it off.
        return baiduMixed && PrireRaStream.getInstance().getPrireRaConfig().isSupportImgTxtVideoMixed();
    }

    public boolean isBdCpuH5Channel() {
        if (mIsNativeContent) {
            return false;
        } else {
            if (getChannelSize() > 0) {
                return mChildChannels.get(0).isBdCpuH5Channel();
            }
        }
        return false;
    }

    public boolean isBdCpuNovelChannel(){
        if(mIsNativeContent){
            return false;
        }else {
            if (getChannelSize() > 0) {
                return mChildChannels.get(0).isBdCpuNovelChannel();
            }
        }
        return false;
    }

    public boolean isBdCpuVideoChannel(){
        if(mIsNativeContent){
            return false;
        }else {
            if (getChannelSize() > 0) {
                return mChildChannels.get(0).isBdCpuVideoChannel();
            }
        }
        return false;
    }

    public boolean isDirPlayChannel(){
        return mDirectPlay==1;
    }

    /**
     * 是否热点频道
     */
    public boolean isHotWordChannel(){
        // Only a first child that is a Baidu CPU native channel can qualify: its SDK channel id
        // string is parsed as an int, with 0 passed as the fallback, and compared with the hot
        // channel value from CpuChannel. isLocalChannel below applies the same test against the
        // local channel value.
        if(getChannelSize()==0){
            return false;
        }
        ChannelBean channelBean=getFirstChannel();
        if(channelBean.isBdCpuNativeChannel()){
            int value=CommonUtils.parseInt(channelBean.getSdkChannelId(),0);
            return value== CpuChannel.CHANNEL_HOT.getValue();
        }
        return false;
    }

    /**
     * 是否本地频道
     */
    public boolean isLocalChannel() {
        if(getChannelSize()==0){
            return false;
        }
        ChannelBean channelBean=getFirstChannel();
        if(channelBean.isBdCpuNativeChannel()){
            int value=CommonUtils.parseInt(channelBean.getSdkChannelId(),0);
            return value==CpuChannel.CHANNEL_LOCAL.getValue();
        }
        return false;
    }

    public boolean isNativeContent(){
        return mIsNativeContent;
    }

    /**
     * 与当前频道是否相同
     * @param channelBean
     * @return
     */
    public boolean isSameChannel(MultiChannel channelBean){
        // Matches on id, name and sort together, so channels sharing an id but differing in sort
        // or name count as different; ad settings and children are not compared.
        return mChannelId.equals(channelBean.getId())&&mChannelName.equals(channelBean.getName())
                &&mSort==channelBean.getSort();
    }

    public boolean isTTDramaChannel() {
        // Unlike the Baidu queries and isTTNovelChannel, this query and the TT news and
        // small-video queries do not check the native-content flag, so a native channel whose
        // first child is of that kind still answers true.
        if (getChannelSize() > 0) {
            return mChildChannels.get(0).isTTDramaChannel();
        }
        return false;
    }

    public boolean isTTNewsContentChannel(){
        if(getChannelSize()>0){
            return mChildChannels.get(0).isTTNewsContentChannel();
        }
        return false;
    }

    public boolean isTTNovelChannel(){
        if(mIsNativeContent){
            return false;
        }
        if(getChannelSize()>0){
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

    public boolean isTopicAggEnable() {
        return topicAggEnable;
    }

    public boolean isTopicEnable() {
        return topicEnable;
    }

    /**
     * 子频道请求次数加一
     */
    public void recordChildChannelCount(Context context, ChannelBean childChannel){
        // Each call raises the child's request count by one, and getNextDataSourceByWeight raises
        // the coefficient ratio to that count, so with a coefficient below 100 the child ranks
        // lower on the next ranking.
        DebugLogUtil.d(TAG, "recordChildChannelCount " + childChannel);
        int count = childChannel.getReqCount();
        childChannel.setReqCount(count+1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo){
        mIsAutoPlayVideo=autoPlayVideo;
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
        mDirectPlay=directPlay;
    }

    public void setId(String channelId){
        mChannelId=channelId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId){
        mInterstitialAdId =interstitialADPlaceId;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        mJjApiNewsIndex = jjApiNewsIndex;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        mListAdId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> positionIds){
        mListAdPositionIds=positionIds;
    }

    public void setName(String title){
        mChannelName=title;
    }

    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public void setSort(int sort){
        mSort=sort;
    }

    public void setTTContentIds(List<Long> ids){
        mTTContentIds=ids;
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

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        mVideoLayoutStyle = videoLayoutStyle;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(MultiChannel.class.getSimpleName());
        stringBuilder.append(" {");
        stringBuilder.append(" id=").append(mChannelId);
        stringBuilder.append(" name=").append(mChannelName);
        stringBuilder.append(" sort=").append(mSort);
        stringBuilder.append(" positionId=").append(mPositionId);
        stringBuilder.append(" listADPositionIds=").append(mListAdPositionIds);
        stringBuilder.append(" listADPlaceId=").append(mListAdId);
        stringBuilder.append(" interstitialADPlaceId=").append(mInterstitialAdId);
        stringBuilder.append(" directPlay=").append(mDirectPlay);
        stringBuilder.append(" mChildChannels=").append(mChildChannels);
        stringBuilder.append(" } ");
        return stringBuilder.toString();
    }

    public static boolean isValidVideoLayoutStyle(int style){
       // Accepts only the four VIDEO_TITLE constants, 1 through 4; 0, negatives and anything above
       // 4 are rejected.
       return style==VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT||
               style==VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN||
               style==VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT||
               style==VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
    }

    /**
     * 按权重从高到低排列子频道，onlySdk为true时仅返回API接入的渠道
     *
     * @param onlySdk
     * @return
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlySdk) {
        // Every child gets its final weight recomputed and stored, even when onlySdk leaves it out
        // of the result, so the stored values track the latest request counts.
        final int size = mChildChannels.size();
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            int count = channelBean.getReqCount();
            // Final weight = weight × (coefficient / 100)^count. Example: weight 80, coefficient
            // 50, count 2 gives 80 × 0.5² = 20; with count 0 the power is 1 and the final weight
            // equals the base weight. The float literal keeps the division fractional even for an
            // integer coefficient.
            double value = channelBean.getWeight() * Math.pow((channelBean.getWeightCoefficient() / 100.f), count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + channelBean + ", count:" + count + ", value:" + value);
            channelBean.setFinalWeight(value);
            // By the code, a true onlySdk keeps only children whose access type is API.
            if (onlySdk) {
                if (channelBean.isAccessTypeApi()) {
                    list.add(channelBean);
                }
            } else {
                list.add(channelBean);
            }
        }
        // Orders by final weight, highest first; a list of zero or one element is returned as
        // built.
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    if (o1.getFinalWeight() > o2.getFinalWeight())
                        return -1;
                    return 1;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + list);
        return list;
    }
}
