/*
 * Serializable holder for one video item's fields, all public and mutable with no validation.
 * Strings start as null and numbers as zero until set. toString prints all seven fields for
 * logging.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {

    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;

    public int playCount;
    public long v_dur;      //视频时长
    public String custom_detail_deeplink;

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
