/*
 * Holds a versioned list of entries, each pairing an absolute activity path with an ID and a
 * position. The version starts at 0, and getData never returns null.
 */
package com.smart.system.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {
    private long ver;
    private List<DataBean> data;

    public List<DataBean> getData() {
        // Creates and stores an empty list when none is set, so callers can iterate without a null
        // check. Items added to the returned list stay in the response.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public long getVer() {
        return ver;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public InfoStreamActivityAdResponse() {
        ver = 0;
    }

    @Override
    public String toString() {
        // Reads the raw field, so it prints data=null if neither setData nor getData has filled
        // it.
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    /**
     * The getters and setters use descriptive names over the short fields: ap is the activity
     * path, si the ID and sp the position.
     */
    public static class DataBean {

        // 字段名即序列化的键名
        private String ap;
        private String si;
        private int sp;

        /**
         * Both strings start empty rather than null. The position stays 0.
         */
        public DataBean() {
            ap = "";
            si = "";
        }

        public String getActivityAbsolutePath() {
            return ap;
        }

        public String getId() {
            return si;
        }

        public int getPos() {
            return sp;
        }

        public void setActivityAbsolutePath(String activityAbsolutePath) {
            this.ap = activityAbsolutePath;
        }

        public void setId(String id) {
            this.si = id;
        }

        public void setPos(int pos) {
            this.sp = pos;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ap='" + ap + '\'' +
                    ", sp=" + sp +
                    ", si='" + si + '\'' +
                    '}';
        }
    }

}
