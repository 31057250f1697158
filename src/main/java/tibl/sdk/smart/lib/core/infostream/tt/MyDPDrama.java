/*
 * Copies a DPDrama's fields into a Serializable holder so drama records can be stored and read
 * back. The source object is kept only as a transient reference, which is null after
 * deserialization. Only the copied public fields survive that round trip.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

/**
 * 短剧数据，用于存取
 *
 */
public class MyDPDrama implements Serializable {
    public long id;
    public String title;
    public String coverImage;
    public int status = 0;
    public int total;
    public int index = 0;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public long createTime;
    public long actionTime = 0L;

    /**
     * Not serialized, so it is only available on the object built by the constructor.
     */
    transient DPDrama dpDrama;

    /**
     * Dereferences dpDrama right away, so a null argument fails with a NullPointerException.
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
        this.actionTime = dpDrama.actionTime;
    }

    @Override
    public String toString() {
        // Prints only the class name of the wrapped DPDrama, not its contents.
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
                // dpDrama is transient and is null after deserialization
                ", dpDrama=" + (dpDrama == null ? null : dpDrama.getClass().getName()) +
                '}';
    }
}
