/*
 * Handles a tap on one feedback option in the news feedback dialog. If the option has no child
 * reasons, the dialog is dismissed, the caller's callback runs, and NewsFeedbackHelper.reqFeedback
 * sends the option's id and title. A stats entry is logged when that request reports back.
 * Otherwise the option list is hidden and the reasons panel is filled with one row per reason.
 * Each row gets a FeedbackReasonClickListener that finishes the submission.
 */
package com.smart.system.infostream.ui;

import com.smart.system.infostream.entity.FeedbackOptionBean;
import android.content.Context;
import android.view.View;

import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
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
    /**
     * Option whose children decide between sending at once and opening the reasons panel.
     */
    public final FeedbackOptionBean feedbackOption;
    public final CustomViewDialog dialog;
    public final FnRunnable callback;
    public final InfoStreamNewsBean newsBean;
    /**
     * Binding of the dialog layout; onClick switches its containers and refills reasonsCntr.
     */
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
        List<FeedbackOptionBean.ReasonBean> reasons = feedbackOption.getChildren();
        // A null children list is treated like an empty one, so an option without reasons is
        // submitted directly.
        if (reasons == null || reasons.isEmpty()) {
            // No reasons: the option itself is sent.
            dialog.dismiss();
            // The dialog closes and the caller is notified before reqFeedback is called, so
            // neither step depends on the request's result.
            FnRunnable.call(callback, null);
            NewsFeedbackHelper.reqFeedback(newsBean, feedbackOption.getId(), feedbackOption.getTitle(), new ArgRunnable<ErrorInfo>() {
                @Override
                public void call(ErrorInfo error) {
                    // Runs when reqFeedback reports its outcome; the error it passes goes straight
                    // into the stats entry.
                    PrireRaStatsUtils.info_content_feedback(newsBean, feedbackOption.getTitle(), error);
                }
            });
            return;
        }
        // With reasons the dialog switches to the reasons panel, listing one row per reason.
        binding.optionsCntr.setVisibility(View.GONE);
        binding.reasonsPanel.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);
        binding.title.setText(feedbackOption.getTitle());
        // Clearing first stops rows from an earlier fill from piling up, so an option with 3
        // reasons always ends with exactly 3 rows.
        binding.reasonsCntr.removeAllViews();
        for (FeedbackOptionBean.ReasonBean reason : reasons) {
            TextView tv = NewsFeedbackHelper.newPageJumpItemView(context, reason.getTitle());
            binding.reasonsCntr.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each row's listener shares this dialog, callback and news item, so tapping a reason
            // closes this same dialog.
            tv.setOnClickListener(new FeedbackReasonClickListener(dialog, callback, newsBean, feedbackOption, reason));
        }
    }
}
