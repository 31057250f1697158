package com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.BaseActivity;

/**
 * 青少年模式说明页 (opened from the minors-mode prompt's "read more" row). Its button starts minors
 * mode with a 4-digit password, or quits it when the password matches.
 */
public class ReadMeActivity extends BaseActivity {
    private static final String TEXT = "青少年模式是为促进青少年健康成长而推出的保护模式。开启后，将为您精选适合青少年的内容，"
            + "部分功能将无法使用。开启青少年模式需设置独立密码，关闭青少年模式时需输入该密码。";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReadMeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("青少年模式");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title);

        TextView message = new TextView(this);
        message.setText(TEXT);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        final boolean minorsMode = MinorsModeManager.getInstance().isMinorsMode();
        Button button = new Button(this);
        button.setText(minorsMode ? "关闭青少年模式" : "开启青少年模式");
        button.setOnClickListener(v -> askPassword(minorsMode));
        root.addView(button);

        setContentView(root);
    }

    private void askPassword(boolean quit) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("请输入4位数字密码");
        new AlertDialog.Builder(this)
                .setTitle(quit ? "输入密码关闭青少年模式" : "设置青少年模式密码")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String pwd = input.getText().toString();
                    if (pwd.length() != 4) {
                        Toast.makeText(this, "请输入4位数字密码", Toast.LENGTH_SHORT).show();
                    } else if (quit) {
                        if (!MinorsModeManager.getInstance().quitMinorsMode(this, pwd)) {
                            Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        MinorsModeManager.getInstance().startMinorsMode(this, pwd);
                    }
                })
                .show();
    }
}
