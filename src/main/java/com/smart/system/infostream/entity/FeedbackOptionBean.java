package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 不喜欢(负反馈)选项: 标题、副标题、图标, 可带一组二级原因
 */
@Keep
public class FeedbackOptionBean implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    /** 图标地址 */
    @Expose
    @SerializedName("url")
    private String url;

    /** 二级原因, 为空时点击直接提交 */
    @Expose
    @SerializedName("children")
    private List<ReasonBean> children;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the list itself, or null when the JSON has no children key. Callers must treat null
     * like an empty list, which submits directly.
     */
    public List<ReasonBean> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return "FeedbackOptionBean{id='" + id + "', title='" + title + "', subtitle='" + subtitle
                + "', url='" + url + "', children=" + children + '}';
    }

    /**
     * 二级原因
     */
    @Keep
    public static class ReasonBean implements Serializable {

        /**
         * ReasonBean is Serializable because it travels inside the parent's list when the parent
         * is serialized.
         */
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "ReasonBean{id='" + id + "', title='" + title + "'}";
        }
    }
}
