/*
 * Holds a versioned list of entries; each entry pairs a string path, a string id and an integer
 * position, and its getters carry longer names than the short fields.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {
    private List<DataBean> data;
    private long ver = 0;

    public List<DataBean> getData() {
        // When data is null, creates and stores an empty list, so this getter never returns null
        // and later calls get that same list.
        if(data == null){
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
        // Prints the data field directly, so it shows null if data was never set and getData has
        // not been called.
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        // field names match the JSON keys
        private String ap = "";
        private String si = "";
        private int sp;

        /**
         * The strings start empty and sp starts at 0, so the getters return non-null strings
         * unless a setter stores null.
         */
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
