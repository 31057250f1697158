/*
 * Holds one search suggestion: five fields read from JSON by their SerializedName keys, plus
 * client-side display and reporting state. The JSON fields have getters only, so no method here
 * changes them after parsing.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import androidx.annotation.Keep;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SugWord {
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "text")
    private String text;
    @Expose
    @SerializedName(value = "link")
    private String link;
    @Expose
    @SerializedName(value = "show_event_url")
    private String showEventUrl;
    @Expose
    @SerializedName(value = "click_event_url")
    private String clickEventUrl;
    /**
     * These four fields have no JSON mapping and are set on the client after parsing; toString
     * leaves them out. The report flags start false so callers can send each show or click event
     * once per object.
     */
    private boolean hasReportedExp = false;
    private boolean hasReportedClick = false;

    /**
     * Both stay null until a caller sets them; nothing here derives spannable from text or
     * inputWord.
     */
    private SpannableStringBuilder spannable;
    private String inputWord;

    public String getClickEventUrl() {
        return clickEventUrl;
    }

    public String getId() {
        return id;
    }

    public String getInputWord() {
        return inputWord;
    }

    public String getLink() {
        return link;
    }

    public String getShowEventUrl() {
        return showEventUrl;
    }

    public SpannableStringBuilder getSpannable() {
        return spannable;
    }

    public String getText() {
        return text;
    }

    /**
     * These getters only read the flags; the once-per-object rule holds only if callers set each
     * flag after sending its event.
     */
    public boolean hasReportedClick() {
        return hasReportedClick;
    }

    public boolean hasReportedExp() {
        return hasReportedExp;
    }

    public void setHasReportedClick(boolean hasReportedClick) {
        this.hasReportedClick = hasReportedClick;
    }

    public void setHasReportedExp(boolean hasReportedExp) {
        this.hasReportedExp = hasReportedExp;
    }

    public void setInputWord(String inputWord) {
        this.inputWord = inputWord;
    }

    public void setSpannable(SpannableStringBuilder spannable) {
        this.spannable = spannable;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, e.g. id='null'.
        return "SugWord{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", showEventUrl='" + showEventUrl + '\'' +
                ", clickEventUrl='" + clickEventUrl + '\'' +
                '}';
    }
}
