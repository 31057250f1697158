/*
 * Gson model for the hot-list reply: a message string and a nested data object that holds a list
 * of strings and a map from string keys to Info entries, each with a click count, a label and a
 * link. The SerializedName annotations tie JSON keys to fields, and Keep stops the shrinker from
 * renaming the fields Gson fills by reflection.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class HotInfosGetResponse implements Serializable {
    @SerializedName("message")
    @Expose
    String message;
    @SerializedName("data")
    @Expose
    DataBean data;


    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HotGetResponse{" +
                "message='" + message + '\'' +
                ", data=" + data +
                '}';
    }


    @Keep
    public static class DataBean {
        /**
         * This is the inner "data" key inside the outer "data" object, so the JSON nests as
         * data.data.
         */
        @SerializedName("data")
        @Expose
        List<String> data;
        /**
         * Gson leaves this null when the key is absent, so callers must check before iterating.
         */
        @SerializedName("info")
        @Expose
        Map<String, Info> info;

        public List<String> getData() {
            return data;
        }

        public Map<String, Info> getInfo() {
            return info;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "data=" + data +
                    ", info=" + info +
                    '}';
        }
    }

    @Keep
    public static class Info {
        /**
         * Stays 0 when click_cnt is missing from the JSON.
         */
        @SerializedName("click_cnt")
        @Expose
        int clickCnt;
        @SerializedName("label")
        @Expose
        String label;
        @SerializedName("link")
        @Expose
        String link;

        public int getClickCnt() {
            return clickCnt;
        }

        public String getLabel() {
            return label;
        }

        public String getLink() {
            return link;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "clickCnt=" + clickCnt +
                    ", label='" + label + '\'' +
                    ", link='" + link + '\'' +
                    '}';
        }
    }
}
