/*
 * Holds a versioned list of entries, each with a path, a position and an id. The version starts at
 * 0 and the entry list is created on first read, so a freshly built or partly filled response
 * still yields a usable empty list.
 */
package app.news.feed.sdk.core.infostream.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动广告接口数据
 */
public class InfoStreamActivityAdResponse {
    private long ver = 0; //current version
    private List<DataBean> data;

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public List<DataBean> getData() {
        // Lazily replaces a null list with a new empty one and keeps it, so items a caller adds to
        // the returned list stay in this response.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * String fields default to "" rather than null, so their getters return empty strings
         * unless a caller explicitly sets null.
         */
        private String ap = "";
        private int sp;
        private String si = "";

        public String getActivityAbsolutePath() {
            return ap;
        }

        public void setActivityAbsolutePath(String ap) {
            this.ap = ap;
        }

        public int getPos() {
            return sp;
        }

        public void setPos(int pos) {
            this.sp = pos;
        }

        public String getId() {
            return si;
        }

        public void setId(String id) {
            this.si = id;
        }

        @Override
        public String toString() {
            return "DataBean{" + "ap='" + ap + '\'' + ", sp=" + sp + ", si='" + si + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        return "InfoStreamActivityAdResponse{" + "ver=" + ver + ", data=" + data + '}';
    }
}
