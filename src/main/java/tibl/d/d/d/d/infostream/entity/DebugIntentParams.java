/*
 * A plain Serializable holder of video fields used for debugging. All fields are public and set
 * directly, with no checks.
 */
package tibl.d.d.d.d.infostream.entity;

import java.io.Serializable;

/**
 * 调试用
 */
public class DebugIntentParams implements Serializable {
    public String custom_detail_deeplink;
    public long v_dur;

    public String title;
    public int playCount;
    public String v_web_url;
    public String thumb_url;
    public String v_play_url;

    @Override
    public String toString() {
        // Includes every field, so the whole set of parameters shows up in logs.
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
