package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;

/**
 * Clickable spans for the policy links in the consent texts. Each opens its page in the in-app
 * browser; the addresses are the resource strings privacy_policy_url and user_agreement_url.
 */
public class PolicyLinks {

    public static ClickableSpan createPrivacyPolicySpan(Activity activity) {
        // The address is read from resources each time a span is made. The browser title is fixed
        // text and does not depend on the locale.
        return new LinkSpan(activity, activity.getString(R.string.privacy_policy_url), "隐私政策");
    }

    public static ClickableSpan createUserAgreementSpan(Activity activity) {
        return new LinkSpan(activity, activity.getString(R.string.user_agreement_url), "用户协议");
    }

    private static class LinkSpan extends ClickableSpan {
        private final Activity activity;
        private final String url;
        private final String title;

        LinkSpan(Activity activity, String url, String title) {
            this.activity = activity;
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The settings and about screens also call this directly, passing a row view, so it
            // must not rely on widget being a text view.
            BrowserActivity.start(activity, BrowserActivityParams.create().setUrl(url).setTitle(title));
        }

        /**
         * No underline; the colour comes from the ForegroundColorSpan set over the same range.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Skips super on purpose, because super would apply the link colour and turn the
            // underline back on.
            ds.setUnderlineText(false);
        }
    }
}
