/*
 * Maps the JSON response to a news list request. The inherited data is a list of InfoNewsApiBean,
 * and this class adds a more-pages flag, the values under the keys hex, hexMap and salt, an
 * InfoStreamListVer version block and an optional HighQualityConfig. Unlike
 * InfoStreamConfigResponse, getData here returns data as parsed and may return null. getVer still
 * builds an empty version block on demand.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯列表响应
 */
@Keep
public class InfoStreamListResponse extends JsonResult<List<InfoNewsApiBean>> implements Serializable {

    /**
     * Starts as true, so a response without the key more still reports that further pages exist.
     */
    @Expose
    @SerializedName(value = "more")
    private boolean hasMore = true;

    @Expose
    @SerializedName(value = "hex")
    private String ciphertext;

    @Expose
    @SerializedName(value = "hexMap")
    private Map<String, String> hexMap;

    @Expose
    @SerializedName(value = "salt")
    private String secretKey;

    // 资讯列表数据版本
    @Expose
    @SerializedName(value = "ver")
    private InfoStreamListVer ver;

    // 优质新闻配置
    @Expose
    @SerializedName(value = "high")
    private HighQualityConfig highQualityNewsConfigBean;

    public InfoStreamListResponse() {
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public Map<String, String> getHexMap() {
        return hexMap;
    }

    /**
     * Returns null when the response had no high key.
     */
    @Nullable
    public HighQualityConfig getHighQualityConfig() {
        return highQualityNewsConfigBean;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public InfoStreamListVer getVer() {
        if (ver == null) {
            ver = new InfoStreamListVer();
        }
        return ver;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<InfoNewsApiBean> getData() {
        return data;
    }

    public void setData(List<InfoNewsApiBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data and ver are printed; the remaining fields are left out.
        return "InfoStreamListResponse{"
               + "data=" + data
               + ", ver=" + ver
               + '}';
    }

    /**
     * 优质新闻配置
     */
    @Keep
    public static class HighQualityConfig implements Serializable {
        /**
         * When its one-letter key is absent, a field keeps its initial value, which is 0 for all
         * three.
         */
        public HighQualityConfig() {
        }

        @Expose
        @SerializedName(value = "s")
        public int highQualitySwitch = 0;

        @Expose
        @SerializedName(value = "v")
        public long version;

        @Expose
        @SerializedName(value = "c")
        public int newsCount;

        @Override
        public String toString() {
            return "{"
                   + "highQualitySwitch=" + highQualitySwitch
                   + ", version=" + version
                   + ", newsCount=" + newsCount
                   + '}';
        }
    }

}
