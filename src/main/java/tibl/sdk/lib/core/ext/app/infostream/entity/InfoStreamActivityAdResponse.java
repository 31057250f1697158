/*
 * Holds a versioned list of activity banner entries, each with a landing address, an id and a
 * display position.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * InfoStreamActivityAdResponse.
 */
public class InfoStreamActivityAdResponse {

    /**
     * Stays 0 until setVer or parsing assigns it.
     */
    private long ver = 0;
    private List<DataBean> data;


    /**
     * Lazily replaces a null list with an empty one and keeps it. Callers therefore never get
     * null, and items they add persist. After setData(null), the next call creates a fresh empty
     * list.
     */
    public List<DataBean> getData() {
        if (data == null){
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
        return "InfoStreamActivityAdResponse{"
                + "ver=" + ver
                + ", data=" + data
                + '}';
    }

    public static class DataBean {

        /**
         * 活动落地页地址
         */
        private String ap = "";

        /**
         * 活动 ID
         */
        private String si = "";
        /**
         * 活动广告条展示位置
         */
        private int sp;


        /**
         * These getters map the short fields ap, si and sp. The strings start empty, not null, and
         * sp starts at 0.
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
