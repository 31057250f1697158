package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PolicyLinks;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SerCfgManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivityAboutBinding;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;

/**
 * 关于页, opened from the settings' "关于我们" row: the app's logo, name and version; "意见反馈"
 * opens the server config's feedback page, "用户协议" the user agreement.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private InfoActivityAboutBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout's rows reach onClick through the binding's click handler, so it is set before
        // any row can be tapped.
        binding.setClickHandler(this);
        ((TextView) findViewById(R.id.actionBarTitle)).setText("关于我们");
        binding.logoImage.setImageResource(R.mipmap.ic_launcher);
        ((TextView) findViewById(R.id.title_2)).setText(getString(R.string.app_name) + " " + DeviceInfoUtils.getAppVersion(this));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.feedbackItem) {
            // Read at click time, so a server config that arrived after the page opened is used.
            String url = SerCfgManager.getInstance().getCfgDTO().getFeedbackUrl();
            // An empty or missing address shows a toast rather than opening the browser.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "暂无反馈渠道", Toast.LENGTH_SHORT).show();
            } else {
                BrowserActivity.start(this, BrowserActivityParams.create().setUrl(url).setTitle("意见反馈"));
            }
        } else if (v == binding.aboutItem) {
            // Reuses the policy span's click to open the user agreement. The row view is passed as
            // the widget, which the span does not read.
            PolicyLinks.createUserAgreementSpan(this).onClick(v);
        }
    }
}
