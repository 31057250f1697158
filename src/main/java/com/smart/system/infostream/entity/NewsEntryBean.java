/*
 * Feed item that opens another content source from the list. Its view type is fixed at -22, and it
 * stores "InfoNewsEntry" under the JSON class-name key. It tracks an expected and an actual
 * content position id, a list of candidate position ids, a count behind, a recycle time, and
 * load-failure and refresh-view flags. getCpSrc turns the entryCp value into a source tag, and
 * getChannelName reads the inherited channelBean.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.constants.EntryCpId;

import java.util.List;

/**
 * 普通信息流入口
 */
@Keep
public class NewsEntryBean extends NewsCardItem {
    /**
     * Its value matches ClassName.InfoNewsEntry.
     */
    @SerializedName(JSON_CLASS_NAME)
    @Expose
    private String jsonClassName = "InfoNewsEntry";
    /**
     * 该内容位后数量
     */
    private int numberBehind;
    /**
     * 期望的Id，指的是实际想显示的contentId
     */
    private long expectContentPosId;
    /**
     * Defaults to 0 like expectContentPosId; nothing in this class requires the two to agree.
     */
    private long realContentPosId;
    private long recycledTime;
    @EntryCpId
    private String entryCp;

    private boolean supportRefreshView = false;
    private boolean hasLoadFailure = false;
    /**
     * Null until setContentPosIds; the getter hands back this same list reference.
     */
    private List<Long> contentPosIds;

    /**
     * Returns an empty string rather than null when no channel is set.
     */
    public String getChannelName() {
        if (channelBean != null) {
            return channelBean.getName();
        }
        return "";
    }

    public List<Long> getContentPosIds() {
        return contentPosIds;
    }

    public String getCpSrc() {
        // The literal is the receiver of equals, so a null entryCp falls through every branch and
        // the method returns null; only three exact values map to a tag.
        if ("douyin".equals(entryCp)) {
            return "douyin-xiaoshipin";
        } else if ("chuanshanjia".equals(entryCp)) {
            return "chuanshanjia-xiaoshipin";
        } else if ("kuaishou".equals(entryCp)) {
            return "ks_small_video";
        }
        return null;
    }

    @EntryCpId
    public String getEntryCp() {
        return entryCp;
    }

    public long getExpectContentPosId() {
        return expectContentPosId;
    }

    /**
     * Fixed regardless of state, though setReadRenderItemViewType can still override it through
     * getRealItemViewType.
     */
    public int getItemViewType() {
        return -22;
    }

    public int getNumberBehind() {
        return numberBehind;
    }

    public long getRealContentPosId() {
        return realContentPosId;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    public boolean isHasLoadFailure() {
        return hasLoadFailure;
    }

    public void setContentPosIds(List<Long> contentPosIds) {
        this.contentPosIds = contentPosIds;
    }

    public void setEntryCp(String entryCp) {
        this.entryCp = entryCp;
    }

    public void setExpectContentPosId(long expectContentPosId) {
        this.expectContentPosId = expectContentPosId;
    }

    public void setHasLoadFailure(boolean hasLoadFailure) {
        this.hasLoadFailure = hasLoadFailure;
    }

    public void setNumberBehind(int numberBehind) {
        this.numberBehind = numberBehind;
    }

    public void setRealContentPosId(long realContentPosId) {
        this.realContentPosId = realContentPosId;
    }

    public void setRecycledTime(long recycledTime) {
        this.recycledTime = recycledTime;
    }

    public void setSupportRefreshView(boolean supportRefreshView) {
        this.supportRefreshView = supportRefreshView;
    }

    public boolean supportRefreshView() {
        return supportRefreshView;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: expectCodeId shows expectContentPosId,
        // readCodeId shows realContentPosId, and contentCodeIds shows contentPosIds.
        return "NewsEntry{" +
                "" + Integer.toHexString(hashCode()) +
                ", numberBehind=" + numberBehind +
                ", expectCodeId=" + expectContentPosId +
                ", readCodeId=" + realContentPosId +
                ", recycledTime=" + recycledTime +
                ", supportRefreshView=" + supportRefreshView +
                ", hasLoadFailure=" + hasLoadFailure +
                ", entryCp='" + entryCp + '\'' +
                ", contentCodeIds=" + contentPosIds +
                '}';
    }
}
