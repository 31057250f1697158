/*
 * Bundles the title, thumbnail, play and web URLs, play count, duration and detail deeplink of one
 * item as public mutable fields, serializable as a whole, with a toString that prints every field.
 */
package ticl.c.c.c.c.infostream.entity;

import java.io.Serializable;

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
