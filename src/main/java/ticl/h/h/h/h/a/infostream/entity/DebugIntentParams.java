/*
 * Carries a video item's title, thumbnail, play and web URLs, play count, duration and a detail
 * deeplink as public fields. Because it implements Serializable, it can be passed as an Intent
 * extra.
 */
package ticl.h.h.h.h.a.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable{
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount;
    public long v_dur;
    public String custom_detail_deeplink;

    /**
     * String fields are printed inside quotes and numbers without them, so a null string shows as
     * 'null' in quotes.
     */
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
