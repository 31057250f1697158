/*
 * Holds a versioned list of entries parsed from a response. Each DataBean carries a path string,
 * an int position and a string id.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {
    /**
     * Starts at 0 when the response carries no version.
     */
    private long ver = 0;
    private List<DataBean> data;

    public long getVer(){
        return ver;
    }

    public void setVer(long ver){
        this.ver = ver;
    }

    /**
     * Lazily creates and stores an empty list, so callers never get null and items they add stay
     * in this response.
     */
    public List<DataBean> getData(){
        if(data == null){
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data){
        this.data = data;
    }

    public static class DataBean {
        // field names are the serialized keys
        private String ap = "", si = "";
        private int sp;

        public String getActivityAbsolutePath() {
            return ap;
        }

        public void setActivityAbsolutePath(String path) {
            this.ap = path;
        }

        public int getPos(){
            return sp;
        }

        public void setPos(int pos){
            this.sp = pos;
        }

        public String getId(){
            return si;
        }

        public void setId(String id){
            this.si = id;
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

    @Override
    public String toString() {
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }
}
