/*
 * A plain Serializable holder of video item fields: title, thumbnail, play and web URLs, play
 * count, duration and a deeplink. Every field is public and mutable, with no validation.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable{
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount;
    public long v_dur;
    public String custom_detail_deeplink;

    public DebugIntentParams() {
    }

    /**
     * Prints every field, quoting the strings, so a missing value shows as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DebugIntentParams{");
        sb.append("title='").append(title).append('\'');
        sb.append(", thumb_url='").append(thumb_url).append('\'');
        sb.append(", v_play_url='").append(v_play_url).append('\'');
        sb.append(", v_web_url='").append(v_web_url).append('\'');
        sb.append(", playCount=").append(playCount);
        sb.append(", v_dur=").append(v_dur);
        sb.append(", custom_detail_deeplink='").append(custom_detail_deeplink).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
