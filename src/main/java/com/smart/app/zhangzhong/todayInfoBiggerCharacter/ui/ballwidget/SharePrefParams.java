/*
 * Gson-stored state of the long-click guide, saved and loaded as one object. Each field has an
 * explicit serialized name and @Keep is applied, so stored data still maps to these fields if they
 * are renamed or the code is shrunk. With nothing stored, the defaults are false, null and false.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 长按引导存储类。记录长按引导是否完成，最后点击的球，是否长按过球
 */
@Keep
public class SharePrefParams {
    /**
     * Once true, the helper no longer shows the long-click guide on resume.
     */
    @Expose
    @SerializedName("longClickGuideCompleted")
    private boolean longClickGuideCompleted = false;

    // 最后一次点击过的球。
    @Expose
    @SerializedName("lastClickBallId")
    private String lastClickBallId;

    // 是否长按过球
    @Expose
    @SerializedName("hasLongClickBall")
    private boolean hasLongClickBall = false;

    /**
     * No-argument constructor, used for the defaults when nothing is stored.
     */
    public SharePrefParams() {

    }

    public String getLastClickBallId() {
        return lastClickBallId;
    }

    public boolean isHasLongClickBall() {
        return hasLongClickBall;
    }

    public boolean isLongClickGuideCompleted() {
        return longClickGuideCompleted;
    }

    public void setHasLongClickBall(boolean hasLongClickBall) {
        this.hasLongClickBall = hasLongClickBall;
    }

    public void setLastClickBallId(String lastClickBallId) {
        this.lastClickBallId = lastClickBallId;
    }

    public void setLongClickGuideCompleted(boolean longClickGuideCompleted) {
        this.longClickGuideCompleted = longClickGuideCompleted;
    }

    @Override
    public String toString() {
        return "LongClickGuideParams{" +
                "longClickGuideCompleted=" + longClickGuideCompleted +
                ", lastClickBallId=" + lastClickBallId +
                ", hasLongClickBall=" + hasLongClickBall +
                '}';
    }
}
