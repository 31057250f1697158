/*
 * Holds a deserialized channel list response (the inherited data list) plus its version,
 * requesting app version name and built-in flag. After deserialization, transformMultiChannel must
 * be called to sort the channel beans and fill both the per-position map of MultiChannel lists and
 * the shared analysis bean. Until then, getAllChannels is empty and getChannelsByPosId returns
 * null.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.ChannelUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@Keep
public class InfoStreamChannelResponse extends JsonResult<List<ChannelBean>> implements Serializable {
    @Expose
    @SerializedName("ver")
    private long ver = 0;
    @Expose
    @SerializedName("reqAppVersionName")
    private String reqAppVersionName;

    @Expose
    @SerializedName("builtIn")
    private boolean builtIn = false;

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    /**
     * Keyed by position id. Only transformMultiChannel fills it, so lookups before that call, or
     * for an unknown id, give null.
     */
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    private final ChannelAnalysisBean mChannelAnalysisBean = new ChannelAnalysisBean();

    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @NonNull
    public ChannelAnalysisBean getChannelAnalysisBean() {
        return mChannelAnalysisBean;
    }

    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        return mAllChannels.get(posId);
    }

    public List<ChannelBean> getDataResp() {
        return data;
    }

    public void setReqAppVersionName(String reqAppVersionName) {
        this.reqAppVersionName = reqAppVersionName;
    }

    public String getReqAppVersionName() {
        return reqAppVersionName;
    }

    public long getVer() {
        return ver;
    }

    @Override
    public String toString() {
        return MultiChannel.class.getSimpleName()
                + " { "
                + "data=" + data
                + " ver=" + ver
                + " reqAppVersionName=" + reqAppVersionName
                + " } ";
    }

    // 转换成多榜单
    public void transformMultiChannel() {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Cleared first so a repeated call keeps no groups from earlier data. With null or empty
        // data the map stays empty.
        mAllChannels.clear();
        if (!CommonUtils2.isEmpty(data)) {
            // Sorts data in place by ascending sort value. Collections.sort is stable, so beans
            // that compare equal keep their received order.
            Collections.sort(data, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    if (o1.getSort() < o2.getSort()) {
                        return -1;
                    } else if (o1.getSort() > o2.getSort()) {
                        return 1;
                    } else {
                        // Equal sort values with different ids compare as 0 and keep their order.
                        // Only beans sharing an id are ordered further.
                        if (o1.getId().equals(o2.getId())) {
                            // Higher weight first. With weights 5 and 3, o2 minus o1 gives -2, so
                            // the weight-5 bean goes ahead.
                            return o2.getWeight() - o1.getWeight();
                        } else {
                            return 0;
                        }
                    }
                }
            });
            // Each bean feeds the analysis bean before being converted into the map, in sorted
            // order.
            for (int i = 0; i < data.size(); i++) {
                ChannelBean channelBean = data.get(i);
                ChannelUtils.analysisChannel(mChannelAnalysisBean, channelBean);
                ChannelUtils.channelToMultiChannel(channelBean, mAllChannels);
            }
        }
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
