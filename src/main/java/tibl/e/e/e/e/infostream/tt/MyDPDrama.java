/*
 * Copies the fields of a content SDK drama into a Serializable object, keeping the SDK object only
 * as a transient link. After deserialization the copied fields remain but the SDK object is gone,
 * so code that needs the SDK object must handle its absence.
 */
package tibl.e.e.e.e.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

/**
 * 短剧信息，一般包括剧集名称、封面等信息
 */
public class MyDPDrama implements Serializable {
    /**
     * 剧集ID
     */
    public long id;
    /**
     * 剧名
     */
    public String title;
    /**
     * 封面图
     */
    public String coverImage;
    /**
     * 剧集状态
     */
    public int status = 0;
    /**
     * 剧集总数
     */
    public int total;
    /**
     * 当前集数-位于剧集的第几集
     */
    public int index = 0;
    /**
     * 剧集类型
     */
    public String type;
    /**
     * 剧集简介
     */
    public String desc;
    /**
     * 剧集工作室/公司名
     */
    public String scriptName;
    /**
     * 剧集版权方
     */
    public String scriptAuthor;
    /**
     * 剧集创建时间
     */
    public long createTime;
    /**
     * 最近操作时间
     */
    public long actionTime = 0;

    /**
     * Package-private and transient: code in this package can reach the SDK object, but it is not
     * written out with the other fields.
     */
    transient DPDrama dpDrama;

    /**
     * The drama must not be null, because reading its id would throw a NullPointerException.
     * Values are copied once here, so later changes to the SDK object do not show up in this copy.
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
     * Strings are quoted and null fields print as null; for the SDK object only its class name is
     * printed, not its contents.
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
                // dpDrama is transient and is null after deserialization
                ", dpDrama=" + (dpDrama == null ? "(null)" : dpDrama.getClass().getName()) +
                '}';
    }
}
