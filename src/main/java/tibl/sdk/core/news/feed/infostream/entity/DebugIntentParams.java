/*
 * Serializable holder of public fields for one video item: title, thumbnail, play and web URLs,
 * duration, play count and a deep link. It has no logic beyond a toString that prints all seven
 * fields.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {
    public int playCount;
    public String title;
    public long v_dur;
    public String thumb_url;
    public String custom_detail_deeplink;
    public String v_play_url;
    public String v_web_url;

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
