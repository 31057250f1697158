/*
 * Finishes a feedback submission when a reason row in the dialog's reasons panel is tapped. It
 * dismisses the dialog, runs the caller's callback, then sends the reason's id and title through
 * NewsFeedbackHelper.reqFeedback. The stats entry logged on completion uses the parent option's
 * title, not the reason's, so reasons under one option are counted under that option.
 */
package com.smart.system.infostream.ui;

import com.smart.system.infostream.entity.FeedbackOptionBean;
import android.view.View;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.uikit.dialog.CustomViewDialog;

/**
 * Captures one reason under a feedback option and forwards the click, with the clicked view, to
 * NewsFeedbackHelper.
 */
public final class FeedbackReasonClickListener implements View.OnClickListener
{
    public final CustomViewDialog dialog;
    public final FnRunnable callback;
    public final InfoStreamNewsBean newsBean;
    public final FeedbackOptionBean feedbackOption;
    /**
     * Supplies the id and title sent in the request; the parent option is kept only for the stats
     * label.
     */
    public final FeedbackOptionBean.ReasonBean reason;

    public FeedbackReasonClickListener(CustomViewDialog dialog, FnRunnable callback, InfoStreamNewsBean newsBean, FeedbackOptionBean feedbackOption, FeedbackOptionBean.ReasonBean reason)
    {
        this.dialog = dialog;
        this.callback = callback;
        this.newsBean = newsBean;
        this.feedbackOption = feedbackOption;
        this.reason = reason;
    }

    @Override
    public final void onClick(View view)
    {
        // Closes the dialog, tells the caller, then sends the reason; stats record the parent
        // option's title.
        dialog.dismiss();
        FnRunnable.call(callback, null);
        NewsFeedbackHelper.reqFeedback(newsBean, reason.getId(), reason.getTitle(), new ArgRunnable<ErrorInfo>() {
            @Override
            public void call(ErrorInfo error) {
                // The error comes from reqFeedback and is logged unchanged.
                PrireRaStatsUtils.info_content_feedback(newsBean, feedbackOption.getTitle(), error);
            }
        });
    }
}
