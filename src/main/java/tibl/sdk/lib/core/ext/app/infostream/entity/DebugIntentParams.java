/*
 * Serializable holder of public fields for debug parameters: a title, thumbnail, play and web
 * URLs, play count, duration and a detail deeplink, with a toString that prints every field. The
 * fields are public and unchecked, so any may be null or zero.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import java.io.Serializable;

/**
 * debug 参数
 */
public class DebugIntentParams implements Serializable {
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount;
    public long v_dur;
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
