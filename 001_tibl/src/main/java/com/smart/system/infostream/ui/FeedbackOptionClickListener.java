package com.smart.system.infostream.ui;

import com.smart.system.infostream.entity.FeedbackOptionBean;
import android.content.Context;
import android.view.View;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.databinding.PrireRaDialogFeedbackBinding;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.uikit.dialog.CustomViewDialog;

import java.util.List;

/**
 * Captures the dialog state for one feedback option and forwards the click, with all captured
 * values and the clicked view, to NewsFeedbackHelper.
 */
public final class FeedbackOptionClickListener implements View.OnClickListener
{
    public final FeedbackOptionBean feedbackOption;
    public final CustomViewDialog dialog;
    public final FnRunnable callback;
    public final InfoStreamNewsBean newsBean;
    public final PrireRaDialogFeedbackBinding binding;
    public final List items;
    public final Context context;

    public FeedbackOptionClickListener(FeedbackOptionBean feedbackOption, CustomViewDialog dialog, FnRunnable callback, InfoStreamNewsBean newsBean, PrireRaDialogFeedbackBinding binding, List items, Context context)
    {
        this.feedbackOption = feedbackOption;
        this.dialog = dialog;
        this.callback = callback;
        this.newsBean = newsBean;
        this.binding = binding;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        // Argument order must match the helper's parameter list; the clicked view is appended
        // last.
        NewsFeedbackHelper.access$4200(feedbackOption, dialog, callback, newsBean, binding, items, context, view);
    }
}
