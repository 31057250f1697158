package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.cps.ui.UiUtil;

import java.util.HashMap;

import app.bean.PlatformBean;
import app.cps.databinding.PlatformBrowserBinding;
import app.cps.sdk.core.util.ListUtil;

/**
 * A platform's web page (an H5 activity) with a title bar; when the platform's app is installed a
 * bar offers to open the page there.
 */
public class PlatformBrowserActivity extends BaseActivity implements View.OnClickListener {
    public PlatformBrowserBinding binding;
    public String url;
    public int platform;

    public static void start(Activity activity, String url, String title, int platform) {
        launch(activity, new Intent(activity, PlatformBrowserActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("platform", platform));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlatformBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        platform = intent.getIntExtra("platform", 0);
        binding.titleView.setText(intent.getStringExtra("title"));
        binding.backButton.setOnClickListener(this);
        binding.openAppButton.setOnClickListener(this);
        binding.closeOpenAppButton.setOnClickListener(this);
        PlatformBean bean = UiUtil.getPlatformBean(platform);
        // The bar shows only when the platform is known and its app is installed. The close button
        // hides it for this page only.
        binding.openAppBar.setVisibility(bean != null && UiUtil.checkAppInstall(platform, false) ? View.VISIBLE : View.GONE);
        // Without a URL there is nothing to show, so the page finishes. The listeners above are
        // already set, and binding is non-null for onDestroy.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding.webView.loadUrl(url, new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            onBackPressed();
        } else if (v == binding.closeOpenAppButton) {
            binding.openAppBar.setVisibility(View.GONE);
        } else if (v == binding.openAppButton) {
            PlatformBean bean = UiUtil.getPlatformBean(platform);
            if (bean != null) {
                // getLaunchIntentForPackage gives null when the package has no launch activity or
                // is not installed. The tap then does nothing.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(bean.getPackageName());
                if (launchIntent != null) {
                    ListUtil.startActivity(this, launchIntent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web page history first. The activity is left only when goBack
        // returns false.
        if (!binding.webView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check guards a destroy before onCreate set binding. The web view is torn down
        // before super.onDestroy.
        if (binding != null) {
            binding.webView.destroyWebView();
        }
        super.onDestroy();
    }
}
