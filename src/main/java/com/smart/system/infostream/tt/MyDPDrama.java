/*
 * Keeps a serializable copy of a DP drama record. The constructor copies the public fields of the
 * given DPDrama and also keeps the source object in a transient field. The copied fields survive
 * serialization, but the source reference does not.
 */
package com.smart.system.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {
    /**
     * 微短剧 ID
     */
    public long id;

    /**
     * 标题
     */
    public String title;

    /**
     * 封面图
     */
    public String coverImage;

    /**
     * 当前微短剧剧集状态
     */
    public int status = 0;

    /**
     * 总集数
     */
    public int total;

    /**
     * 播放集数
     */
    public int index = 0;

    /**
     * 微短剧类型
     */
    public String type;
    /**
     * 简介
     */
    public String desc;

    /**
     * 剧本
     */
    public String scriptName;

    /**
     * 剧本作者
     */
    public String scriptAuthor;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 操作时间
     */
    public long actionTime = 0;

    /**
     * A package-private link to the source object that is excluded from serialization.
     */
    transient DPDrama dpDrama;

    /**
     * The argument must not be null. Every field is copied from it, replacing the defaults
     * declared above.
     */
    public MyDPDrama(DPDrama dpDrama){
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
     * Prints only the class name of dpDrama, not its contents, and prints null when the reference
     * is missing.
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
                // dpDrama 为 transient，反序列化后为 null
                ", dpDrama=" + (dpDrama == null ? null : dpDrama.getClass().getName()) +
                '}';
    }
}
