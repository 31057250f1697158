/*
 * Shows a two-level content feedback dialog for a news item and sends the chosen option to the
 * server. showDialogIfNeed skips the dialog for items that are not InfoStreamNewsBean, or that
 * have no feedback options, and calls the callback at once. Otherwise it builds one option row per
 * FeedbackOptionView, each wired to a FeedbackClickListener. An option without children submits
 * straight away. An option with children swaps the panel to a list of reasons, and a reason tap
 * then submits. Each submission dismisses the dialog and runs the callback, then calls
 * reqFeedback, which reports the request's outcome to stats.
 */
package com.smart.system.infostream.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaDialogFeedbackBinding;
import com.smart.system.infostream.entity.FeedbackOptionBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.bean.FeedbackBodyBean;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.widget.FeedbackOptionView;
import com.smart.system.uikit.dialog.CustomViewDialog;

import java.util.List;

public class NewsFeedbackHelper {

    /**
     * Handles a click on one top-level option. hasReasons is computed by the caller from
     * bean.getChildren() and decides whether the click submits or opens the reason list.
     */
    static class FeedbackClickListener implements View.OnClickListener {
        private Context context;
        private @NonNull FeedbackOptionBean bean;
        private CustomViewDialog dialog;
        private @Nullable ArgRunnable<Void> callback;
        private @NonNull InfoStreamNewsBean newsBean;
        private @NonNull PrireRaDialogFeedbackBinding binding;
        private boolean hasReasons;

        public FeedbackClickListener(boolean hasReasons, CustomViewDialog dialog, @Nullable ArgRunnable<Void> callback, @NonNull InfoStreamNewsBean newsBean, @NonNull FeedbackOptionBean bean, @NonNull PrireRaDialogFeedbackBinding binding, Context context) {
            this.dialog = dialog;
            this.callback = callback;
            this.bean = bean;
            this.newsBean = newsBean;
            this.binding = binding;
            this.context = context;
            this.hasReasons = hasReasons;
        }

