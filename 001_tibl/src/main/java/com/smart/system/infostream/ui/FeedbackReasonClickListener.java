package com.smart.system.infostream.ui;

import com.smart.system.infostream.entity.FeedbackOptionBean;
import android.view.View;

import com.smart.system.commonlib.FnRunnable;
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
        // Argument order must match the helper's parameter list; the clicked view is appended
        // last.
        NewsFeedbackHelper.access$4100(dialog, callback, newsBean, feedbackOption, reason, view);
    }
}
