/*
 * Holds a version number and a list of activity ad entries, each with an activity path, an id and
 * an int position stored under short keys.
 */
package ticl.c.c.c.c.infostream.entity;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamActivityAdResponse {

  private List<DataBean> data;
  private long ver = 0L;

  public List<DataBean> getData() {
    // A null list, including one passed to setData, is replaced by a new empty list, so getData
    // never returns null.
    if(this.data == null) {
      this.data = new ArrayList();
    }
    return this.data;
  }

  public long getVer() {
    return this.ver;
  }


  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public void setVer(long ver) {
    this.ver = ver;
  }

  public String toString() {
    return "InfoStreamActivityAdResponse{ver=" + this.ver + ", data=" + this.data + '}';
  }

  public static class DataBean {
    // 字段名即服务端数据的键名
    private String ap = "";
    private String si = "";

    private int sp;

    /**
     * The getters and setters expose ap, si and sp under longer names; ap and si start as empty
     * strings and sp starts as 0.
     */
    public String getActivityAbsolutePath() {
      return this.ap;
    }

    public String getId() {
      return this.si;
    }

    public int getPos() {
      return this.sp;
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

    public String toString() {
      return "DataBean{ap='" + ap + '\'' +
          ", sp=" + sp +
          ", si='" + si + '\'' +
          '}';
    }
  }
}
