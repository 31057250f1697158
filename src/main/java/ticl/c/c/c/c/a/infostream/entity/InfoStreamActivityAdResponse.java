/*
 * Holds a versioned list of position entries, each pairing a path string with a position number
 * and an id. Getters and setters expose the short-named fields under longer names.
 */
package ticl.c.c.c.c.a.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse
{
    private long ver = 0;
    private List<DataBean> data;

    /**
     * Creates and stores an empty list when none is set, so callers never get null and items they
     * add stay in this object; after setData(null) the next call creates a fresh list.
     */
    public List<DataBean> getData()
    {
        if (data == null)
        {
            data = new ArrayList<>();
        }
        return data;
    }

    public long getVer()
    {
        return ver;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    public void setVer(long ver)
    {
        this.ver = ver;
    }

    @Override
    public String toString()
    {
        // Prints the raw field, so data shows as null when getData has not yet run and no list was
        // set.
        return "InfoStreamActivityAdResponse{" +
                "ver=" + ver +
                ", data=" + data +
                '}';
    }

    public static class DataBean
    {
        /**
         * ap and si start as empty strings and sp as 0, so getters of an entry never filled return
         * these values.
         */
        private String ap = "";   //广告位路径
        private int sp;            //位置
        private String si = "";    //id

        public String getActivityAbsolutePath()
        {
            return ap;
        }

        public String getId()
        {
            return si;
        }

        public int getPos()
        {
            return sp;
        }

        public void setActivityAbsolutePath(String activityAbsolutePath)
        {
            this.ap = activityAbsolutePath;
        }

        public void setId(String id)
        {
            this.si = id;
        }

        public void setPos(int pos)
        {
            this.sp = pos;
        }

        @Override
        public String toString()
        {
            return "DataBean{" +
                    "ap='" + ap + '\'' +
                    ", sp=" + sp +
                    ", si='" + si + '\'' +
                    '}';
        }
    }
}
