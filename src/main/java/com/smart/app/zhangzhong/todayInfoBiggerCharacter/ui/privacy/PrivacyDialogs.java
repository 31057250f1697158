/*
 * Builds the privacy consent texts and shows them in a bottom-anchored dialog that cannot be
 * cancelled. The two builders return spannable text whose policy titles are clickable and
 * coloured. showAuthDialog puts such text in the message view. It dismisses the dialog before
 * routing each button to a listener method, so the listener alone decides what happens next.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.view.Gravity;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PolicyLinks;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoDialogAuth2Binding;
import com.smart.system.uikit.dialog.CustomViewDialog;

public class PrivacyDialogs {
    public static SpannableStringBuilder buildClosingText(Activity activity) {
        // The span offsets below are char indexes into this literal: 39 to 45 cover the first
        // bracketed title and 46 to 52 the second, end exclusive. Any edit to the text means
        // recounting them.
        final String CLOSING_TEXT = "关闭简单体验模式，体验我们为您提供的完整产品功能和服务，要关闭吗？关闭前请阅读《隐私政策》与《用户协议》，同意后可立即体验完整功能";

        SpannableStringBuilder ssb = new SpannableStringBuilder(CLOSING_TEXT);
        ssb.setSpan(PolicyLinks.createPrivacyPolicySpan(activity), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(PolicyLinks.createUserAgreementSpan(activity), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static SpannableStringBuilder buildAgreementText(Activity activity) {
        // Here the titles sit at 5 to 11 and 12 to 18, end exclusive, and the same recount rule
        // applies.
        final String AGREEMENT_TEXT = "建议您同意《隐私政策》和《用户协议》使用我们为您提供的完整产品功能和服务，您也可以试用简单体验模式。";

        SpannableStringBuilder ssb = new SpannableStringBuilder(AGREEMENT_TEXT);
        ssb.setSpan(PolicyLinks.createPrivacyPolicySpan(activity), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(PolicyLinks.createUserAgreementSpan(activity), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Adds a third choice. Its no-op default means that showing the extra button without
     * overriding it only dismisses the dialog.
     */
    public static class AuthDialogListener extends DialogCallback {
        public void onNeutralClick() {
        }
    }

    public static void showAuthDialog(Activity activity, String firstText,
                                      String secondText, CharSequence message,
                                      boolean showFirstText, AuthDialogListener listener) {
        InfoDialogAuth2Binding viewBind = InfoDialogAuth2Binding.inflate(activity.getLayoutInflater());
        viewBind.secondTextView.setText(secondText);
        // firstText labels thirdTextView, which is the cancel button. firstTextView's own label
        // comes from the layout and is never set here.
        viewBind.thirdTextView.setText(firstText);
        viewBind.messageView.setText(message);
        // 超链接可点击
        viewBind.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        builder.setContentView(viewBind.getRoot());
        // The back key and outside taps cannot close it, so only the buttons below dismiss the
        // dialog.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // -1 is the value of LayoutParams.MATCH_PARENT (width); -2 WRAP_CONTENT (height).
        builder.setDialogSize(new Size(-1, -2));
        CustomViewDialog dialog = builder.create();
        // Anchors the full-width dialog to the screen bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        viewBind.thirdTextView.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        viewBind.secondTextView.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        });
        // When false, the view keeps the layout's own visibility and gets no click listener.
        if (showFirstText) {
            viewBind.firstTextView.setVisibility(View.VISIBLE);
            viewBind.firstTextView.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onNeutralClick();
            });
        }
        dialog.show();
    }
}
