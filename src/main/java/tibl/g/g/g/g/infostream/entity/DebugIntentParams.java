/*
 * Carries a small video's title, thumbnail, play and web URLs, play count, duration and deep link
 * as a Serializable value with public fields, and prints them all in toString for debugging.
 */
package tibl.g.g.g.g.infostream.entity;

import java.io.Serializable;

/**
 * 小视频debug信息
 */
public class DebugIntentParams implements Serializable {
    public long v_dur;
    public int playCount;
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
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
