/*
 * Holds a video item's title, thumbnail, play and web URLs, play count, duration and a custom
 * detail deeplink as public fields with no accessors. The class is Serializable but declares no
 * version ID.
 */
package com.smart.system.infostream.entity;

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
        // Builds a one-line debug string of all seven fields, with null strings printed as 'null'.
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
