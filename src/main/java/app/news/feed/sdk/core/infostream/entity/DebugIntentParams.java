/*
 * Serializable holder of one item's title, thumbnail, play and web URLs, play count, duration and
 * deeplink, exposed as public mutable fields with no JSON annotations; toString prints all seven
 * fields.
 */
package app.news.feed.sdk.core.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {

    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount;
    /**
     * 秒
     */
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
