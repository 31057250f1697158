/*
 * Describes one feed channel: its id, name, sort order, ad placement ids and video layout, plus an
 * ordered list of child ChannelBean data sources. Most type checks delegate to the first child
 * after a size check, so the child at index 0 decides what kind of channel this is.
 * getNextDataSourceByWeight decays each child's weight by its request count and returns the
 * children ranked by that result. recordChildChannelCount raises that count, which lowers the
 * child's rank on later calls. getNextTTContentId walks the content id list in a cycle, using a
 * cursor kept on the instance.
 */
package ticl.h.h.h.h.a.infostream.entity;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.LocationManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class MultiChannel implements Serializable {
    public static final String TAG = "InfoStreamChannelBean";
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT = 1;   // 视频播放器外部标题 宽度随内容
    public static final int VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN = 2;   // 视频播放器外部标题 宽度匹配屏幕
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT = 3;   // 视频播放器内部标题 宽度随内容
    public static final int VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN = 4;   // 视频播放器做内部标题 宽度匹配屏幕

    /**
     * Id and name start as empty strings rather than null, and isSameChannel calls equals on them
     * directly.
     */
    private String mChannelId = "";
    private String mChannelName = "";
    /**
     * Position id defaults to "default" and sort to -1 until the setters run; sort is part of the
     * isSameChannel comparison.
     */
    private String mPositionId = "default";
    private int mSort = -1;
    /**
     * Created empty in the constructor and only appended to, never reassigned, so it is not null;
     * index 0 is the child the type checks inspect.
     */
    private List<ChannelBean> mChildChannels;
    /**
     * Stored per channel but read through isBaiduMixed, which also needs PrireRaStream's config to
     * return true from isSupportImgTxtVideoMixed.
     */
    private boolean baiduMixed;
    private String baiduMixedWeight;
    private int baiduMixedDefRate;
    private boolean topicEnable;
    private boolean topicAggEnable;

    /**
     * Defaults to 1; setVideoLayoutStyle stores any int unchecked, and isValidVideoLayoutStyle is
     * the separate check against the four constants.
     */
    private int mVideoLayoutStyle = VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT;

    public MultiChannel() {
        mChildChannels = new ArrayList<>();
        baiduMixed = false;
    }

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

    @Nullable
    public String getCity() {
        // Returns null for any channel that is not local; for a local one it never returns null,
        // because an empty city name from LocationManager is replaced by a fixed placeholder
        // label.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCityName();
            return TextUtils.isEmpty(city) ? "本地" : city;
        }
        return null;
    }

    public ChannelBean getFirstChannel() {
        // This throws IndexOutOfBoundsException when no child was added. isHotWordChannel and
        // isLocalChannel check the size first.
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
     * Cursor shared by every getNextTTContentId call on this instance; it only grows and is
     * reduced modulo the list size when used.
     */
    private int mLastEntryIndex = 0;

    public long getNextTTContentId() {
        // Returns 0 without advancing the cursor when CommonUtils.isEmpty reports the id list
        // empty.
        if (CommonUtils.isEmpty(mTTContentIds)) {
            return 0;
        }
        // With three ids, successive calls read indexes 0, 1, 2, 0, 1; the modulo also keeps the
        // index in range after the list is replaced by a shorter one.
        int index = mLastEntryIndex % mTTContentIds.size();
        mLastEntryIndex++;
        return mTTContentIds.get(index);
    }

    public String getPageTitle() {
        // A local channel with a known city uses the city as its title; otherwise, unlike getCity,
        // this falls back to the channel name rather than a placeholder.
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
     * True as soon as one child reports API access; false when there are no children.
     */
    public boolean hasJiApiChannel() {
        boolean result = false;
        for (int i = 0; i < mChildChannels.size(); i++) {
            if (mChildChannels.get(i).isAccessTypeApi()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean isAutoPlayVideo() {
        return mIsAutoPlayVideo;
    }

    public boolean isBDChannel() {
        // A native-content channel is never treated as a BD channel, whatever its first child is;
        // the same guard is on the BdCpu and TT novel checks but not on the TT drama, news content
        // or small video checks.
        if (!mIsNativeContent && getChannelSize() > 0) {
            return mChildChannels.get(0).isBDChannel();
        }
        return false;
    }

    public boolean isBaiduMixed() {
        // Both the per-channel flag and the global config must be true.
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

    public static boolean isValidVideoLayoutStyle(int style) {
        return style == VIDEO_TITLE_EXTERNAL_WIDTH_WRAP_CONTENT || style == VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN
                || style == VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT || style == VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN;
    }

    public boolean isDirPlayChannel() {
        return mDirectPlay == 1;
    }

    public boolean isHotWordChannel() {
        // The size guard keeps getFirstChannel from throwing on an empty child list.
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        // The child's SDK channel id is a string, parsed with 0 as the fallback and compared with
        // CpuChannel.CHANNEL_HOT's value; the child must also be a BD CPU native channel.
        return bean.isBdCpuNativeChannel() && CommonUtils.parseInt(bean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
    }

    public boolean isLocalChannel() {
        if (getChannelSize() == 0) {
            return false;
        }
        ChannelBean bean = getFirstChannel();
        // Same test against CpuChannel.CHANNEL_LOCAL; getCity and getPageTitle read the location
        // only when this is true.
        return bean.isBdCpuNativeChannel() && CommonUtils.parseInt(bean.getSdkChannelId(), 0) == CpuChannel.CHANNEL_LOCAL.getValue();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    public boolean isSameChannel(MultiChannel bean) {
        // Only id, name and sort are compared; children, ad settings and flags are ignored, so
        // channels with different data sources can count as the same.
        return mChannelId.equals(bean.getId())
                && mChannelName.equals(bean.getName())
                && mSort == bean.getSort();
    }

    public boolean isTTDramaChannel() {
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

    public void recordChildChannelCount(Context content, ChannelBean channelBean) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + channelBean);
        // The request count raised here is the exponent in getNextDataSourceByWeight, so each call
        // shrinks this child's weight by its coefficient in the next ranking.
        channelBean.setReqCount(channelBean.getReqCount() + 1);
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        mIsAutoPlayVideo = autoPlayVideo;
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

    public void setId(String channelId) {
        mChannelId = channelId;
    }

    public void setInterstitialADPlaceId(@Nullable String interstitialAdId) {
        mInterstitialAdId = interstitialAdId;
    }

    public void setJjApiNewsIndex(List<Integer> index) {
        mJjApiNewsIndex = index;
    }

    public void setListADPlaceId(@Nullable String listAdId) {
        mListAdId = listAdId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listAdPositionIds) {
        mListAdPositionIds = listAdPositionIds;
    }

    public void setName(String channelName) {
        mChannelName = channelName;
    }

    public void setNativeContent(boolean nativeContent) {
        mIsNativeContent = nativeContent;
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    /**
     * Null until setTTContentIds runs; the list reference is stored as given.
     */
    private List<Long> mTTContentIds = null;

    /**
     * Replacing the list keeps mLastEntryIndex, so the cycle resumes from the old cursor modulo
     * the new size.
     */
    public void setTTContentIds(List<Long> entryIds) {
        mTTContentIds = entryIds;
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

    public void setVideoLayoutStyle(int style) {
        mVideoLayoutStyle = style;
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
     * When true, the BD, BdCpu and TT novel type checks return false without looking at the
     * children.
     */
    private boolean mIsNativeContent;
    private boolean mIsAutoPlayVideo;
    private String mInterstitialAdId;
    private String mListAdId;
    private List<Integer> mListAdPositionIds;
    private List<Integer> mJjApiNewsIndex;
    private String mVideoBottomAdId;
    /**
     * Only the value 1 enables isDirPlayChannel; the default 0 and any other value do not.
     */
    private int mDirectPlay;
    public static final int ACCESS_TYPE_API = 0;
    public static final int ACCESS_TYPE_SDK = 1;

    /**
     * Recomputes the final weight of every child, including children that onlyApi later filters
     * out, then returns a new list of the kept children. A reorder of that list leaves
     * mChildChannels untouched, and with no children it is empty.
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyApi) {
        int channelSize = mChildChannels.size();
        List<ChannelBean> dataSources = new ArrayList<>();
        ChannelBean item;
        for (int i = 0; i < channelSize; i++) {
            item = mChildChannels.get(i);
            int count = item.getReqCount();
            // the weight shrinks by the coefficient (in percent) for every request already made
            final double weightValue = item.getWeight() * Math.pow(item.getWeightCoefficient() / 100F, count);
            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + item + ", count:" + count + ", value:" + weightValue);
            // The result is written onto the shared ChannelBean itself, so other holders of that
            // bean see it until the next ranking overwrites it.
            item.setFinalWeight(weightValue);
            if (onlyApi) {
                if (item.isAccessTypeApi()) {
                    dataSources.add(item);
                }
            } else {
                dataSources.add(item);
            }
        }
        // Lists of zero or one item are returned unsorted.
        if (dataSources.size() > 1) {
            Collections.sort(dataSources, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    // Returning -1 when o1 is heavier puts larger final weights first.
                    return o1.getFinalWeight() > o2.getFinalWeight() ? -1 : 1;
                }
            });
        }
        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + dataSources);
        return dataSources;
    }
}
