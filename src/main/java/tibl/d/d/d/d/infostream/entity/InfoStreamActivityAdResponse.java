/*
 * Holds a versioned list of activity ad entries, each a DataBean whose path, ID and position are
 * stored under the short field names ap, si and sp. getData never returns null: when no list is
 * stored, it creates an empty ArrayList, keeps it and returns it. Later calls then return that
 * same list, so items a caller adds are kept.
 */
package tibl.d.d.d.d.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

    /**
     * Starts at 0 until setVer or a parser sets it.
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

    /**
     * Null is accepted; the next getData call replaces it with a fresh empty list.
     */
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
     * 活动广告对象
     */
    public static class DataBean {
        /**
         * ap : 活动的绝对路径
         * si : ID
         * sp : 位置
         */
        private String ap = "";
        /**
         * sp defaults to 0, while ap and si default to the empty string rather than null, so
         * getActivityAbsolutePath and getId return "" when unset.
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
