/*
 * Holds a versioned list of activity ad entries from JSON with top-level keys ver and data. Each
 * DataBean uses the short keys ap, sp and si as field names, and its accessors expose them as
 * path, pos and id. ver starts at 0 and data may be null until first read.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * {
 * ver: 1475721941,
 * data: [
 * {
 * ap: image,
 * sp: 0,
 * si: a3rtfasdsdf
 * }
 * ]
 * }
 */

public class InfoStreamActivityAdResponse {

    private long ver = 0;
    private List<DataBean> data;

    /**
     * Lazily replaces a null list with an empty one and stores it, so callers can iterate without
     * a null check and anything they add stays in this response.
     */
    public List<DataBean> getData() {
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

    @Override
    public String toString() {
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        // 字段名即json键名
        private String ap;
        /**
         * sp is returned by getPos and stays 0 when unset.
         */
        private int sp;
        private String si;

        /**
         * Sets ap and si to empty strings so getActivityAbsolutePath and getId return "" rather
         * than null unless a later assignment stores null.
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
