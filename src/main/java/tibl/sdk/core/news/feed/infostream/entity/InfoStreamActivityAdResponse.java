/*
 * Holds a version number and a list of DataBean entries, each with an id, an int position and a
 * path string. These are reached through named getters and setters over the short fields si, sp
 * and ap.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

    private long ver = 0;
    private List<DataBean> data;

    /**
     * Creates an empty list on demand, so this never returns null, even after setData(null);
     * adding to the returned list changes this response.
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

    public void setData(final List<DataBean> data) {
        this.data = data;
    }

    public void setVer(final long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Reads the field directly, so a response that was never filled prints data=null.
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * The string defaults are empty, so getId and getActivityAbsolutePath return "" rather
         * than null unless a setter stores null; sp defaults to 0.
         */
        private String si = "";
        private int sp;
        private String ap = "";

        public String getActivityAbsolutePath() {
            return ap;
        }

        public String getId() {
            return si;
        }

        public int getPos() {
            return sp;
        }

        public void setActivityAbsolutePath(final String ap) {
            this.ap = ap;
        }

        public void setId(final String si) {
            this.si = si;
        }

        public void setPos(final int sp) {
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
