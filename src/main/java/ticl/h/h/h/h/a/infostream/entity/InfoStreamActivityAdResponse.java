/*
 * Holds a version number and a list of activity entries, each with an image path, a display
 * position and an identifier. Getters give friendlier names to the short field names ap, sp and
 * si.
 */
package ticl.h.h.h.h.a.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

    private long ver = 0;

    private List<DataBean> data;

    /**
     * Creates and keeps an empty list when none is set, so callers can iterate or add without a
     * null check. This also covers a list cleared by setData(null).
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
        // Reads the field directly, so it prints null where getData would have created a list.
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private String ap; //活动图片地址
        private int sp;//活动展现位置
        private String si;//活动唯一标识ID

        /**
         * The strings start empty rather than null, while sp keeps the int default of zero.
         */
        public DataBean() {
            this.ap = "";
            this.si = "";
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
