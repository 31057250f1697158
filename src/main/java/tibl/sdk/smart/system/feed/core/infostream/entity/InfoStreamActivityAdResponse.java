/*
 * Wraps a versioned list of entries, each giving an activity path, a position and an id. getData
 * never returns null: a missing list, or one cleared with setData(null), is replaced by a new
 * empty list on first read. ver stays 0 until it is set.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告入口|悬浮入口 可配置
 */
public class InfoStreamActivityAdResponse {
    /**
     * May be null after construction or after setData(null); getData fills it in.
     */
    private List<DataBean> data;
    private long ver = 0;

    public List<DataBean> getData() {
        // Assigns the new list to the field, so later calls return the same instance and items
        // added to it are kept.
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

    /**
     * 广告入口|悬浮入口配置
     */
    public static class DataBean {
        // field names are the JSON keys
        private String ap = "";
        /**
         * The getters expose ap, sp and si as activity path, position and id; sp defaults to 0 and
         * both strings to empty.
         */
        private int sp;
        private String si = "";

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
