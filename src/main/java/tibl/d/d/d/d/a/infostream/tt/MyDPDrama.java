/*
 * Copies the public fields of a DPDrama into a Serializable holder, while the source object is
 * kept only in memory. The constructor reads every field once, so later changes to the DPDrama's
 * fields do not appear here.
 */
package tibl.d.d.d.d.a.infostream.tt;

import com.bytedance.sdk.dp.DPDrama;

import java.io.Serializable;

public class MyDPDrama implements Serializable {
    /**
     * 短剧唯一ID
     */
    public long id;
    /**
     * 短剧标题
     */
    public String title;
    /**
     * 短剧封面图
     */
    public String coverImage;

    /**
     * 短剧状态
     */
    public int status = 0;

    /**
     * 短剧总集数
     */
    public int total = 0;

    /**
     * 短剧上次播放的集数
     */
    public int index = 0;

    /**
     * 短剧类型
     */
    public String type;

    /**
     * 短剧描述
     */
    public String desc;

    /**
     * 短剧剧本名称
     */
    public String scriptName;

    /**
     * 短剧剧本作者
     */
    public String scriptAuthor;

    /**
     * 短剧创建时间
     */
    public long createTime;

    /**
     * 用户操作时间
     */
    public long actionTime = 0;

    /**
     * Transient, so serialisation skips the SDK object; being package-private, it can be reached
     * only by code in this package.
     */
    transient DPDrama dpDrama;

    /**
     * drama must be non-null: its fields are read directly, so a null throws NullPointerException
     * at drama.id.
     */
    public MyDPDrama(DPDrama drama) {
        this.dpDrama = drama;
        this.id = drama.id;
        this.title = drama.title;
        this.coverImage = drama.coverImage;
        this.status = drama.status;
        this.total = drama.total;
        this.index = drama.index;
        this.type = drama.type;
        this.desc = drama.desc;
        this.scriptName = drama.scriptName;
        this.scriptAuthor = drama.scriptAuthor;
        this.createTime = drama.createTime;
        this.actionTime = drama.actionTime;
    }

    @Override
    public String toString() {
        // Prints only the class name of the held DPDrama, not its contents, so the output does not
        // depend on DPDrama.toString.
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
                ", dpDrama=" + (dpDrama == null ? "null" : dpDrama.getClass().getName()) +
                '}';
    }


}
