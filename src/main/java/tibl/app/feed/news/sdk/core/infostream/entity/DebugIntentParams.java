/*
 * Public, mutable holder for one video item's thumbnail, title, play and web URLs, duration, play
 * count and detail deeplink, Serializable so it can travel as an Intent extra; toString lists
 * every field.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {
    public String thumb_url;
    public String title;
    public String v_play_url;
    public String v_web_url;
    public long v_dur;
    public int playCount;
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
