/*
 * Copies the public fields of an SDK DPDrama into a Serializable object so drama data can be
 * stored or passed where the SDK type cannot. The constructor copies each field and keeps the
 * source in a transient reference. toString prints every copied field, plus the class name of that
 * reference, or null when it is missing.
 */
package ticl.h.h.h.h.a.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

/**
 * 穿山甲短剧数据的可序列化副本
 */
public class MyDPDrama implements Serializable {

    public long id;
    public String title;
    public String coverImage;
    /**
     * The 0 initializers are always overwritten, because the only constructor copies every field
     * from the source.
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
    /**
     * Transient: the SDK object is not serialized, so after deserialization it is null.
     */
    transient DPDrama dpDrama;

    /**
     * dpDrama is read right away, so it must not be null. Values are copied once, so later changes
     * to the SDK object do not show up here.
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

    /**
     * Prints only the class name of dpDrama, not its contents; after deserialization that part is
     * null.
     */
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
                ", dpDrama=" + (dpDrama == null ? null : dpDrama.getClass().getName()) +
                '}';
    }
}
