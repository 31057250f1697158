/*
 * Copies every public field of an SDK drama object into a holder that Java serialization can
 * write. The SDK object itself is kept only as a transient reference, so the holder can be stored
 * or passed on without it.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {
    // 短剧任务id
    public long id;
    // 短剧名称
    public String title;
    // 封面图
    public String coverImage;
    // 上下线状态
    public int status = 0;
    // 短剧视频总数量
    public int total;
    // 短剧已更新到第几集
    public int index = 0;
    // 短剧类型
    public String type;
    public String desc;
    // 剧本名称
    public String scriptName;
    // 剧本作者
    public String scriptAuthor;
    // 创建时间戳
    public long createTime;
    // 更新时间戳
    public long actionTime = 0;

    /**
     * Left out of serialization, so a read-back copy carries only the twelve copied fields and
     * loses this reference.
     */
    transient DPDrama dpDrama;

    /**
     * Needs a non-null dpDrama, because every assignment reads from it. Values are copied once and
     * do not follow later reassignments on the SDK object.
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
     * Prints only the class name of the wrapped object, so the output does not depend on the SDK
     * type's own toString.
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
                ", dpDrama=" + (dpDrama != null ? dpDrama.getClass().getName() : "null") +
                '}';
    }
}
