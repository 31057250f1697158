/*
 * Holds a version number and a list of entries, each pairing a string path, an integer position
 * and a string id; the accessors only move these values, except getData, which supplies an empty
 * list when none is set.
 */
package tibl.g.g.g.g.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

    private long ver;
    private List<DataBean> data;

    public List<DataBean> getData() {
        // The new list is stored, so the result is never null and items added to it stay in this
        // object; toString reads the field directly and can still print null before this runs.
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

    public InfoStreamActivityAdResponse() {
        ver = 0;
    }

    public static class DataBean {

        private String ap;
        private int sp;
        private String si;


        /**
         * ap and si start as empty strings, so their getters give null only after a setter passes
         * null; sp keeps the int default 0.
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
