package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.evbeto.appupgrade.impl.MyUpgrade;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PolicyLinks;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoActivitySettingBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.StatsUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.push.PushHelper;

import java.io.File;

/**
 * 设置页：缓存大小与清除、版本、通知权限、自动播报、推送开关、隐私政策。All rows share one click
 * handler through the binding.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private InfoActivitySettingBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setClickHandler(this);
        binding.titleText.setText("设置");

        binding.updateItem.setValue(DeviceInfoUtils.getAppVersion(this));
        // An alias for what the upgrade library does on init.
        MyUpgrade.getInstance().init(this); // the upgrade dialog shows over this screen
        // Only the "no new version" case is handled here. A new version is left to the upgrade
        // dialog.
        MyUpgrade.getInstance().setOnCheckListener(newVersion -> {
            if (!newVersion) {
                Toast.makeText(this, R.string.update_no_new_version, Toast.LENGTH_SHORT).show();
            }
        });
        binding.autoSwitch.setChecked(isAutoBroadcastOn());
        binding.pushSwitch.setChecked(PreferenceStore.getBoolean("push_switch", true));
        updateCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, because the row only opens the system settings and the
        // permission changes outside the app.
        binding.notifySwitch.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    private boolean isAutoBroadcastOn() {
        // The stored news key wins. AppConfig only gives the default until the switch is first
        // tapped.
        return PreferenceStore.getBoolean("news_auto_broadcast_switch", AppConfig.getInstance().isNewsAutoBroadcast());
    }

    private void updateCacheSize() {
        // Only the internal cache directory is measured, and only it is cleared.
        binding.cacheItem.setValue(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
    }

    /**
     * Recursive. A null or missing file counts as 0, and a directory whose listFiles returns null
     * adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Empties a directory before deleting it, because File.delete removes a directory
                // only when it is empty.
                if (child.isDirectory()) {
                    deleteChildren(child);
                }
                // The result is ignored. A file that cannot be deleted stays, and the following
                // updateCacheSize counts it.
                child.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.iconImage) {
            finish();
        } else if (v == binding.cacheItem || v == binding.clearItem) {
            deleteChildren(getCacheDir());
            updateCacheSize();
            Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
        } else if (v == binding.notifyItem || v == binding.notifySwitch) {
            AppUtils.goToNotificationSettings(this);
        } else if (v == binding.autoSwitch) {
            // Toggles from the stored value, not the switch's own state. It writes both the news
            // and weather keys, so the two broadcasts always change together.
            boolean checked = !isAutoBroadcastOn();
            PreferenceStore.putBoolean("news_auto_broadcast_switch", checked);
            PreferenceStore.putBoolean("weather_auto_broadcast_switch", checked);
            binding.autoSwitch.setChecked(checked);
            StatsUtils2.reportSettingSwitchClick("auto_broadcast", checked);
        } else if (v == binding.pushSwitch) {
            // Defaults to on, matching UmengInit's read of the same key.
            boolean checked = !PreferenceStore.getBoolean("push_switch", true);
            PreferenceStore.putBoolean("push_switch", checked);
            // Applies to the running push client at once. UmengInit reads the key again on the
            // next start.
            PushHelper.getInstance().setJPushEnabled(checked);
            binding.pushSwitch.setChecked(checked);
            StatsUtils2.reportSettingSwitchClick("push", checked);
        } else if (v == binding.updateItem) {
            // The name is the upgrade library's own. The result comes back through the listener
            // set in onCreate.
            MyUpgrade.getInstance().checVersion();
        } else if (v == binding.privacyItem) {
            PolicyLinks.createPrivacyPolicySpan(this).onClick(v);
        } else if (v == binding.aboutItem) {
            AboutActivity.start(this);
        }
    }
}
