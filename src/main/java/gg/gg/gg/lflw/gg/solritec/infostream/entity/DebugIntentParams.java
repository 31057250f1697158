/*
 * Serializable holder of public, mutable fields for one item's title, URLs, play count, duration
 * and deeplink, with a toString that prints every field.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {
    public String title;
    public String thumb_url;
    public String v_play_url;
    public String v_web_url;
    public int playCount;
    public long v_dur;
    public String custom_detail_deeplink;

    /**
     * String fields are printed in single quotes and numbers without them. A null string prints as
     * 'null' inside the quotes.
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
