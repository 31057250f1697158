/*
 * Wraps the nested NewsFeedbackHelper.FeedbackClickListener as a standalone View.OnClickListener.
 * The constructor captures the feedback context, and each click hands it over with the clicked
 * view, so the click itself is handled only by the helper.
 */
package com.smart.system.infostream.ui;

import android.content.Context;
import android.view.View;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.databinding.PrireRaDialogFeedbackBinding;
import com.smart.system.infostream.entity.FeedbackOptionBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.uikit.dialog.CustomViewDialog;

/**
 * All fields are final and fixed at construction. Each click forwards them unchanged, together
 * with the clicked view, to NewsFeedbackHelper's option click handling.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final CustomViewDialog dialog;
    public final FeedbackOptionBean feedbackOption;
    public final PrireRaDialogFeedbackBinding binding;
    public final Context context;
    public final ArgRunnable callback;
    public final InfoStreamNewsBean newsBean;
    public final boolean positive;

    /**
     * The parameters are in the same order as the nested listener's constructor arguments in
     * onClick, so the values pass straight through in sequence.
     */
    public FeedbackClickListener(boolean positive, CustomViewDialog dialog, ArgRunnable callback, InfoStreamNewsBean newsBean, FeedbackOptionBean feedbackOption, PrireRaDialogFeedbackBinding binding, Context context) {
        this.positive = positive;
        this.dialog = dialog;
        this.callback = callback;
        this.newsBean = newsBean;
        this.feedbackOption = feedbackOption;
        this.binding = binding;
        this.context = context;
    }

    @Override 
    public final void onClick(View view) {
        // A fresh helper listener is built on every click, so no helper instance is reused between
        // clicks.
        new NewsFeedbackHelper.FeedbackClickListener(this.positive, this.dialog, this.callback, this.newsBean,
                this.feedbackOption, this.binding, this.context).onClick(view);
    }
}
