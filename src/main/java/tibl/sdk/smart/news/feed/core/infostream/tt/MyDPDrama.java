/*
 * Copies the public fields of a DPDrama into a Serializable object, so drama data can be written
 * out with Java serialization. The original DPDrama is kept only as a transient reference and is
 * not part of the serialized form.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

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
    public long actionTime = 0;

    /**
     * transient keeps the DPDrama out of the serialized form, so it is null in any copy read back,
     * and toString checks for that.
     */
    transient DPDrama dpDrama;

    /**
     * dpDrama must not be null, since every field is read from it without a check.
     */
    public MyDPDrama(DPDrama dpDrama) {
        this.dpDrama = dpDrama;
        id = dpDrama.id;
        title = dpDrama.title;
        coverImage = dpDrama.coverImage;
        status = dpDrama.status;
        total = dpDrama.total;
        index = dpDrama.index;
        type = dpDrama.type;
        desc = dpDrama.desc;
        scriptName = dpDrama.scriptName;
        scriptAuthor = dpDrama.scriptAuthor;
        createTime = dpDrama.createTime;
        actionTime = dpDrama.actionTime;
    }

    @Override
    public String toString() {
        // Prints only the class name of dpDrama, or null, rather than its contents.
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
