/*
 * Serializable snapshot of a DPDrama: the constructor copies each public field from the SDK
 * object, and the object itself is kept only in a transient field. After deserialization the
 * copied fields survive while dpDrama is null.
 */
package ticl.h.h.h.h.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {

    public long id;
    public String title; // 剧名
    public String coverImage; // 封面
    public int status = 0; // 状态

    public int total; // 更新至
    public int index = 0; // 已读集数位置

    public String type; // 类型

    public String desc; // 简介
    public String scriptName; // 编剧
    public String scriptAuthor; // 编者

    public long createTime;
    public long actionTime = 0;

    // 不参与序列化，反序列化后为 null
    transient DPDrama dpDrama;

    /**
     * The dpDrama argument must be non-null, since it is dereferenced at once. Later changes to
     * dpDrama are not reflected in the copied fields.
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
     * Prints the wrapped drama's class name rather than its contents, or null when dpDrama is
     * absent, for example after deserialization.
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
