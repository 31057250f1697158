/*
 * Serializable copy of a DPDrama. The constructor copies the drama's public fields, and the
 * original object is kept only in a transient field. After deserialization only the copied fields
 * remain.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {

    /**
     * Transient, so it is not written out and is null after deserialization.
     */
    transient DPDrama dpDrama;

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
    public long actionTime = 0;

    /**
     * dpDrama must not be null, because the field reads here would throw a NullPointerException.
     * The copied values replace the field defaults of 0.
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
     * After deserialization dpDrama is null, so it is printed as null.
     */
    @Override
    public String toString() {
        // Prints only the class name of dpDrama, not its contents.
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
