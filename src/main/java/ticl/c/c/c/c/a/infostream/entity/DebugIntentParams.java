/*
 * Serializable holder of one video item's fields, with public mutable fields and no checks.
 */
package ticl.c.c.c.c.a.infostream.entity;

import java.io.Serializable;

public class DebugIntentParams implements Serializable {
    public String custom_detail_deeplink;//	深度自定义详情页面
    public int playCount;//播放次数
    public String thumb_url;//封面图
    public String title;//标题
    public long v_dur;//视频总时长
    public String v_play_url;//视频源
    public String v_web_url;//视频web

    @Override
    public String toString() {
        // Prints every field and quotes the strings, so a null string shows as 'null' in quotes.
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
