/*
 * Holds a versioned list of activity ad entries, each carrying a path, a position and an id.
 * getData never returns null: a missing list is replaced by a new empty one, which is then kept
 * and returned on later calls.
 */
package tibl.f.f.f.f.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

    /**
     * Stays 0 until setVer is called.
     */
    private long ver = 0;
    private List<DataBean> data;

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


    /**
     * Reads the field directly, so it prints null when no list was set and getData has not run
     * yet.
     */
    @Override
    public String toString() {
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        // 字段名即 JSON 键名：ap 为活动绝对路径，sp 为位置，si 为 id
        private String ap = "";
        /**
         * Defaults to 0, while ap and si start as empty strings so their getters give no null
         * unless a setter passes one.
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

        public void setActivityAbsolutePath(String ap) {
            this.ap = ap;
        }

        public void setId(String si) {
            this.si = si;
        }

        public void setPos(int sp) {
            this.sp = sp;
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
