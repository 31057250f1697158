/*
 * Plain carrier of one video item's fields with public mutable fields and no validation. It
 * implements Serializable, so it can be placed in a Bundle or Intent extra; toString prints every
 * field for logging.
 */
package tibl.f.f.f.f.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount; // 播放次数
    /**
     * Stored as a long; the unit is not fixed by this class.
     */
    public long v_dur; // 视频时长
    public String custom_detail_deeplink; // 详情页跳转地址

    @Override
    public String toString() {
        return "DebugIntentParams{" +
                "title='" + title + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", v_play_url='" + v_play_url + '\'' +
                ", v_web_url='" + v_web_url + '\'' +
                ", playCount=" + playCount +
                ", v_dur=" + v_dur +
                ", custom_detail_deeplink='" + custom_detail_deeplink + '\'' +
                '}';
    }
}
