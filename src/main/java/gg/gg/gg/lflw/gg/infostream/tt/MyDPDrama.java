/*
 * A serializable copy of an SDK DPDrama's fields, made in the constructor. It lets drama data such
 * as title, cover, episode index and action time be stored or passed where the SDK object cannot
 * go. The SDK object itself is kept only as a transient link.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {

    public long id;
    public String title;
    public String coverImage;
    /**
     * The defaults on status, index and actionTime are always overwritten, because the only
     * constructor copies every field from the source drama.
     */
    public int status = 0;
    public int total;
    public int index = 0;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public long createTime;
    public long actionTime = 0;
    transient DPDrama dpDrama;


    /**
     * Reads each field directly, so a null dpDrama throws NullPointerException before any field is
     * set.
     */
    public MyDPDrama(DPDrama dpDrama) {
        this.dpDrama = dpDrama;
        this.id = dpDrama.id;
        this.title = dpDrama.title;
        this.coverImage = dpDrama.coverImage;
        this.status = dpDrama.status;
        this.total = dpDrama.total;
        this.index = dpDrama.index;
        this.type = dpDrama.type;
        this.desc = dpDrama.desc;
        this.scriptName = dpDrama.scriptName;
        this.scriptAuthor = dpDrama.scriptAuthor;
        this.createTime = dpDrama.createTime;
        this.actionTime= dpDrama.actionTime;
    }

    @Override
    public String toString() {
        return "MyDPDrama{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", status=" + status +
                ", total=" + total +
                ", index=" + index +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", scriptName='" + scriptName + '\'' +
                ", scriptAuthor='" + scriptAuthor + '\'' +
                ", createTime=" + createTime +
                ", actionTime=" + actionTime +
                // dpDrama 是 transient，反序列化后为 null
                ", dpDrama=" + (dpDrama == null ? null : dpDrama.getClass().getName()) +
                '}';
    }
}