        @Override
        public void onClick(View v) {
            // The order is dismiss, then callback, then the network request. The callback
            // therefore never waits for, or learns, the server result.
            if (!hasReasons) {
                dialog.dismiss();
                ArgRunnable.call(callback, null);
                // The stats callback receives the outcome in every case, including
                // ErrorCodes.SUCCESS on success, so both success and failure are reported.
                reqFeedback(newsBean, bean.getId(), bean.getTitle(), new ArgRunnable<ErrorInfo>() {
                    @Override
                    public void call(ErrorInfo error) {
                        PrireRaStatsUtils.info_content_feedback(newsBean, bean.getTitle(), error);
                    }
                });
            } else {
                // Switches to the second level: hides the option list, shows the reasons panel and
                // header, and uses the option's title as the header text.
                String title = bean.getTitle();
                List<FeedbackOptionBean.ReasonBean> reasons = bean.getChildren();
                binding.optionsCntr.setVisibility(View.GONE);
                binding.reasonsPanel.setVisibility(View.VISIBLE);
                binding.header.setVisibility(View.VISIBLE);
                binding.title.setText(title);
                // Clears the reasons from any option opened earlier, so going back and picking
                // another option does not pile up rows.
                ViewUtils3.removeAllViews(binding.reasonsCntr);
                for (int j = 0; j < reasons.size(); j++) {
                    FeedbackOptionBean.ReasonBean reason = reasons.get(j);
                    TextView tv = newPageJumpItemView(context, reason.getTitle());
                    ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.reasonsCntr.addView(tv, vp);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ArgRunnable.call(callback, null);
                            // The request sends the reason's own id and title. The stats call
                            // below still passes the parent option's title.
                            reqFeedback(newsBean, reason.getId(), reason.getTitle(), new ArgRunnable<ErrorInfo>() {
                                @Override
                                public void call(ErrorInfo error) {
                                    PrireRaStatsUtils.info_content_feedback(newsBean, bean.getTitle(), error);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * The callback runs immediately when no dialog is shown. Otherwise it runs only when an option
     * or reason submits, and never for a dismissal that does not go through a click.
     */
    public static void showDialogIfNeed(Context context, NewsCardItem newsCardItem, @Nullable ArgRunnable<Void> callback) {
        if (!(newsCardItem instanceof InfoStreamNewsBean)) {
            ArgRunnable.call(callback, null);
            return;
        }
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        List<FeedbackOptionBean> feedbackOptions = InfoNewsUtils.getFeedbackOptions(newsBean);
        // A null or empty option list takes this early exit, so a dialog is never opened with
        // nothing to pick.
        if (CommonUtils2.isEmpty(feedbackOptions)) {
            DebugLogUtil.d(TAG, "showDialog feedbackOptions is empty");
            ArgRunnable.call(callback, null);
            return;
        }

        PrireRaDialogFeedbackBinding binding = PrireRaDialogFeedbackBinding.inflate(LayoutInflater.from(context));

        DrawableCreater dc = DrawableCreater.with(context);
        dc.setSolidColor(Color.WHITE);
        dc.setCornerRadius(12);
        // Gives the panel a white background with corner radius 12, drawn on panelView rather than
        // on the dialog window.
        dc.applyTo(binding.panelView);

        CustomViewDialog.Builder db = new CustomViewDialog.Builder(context);
        db.setContentView(binding.getRoot());
        db.setCancelable(false);
        db.setWidth(-1);
        db.setCanceledOnTouchOutside(true);
        // The dismiss, cancel and key listeners only log. The key listener returns false, so key
        // events keep their default handling.
        db.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DebugLogUtil.d(TAG, "onDismiss");
            }
        });
        db.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DebugLogUtil.d(TAG, "onCancel");
            }
        });
        db.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                DebugLogUtil.d(TAG, "onKey keyCode:%d event:%s", keyCode, event);
                return false;
            }
        });
        // The dialog has to exist before the loop below, because each option listener keeps a
        // reference to it in order to dismiss it.
        CustomViewDialog dialog = db.build();

        // Back restores the first level only. The reason rows stay in their container until the
        // next option click clears them.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.optionsCntr.setVisibility(View.VISIBLE);
                binding.reasonsPanel.setVisibility(View.GONE);
                binding.header.setVisibility(View.GONE);
            }
        });

        for (int i = 0; i < feedbackOptions.size(); i++) {
            FeedbackOptionBean bean = feedbackOptions.get(i);
            // An option counts as having reasons when getChildren is non-empty. This flag drives
            // both the arrow icon and the click behavior.
            boolean hasReasons = !CommonUtils2.isEmpty(bean.getChildren());
            FeedbackOptionView v = new FeedbackOptionView(context);
            v.setTitle(bean.getTitle());
            v.setSubTitle(bean.getSubtitle());
            v.setIcon(bean.getUrl());
            // Each option row is at least 66dp high, converted to pixels for this context.
            int h = ViewUtils3.dp2px(context, 66);
            v.setMinimumHeight(h);
            v.setArrowEnable(hasReasons);
            ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.optionsCntr.addView(v, vp);
            v.setOnClickListener(new FeedbackClickListener(hasReasons, dialog, callback, newsBean, bean, binding, context));
        }

        dialog.show();
    }

    /**
     * Builds one reason row: 24dp left padding, 20dp right padding, 10dp top and bottom, black
     * 18sp text, vertically centered, at least 50dp high.
     */
    static TextView newPageJumpItemView(Context context, String title) {
        TextView tv;

        tv = new TextView(context);

        int hp1 = ViewUtils3.dp2px(context, 24);
        int hp2 = ViewUtils3.dp2px(context, 20);
        int vp = ViewUtils3.dp2px(context, 10);
        tv.setPadding(hp1, vp, hp2, vp);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(title);
        tv.setMinimumHeight(ViewUtils3.dp2px(context, 50));
        tv.setGravity(Gravity.CENTER_VERTICAL);

        return tv;
    }

    /**
     * Builds a request body from the news item's id, source, author, type and channel, stamped
     * with the current time, and carrying a single option. The request is enqueued asynchronously,
     * and the callback later receives ErrorCodes.SUCCESS or an error.
     */
    static void reqFeedback(InfoStreamNewsBean newsBean, String id, String title, ArgRunnable<ErrorInfo> callback) {
        FeedbackBodyBean feedbackBody = new FeedbackBodyBean();
        feedbackBody.setNewsId(newsBean.getId());
        feedbackBody.setCpSrc(newsBean.getCpSrc());
        feedbackBody.setAuthor(newsBean.getAuthor());
        feedbackBody.setNewsType(newsBean.getNewsType());
        feedbackBody.setTimeStamp(TimeUtils.currentTimeMillis());
        feedbackBody.setCpNewsChannelId(newsBean.getCpNewsChannelId());


        FeedbackBodyBean.OptionBean optionBean = new FeedbackBodyBean.OptionBean(id, title);
        feedbackBody.setOptionBeans(CommonUtils2.listOf(optionBean));

        ApiClient.enqueue(Service.INSTANCE.feedback(feedbackBody, Constants.getBaseQueryV2025()), new ApiCallback<JsonResult>() {
            @Override
            public void onError(ErrorInfo error) {
                ArgRunnable.call(callback, error);
                DebugLogUtil.consoleLog("[\u5185\u5bb9\u53cd\u9988]\u8bf7\u6c42\u5931\u8d25 %s", error.message);
            }

            @Override
            public void onSuccess(JsonResult entity) {
                // A null body and a non-zero code are both routed through onError, so the callback
                // gets exactly one call per response on every path.
                if (entity == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                    return;
                }

                // Only code 0 counts as success. For example, a code of 5 becomes
                // createError100(5) and is delivered as an error.
                if (entity.code == 0) {
                    ArgRunnable.call(callback, ErrorCodes.SUCCESS);
                    DebugLogUtil.consoleLog("[\u5185\u5bb9\u53cd\u9988]\u8bf7\u6c42\u6210\u529f");
                } else {
                    onError(ErrorCodes.createError100(entity.code));
                }
            }
        });
    }

    static final String TAG = "MisLikeHelper";
}
