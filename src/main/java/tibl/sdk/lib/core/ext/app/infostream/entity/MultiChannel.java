/*
 * Holds one feed channel's settings together with an ordered list of child data sources. The
 * channel-type checks (Baidu, TT, hot word, local) look only at the first child, so the order of
 * addChannel calls decides the channel's kind. getNextDataSourceByWeight ranks every child by its
 * weight, decayed by how many requests it has already served. recordChildChannelCount raises that
 * request count, so alternating the two calls spreads requests across children. getNextTTContentId
 * cycles through a shared list of content ids using a cursor kept on the instance.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.LocationManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class MultiChannel implements Serializable {
    public static final String TAG = "InfoStreamChannelBean";

    /**
     * 子渠道列表，可以包含多个API或者SDK渠道，按权重选择数据源
     */
    private List<ChannelBean> mChildChannels;
    /**
     * 是否复合baidu的图文和短视频流
     */
    private boolean baiduMixed;
    /**
     * baiduMixedWeight and baiduMixedDefRate are only stored and returned here; nothing in this
     * class computes with them.
     */
    private String baiduMixedWeight;
    private int baiduMixedDefRate;
    private int mVideoLayoutStyle;
    /**
     * Cursor for getNextTTContentId. It only grows and is reduced modulo the current list size on
     * each read, so replacing the id list with one of a different length still yields a valid
     * index.
     */
    private int mLastEntryIndex;
    private List<Long> mTTContentIds; // 按顺序轮流取用的内容ID

    private String mChannelId;
    private String mChannelName;
    private String mPositionId;
    private int mSort;
    private List<Integer> mListAdPositionIds;
    private String mInterstitialAdId;
    /**
     * Only the exact value 1 counts as direct play in isDirPlayChannel; the default 0 and any
     * other value do not.
     */
    private int mDirectPlay;
    private String mListAdId;
    private List<Integer> mJjApiNewsIndex;
    private String mVideoBottomAdId;
    private boolean mIsAutoPlayVideo;
    private boolean mIsNativeContent;
    /**
     * Access type codes: API is 0 and SDK is 1. Children are tested through
     * ChannelBean.isAccessTypeApi rather than through these constants here.
     */
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = ACCESS_TYPE_API + 1;

    /**
     * The four allowed layout styles, 1 through 4. isValidVideoLayoutStyle accepts exactly these,
     * and the constructor starts at 1.
     */
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;

    private boolean topicAggEnable;
    private boolean topicEnable;

    /**
     * Id and name start as empty strings rather than null, so isSameChannel and toString work
     * before any setter runs. Sort starts at -1 and position id at "default". The child list
     * starts empty, so every first-child check returns false until addChannel is called.
     */
    public MultiChannel() {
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
     * Appends in call order. The first child added decides every is...Channel check, while
     * getNextDataSourceByWeight ranks all children.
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
     * Only a local channel has a city. If the location manager has no city name, this returns the
     * placeholder "本地"; non-local channels get null.
     */
    @Nullable
    public String getCity() {
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(city) ? "本地" : city;
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no child channels. Callers below guard with
     * getChannelSize().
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

    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    /**
     * Rotates through the ids. For example, with three ids and a cursor of 4, the index is 4 % 3 =
     * 1 and the cursor becomes 5. When CommonUtils.isEmpty reports the list empty, it returns 0
     * and leaves the cursor unchanged.
     */
    public long getNextTTContentId() {
        long ttContentId = 0;
        if (!CommonUtils.isEmpty(mTTContentIds)) {
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex++;
            ttContentId = mTTContentIds.get(index);
        }
        return ttContentId;
    }

    /**
     * Unlike getCity, it falls back to the channel name rather than a placeholder when no city
     * name is known.
     */
    public String getPageTitle() {
        String pageTitle = mChannelName;
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(city)) {
                pageTitle = city;
            }
        }
        return pageTitle;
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
     * True as soon as any child reports API access; false for an empty child list.
     */
    public boolean hasJiApiChannel() {
        boolean hasChannel = false;
        for (int i = 0; i < mChildChannels.size(); i++) {
            if (mChildChannels.get(i).isAccessTypeApi()) {
                hasChannel = true;
                break;
            }
        }
        return hasChannel;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    /**
     * The Baidu checks and isTTNovelChannel return false for a native-content channel even when
     * the first child would match. The other TT checks ignore mIsNativeContent.
     */
    public boolean isBDChannel() {
        if (!mIsNativeContent && getChannelSize() > 0) {
            return getFirstChannel().isBDChannel();
        }
        return false;
    }

    /**
     * Needs both this channel's flag and the global config's mixed-stream support, so setting the
     * flag alone does not enable mixing.
     */
    public boolean isBaiduMixed() {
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
        return mDirectPlay == 1;
    }

    /**
     * False when there are no child channels. An unparsable SDK channel id parses to 0.
     */
    public boolean isHotWordChannel(){
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        if (channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(),0) == CpuChannel.CHANNEL_HOT.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * False when there are no child channels. getCity and getPageTitle both depend on this.
     */
    public boolean isLocalChannel(){
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean channelBean = getFirstChannel();
        if (channelBean.isBdCpuNativeChannel() && CommonUtils.parseInt(channelBean.getSdkChannelId(),0) == CpuChannel.CHANNEL_LOCAL.getValue()) {
            return true;
        }
        return false;
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    /**
     * Matches on id, name and sort only; child channels, ad ids and flags are not compared.
     */
    public boolean isSameChannel(MultiChannel bean) {
        return mChannelId.equals(bean.getId())
                && mChannelName.equals(bean.getName())
                && mSort == bean.getSort();
    }

    /**
     * This and the next two TT checks need only a first child, and native content does not
     * suppress them.
     */
    public boolean isTTDramaChannel() {
        if (getChannelSize() > 0) {
            return getFirstChannel().isTTDramaChannel();
        }
        return false;
    }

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
     * The raised count lowers this child's finalWeight on the next getNextDataSourceByWeight call
     * whenever its weight coefficient is below 100.
     */
    public void recordChildChannelCount(Context context, ChannelBean channelBean) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + channelBean);
        int reqCount = channelBean.getReqCount();
        reqCount++;
        channelBean.setReqCount(reqCount);
    }

    public void setAutoPlayVideo(boolean isAutoPlay) {
        mIsAutoPlayVideo = isAutoPlay;
    }

    public void setBaiduMixed(boolean baiduMixed) {
        this.baiduMixed = baiduMixed;
    }

    public void setBaiduMixedDefRate(int baiduMixedDefRate) { this.baiduMixedDefRate = baiduMixedDefRate; }

    public void setBaiduMixedWeight(String baiduMixedWeight) {
        this.baiduMixedWeight = baiduMixedWeight;
    }

    public void setDirectPlay(int directPlay) {
        mDirectPlay = directPlay;
    }

    public void setId(String id) {
        mChannelId = id;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialADPlaceId) {
        mInterstitialAdId = interstitialADPlaceId;
    }

    public void setJjApiNewsIndex(List<Integer> jjApiNewsIndex) {
        this.mJjApiNewsIndex = jjApiNewsIndex;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        mListAdId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> adPositionIds) {
        mListAdPositionIds = adPositionIds;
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

    public void setVideoLayoutStyle(int videoLayoutStyle) {
        mVideoLayoutStyle = videoLayoutStyle;
    }

    /**
     * Static check that accepts exactly the four VIDEO_TITLE_* constants.
     */
    public static boolean isValidVideoLayoutStyle(int style) {
        switch (style) {
            case VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT:
            case VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN:
            case VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT:
            case VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN:
                return true;
        }
        return false;
    }

    /**
     * Includes the child channels through their own toString, but leaves out TT ids, video
     * settings and topic flags.
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append(MultiChannel.class.getSimpleName());
        result.append(" { ");
        result.append("id=").append(mChannelId).append(" ");
        result.append("name=").append(mChannelName).append(" ");
        result.append("sort=").append(mSort).append(" ");
        result.append("positionId=").append(mPositionId).append(" ");
        result.append("listADPositionIds=").append(mListAdPositionIds).append(" ");
        result.append("listADPlaceId=").append(mListAdId).append(" ");
        result.append("interstitialADPlaceId=").append(mInterstitialAdId).append(" ");
        result.append("directPlay=").append(mDirectPlay).append(" ");
        result.append("mChildChannels=").append(mChildChannels).append(" } ");
        return result.toString();
    }

    /**
     * For every child it computes finalWeight = weight × (coefficient / 100)^reqCount and stores
     * it on the child, then returns a new list sorted by that value, highest first. With
     * requestApi true, only API-access children are returned, but all children still have their
     * finalWeight updated.
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean requestApi) {
        List<ChannelBean> result = new ArrayList<>();
        final int CHILD_SIZE = mChildChannels.size();
        for (int index = 0; index < CHILD_SIZE; index++) {
            ChannelBean channelBean = mChildChannels.get(index);
            int count = channelBean.getReqCount();
            /**
             * 按照请求次数调整
             */
            double weight = channelBean.getWeight();
            // Example: weight 80, coefficient 50 and count 2 give 80 × 0.5² = 20. A count of 0
            // leaves the weight unchanged. A coefficient of 100 disables the decay, and one above
            // 100 raises the weight with each request.
            double reqCountWeight = Math.pow(channelBean.getWeightCoefficient() / 100.0f, count);
            double finalWeight = weight * reqCountWeight;
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + channelBean + ", count:" + count + ", value:" + finalWeight);

            // Stored on the child so the comparator below can read it. This happens before the API
            // filter, so filtered-out children are updated too.
            channelBean.setFinalWeight(finalWeight);
            if (requestApi) {
                if (channelBean.isAccessTypeApi()) {
                    result.add(channelBean);
                }
            } else {
                result.add(channelBean);
            }
        }

        // 按照统计后的权重，倒序排列
        if (result.size() > 1) {
            // Descending by finalWeight; a list of zero or one entries is returned as built.
            Collections.sort(result, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean a, ChannelBean b) {
                    return a.getFinalWeight() > b.getFinalWeight() ? -1 : 1;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + result);
        return result;
    }
}
