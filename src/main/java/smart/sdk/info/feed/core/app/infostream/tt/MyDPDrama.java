/*
 * Copies the public fields of a DPDrama into a Serializable object, so a drama can be stored or
 * passed where only serializable data is accepted. The constructor copies each field once, and
 * later changes to the source DPDrama are not reflected. The source object is kept in a transient
 * field, so it is left out of serialization and is null in a deserialized copy.
 */
package smart.sdk.info.feed.core.app.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {
    public long id;          // 短剧id

    public String title;    // 短剧名称

    public String coverImage; // 短剧封面图片地址

    public int status = 0;    // 短剧状态 1、连载中 2、已完结 4、完结尾声

    public int total = 0;     // 短剧总集数

    public int index = 0;     // 最新更新集数

    public String type;     // 短剧类型

    public String desc;     // 短剧描述

    public String scriptName;   // 剧本

    public String scriptAuthor; // 原作者

    public long createTime;  // 短剧创建时间的时间戳

    public long actionTime = 0;  // 短剧更新时间的时间戳(精确到毫秒)

    /**
     * Package-private and transient: only code in this package can reach the source object, and
     * that code has to allow for null after deserialization.
     */
    transient DPDrama dpDrama;

    /**
     * dpDrama must not be null, because the first field read would throw NullPointerException.
     */
    public MyDPDrama(DPDrama dpDrama) {
        this.dpDrama = dpDrama;
        id = dpDrama.id;          // 短剧id

        title = dpDrama.title;    // 短剧名称

        coverImage = dpDrama.coverImage; // 短剧封面图片地址

        status = dpDrama.status;    // 短剧状态 1、连载中 2、已完结 4、完结尾声

        total = dpDrama.total;     // 短剧总集数

        index = dpDrama.index;     // 最新更新集数

        type = dpDrama.type;     // 短剧类型

        desc = dpDrama.desc;     // 短剧描述

        scriptName = dpDrama.scriptName;   // 剧本

        scriptAuthor = dpDrama.scriptAuthor; // 原作者

        createTime = dpDrama.createTime;  // 短剧创建时间的时间戳

        actionTime = dpDrama.actionTime;  // 短剧更新时间的时间戳(精确到毫秒)
    }

    @Override
    public String toString() {
        // Prints only the class name of the wrapped DPDrama, or null when it is absent, as it is
        // after deserialization.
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
