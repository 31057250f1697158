/*
 * Keeps a user-chosen font scale level from 0 to 3, stored in shared preferences and cached in
 * memory after the first read. It maps that level to a scale factor, a display label and an
 * integer size code. getScaleLevel reads the level and converts an older stored scale into the new
 * range. showFontScaleDialog lets the user drag to a level, previewing it through the listener; if
 * the dialog closes on a changed level, showRestartDialog asks for confirmation. Confirming saves
 * the level and restarts the app so the new scale applies.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.annotation.IntRange;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableRadioGroup;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.uikit.dialog.CustomDialog;

/**
 * 读取融合字号配置，一旦保存，必须重启app字号才生效
 */
public class FontScaleSetting {
    // 字号调节层级
    private static final float[] fontScales = new float[]{0.8f, 1.0f, 1.2f, 1.4f};
    /**
     * Each label sits at the same index as its scale in fontScales; for example, index 2 is 1.2f
     * and "大".
     */
    private static final String[] fontScaleLabels = new String[]{"小", "标准", "大", "超大"};
    /**
     * Null until getScaleLevel first runs; after that it holds a level from 0 to 3, is also set by
     * saveScaleLevel, and so preferences are read once per process.
     */
    @IntRange(from = 0, to = 3)
    private static Integer cachedScaleLevel;
    // 默认“标准”级
    private static final int defaultScaleLevel = Integer.parseInt("1");
    // 先前的字号，用于字号迁移
    @Deprecated
    private static final float[] legacyFontScales = new float[]{1.0f, 1.2f, 1.4f, 1.6f};

    static {
        CpuLpFontSize.LARGE.getValue();
        CpuLpFontSize.EXTRA_LARGE.getValue();
        CpuLpFontSize.XX_LARGE.getValue();
        CpuLpFontSize.XX_LARGE.getValue();
    }

    /**
     * The cache is set before writing so reads return the new level at once; commit writes
     * synchronously, so the value is stored before the restart call.
     */
    private static void saveScaleLevel(Activity activity, int level) {
        cachedScaleLevel = level;
        SharedPrefs.getEditor().putInt("font_scale_level", level).commit();
        AppUtils.restartApp(activity, android.os.Process.myPid());
    }

    public interface OnFontScaleChangedListener {
        void onFontScaleChanged(float fontScale);
    }

    /**
     * Logs the old and new scale, sets the new fontScale on the configuration taken from the
     * context's resources, and returns a context created from that configuration.
     */
    public static Context createScaledContext(String tag, Context context, float fontScale) {
        Configuration config = context.getResources().getConfiguration();
        Log.d("FontScaleSetting", tag + ", createConfigurationContext config.fontScale=" + config.fontScale + ", fontScale:" + fontScale);
        config.fontScale = fontScale;
        Context baseCtx = context.createConfigurationContext(config);
        Log.d("FontScaleSetting", tag + ", createConfigurationContext baseCtx:" + context + ", newCtx:" + baseCtx);
        return baseCtx;
    }

    /**
     * Level 2, for example, gives 1.2f.
     */
    public static float getFontScale(Context context) {
        return fontScales[getScaleLevel(context)];
    }

    public static String getFontScaleLabel(float fontScale) {
        return fontScaleLabels[indexOfFontScale(fontScale)];
    }

    /**
     * Compares floats exactly, so only the values in fontScales match; anything else falls back to
     * index 1, the standard level.
     */
    private static int indexOfFontScale(float fontScale) {
        for (int i = 0; i < fontScales.length; i++) {
            if (fontScale == fontScales[i]) {
                return i;
            }
        }
        return 1;
    }

    /**
     * 获取字号配置等级
     */
    @IntRange(from = 0, to = 3)
    public static int getScaleLevel(Context context) {
        // Default level 1 is cached first, so it stays the answer when neither the new key nor the
        // old key yields a level.
        if (cachedScaleLevel == null) {
            cachedScaleLevel = defaultScaleLevel;
            SharedPreferences preferences = SharedPrefs.getPreferences(context);
            // 读取新字号
            int fontScaleLevel = preferences.getInt("font_scale_level", -1);
            // A stored level above the range is clamped, so 7 becomes 3.
            if (fontScaleLevel >= 0) {
                cachedScaleLevel = Math.min(fontScaleLevel, fontScales.length - 1);
                return cachedScaleLevel;
            }
            // 读取旧字号，需遍历 旧字号范围，并迁移到新字号范围
            float loadFontScale = preferences.getFloat("font_scale", -1f);
            // Old values are matched by position: a stored 1.2f is index 1 in legacyFontScales and
            // becomes level 1, scale 1.0f, while an unmatched value keeps the default. The
            // migrated level is only cached, not written back.
            if (loadFontScale != -1f) {
                for (int i = 0; i < legacyFontScales.length; i++) {
                    if (legacyFontScales[i] == loadFontScale) {
                        cachedScaleLevel = Math.min(i, fontScales.length - 1);
                        break;
                    }
                }
            }
        }
        return cachedScaleLevel;
    }

    /**
     * Scale indexes 0 to 3 give 2, 3, 4 and 5; an unknown scale counts as index 1 and gives 3.
     */
    public static int toCpuFontSize(float fontScale) {
        int defaultSize;
        defaultSize = 3;
        switch (indexOfFontScale(fontScale)) {
            case 0:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            default:
                return defaultSize;
        }
    }

    /**
     * 展示字号调节控件
     *
     * @param activity Activity上下文
     * @param scene    场景
     * @param listener 字号监听器
     */
    public static void showFontScaleDialog(Activity activity, String scene, OnFontScaleChangedListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        View view = View.inflate(activity, 2131492960, null);
        DraggableRadioGroup fontScaleRdGp = view.findViewById(R.id.rb_font_scale);
        int scaleLevel = getScaleLevel(activity);
        // A one-element array lets the listeners below update the chosen level from inside their
        // anonymous classes.
        final int[] selectedScaleLevel = new int[]{scaleLevel};
        fontScaleRdGp.setSelectIndex(scaleLevel);
        fontScaleRdGp.setOnSelectChangedListener(new DraggableRadioGroup.OnSelectChangedListener() {
            @Override
            public void onChanged(int index) {
                // Each drag previews the scale through the listener at once; nothing is saved
                // here.
                selectedScaleLevel[0] = index;
                if (listener != null) {
                    listener.onFontScaleChanged(fontScales[index]);
                }
            }
        });
        // 设置“确定”选项
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }


        });
        builder.setView(view);
        final Dialog mismatchWarnDialog = builder.create();
        // The decision is made on dismiss, which both the button and a touch outside reach: a
        // changed level opens the restart prompt, and an unchanged one is reported with changed
        // set to 0.
        mismatchWarnDialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean changeScaleLevel = selectedScaleLevel[0] != scaleLevel;
                // 切换前后的字号
                String lastFontScaleLabel = fontScaleLabels[scaleLevel];
                String newScaleLabel = fontScaleLabels[selectedScaleLevel[0]];
                if (changeScaleLevel) {
                    // 弹出“重启提示”
                    showRestartDialog(activity, scene, scaleLevel, selectedScaleLevel[0], listener);
                } else {
                    // 上报字号信息
                    reportFontScaleChange(activity, scene, lastFontScaleLabel, newScaleLabel, false);
                }
            }
        });
        mismatchWarnDialog.setCancelable(false);
        mismatchWarnDialog.setCanceledOnTouchOutside(true);
        // 显示对话框
        mismatchWarnDialog.show();
    }

    /**
     * 弹出重启提示对话框
     */
    private static void showRestartDialog(final Activity activity, String scene, final int lastScaleLevel, final int curScaleLevel, final OnFontScaleChangedListener fontScaleListener) {
        float newFontScale = fontScales[curScaleLevel];
        final float lastFontScale = fontScales[lastScaleLevel];
        final String lastFontScaleLabel = fontScaleLabels[lastScaleLevel];
        final String newFontScaleLabel = fontScaleLabels[curScaleLevel];
        DebugLogUtil.debug("FontScaleSetting", "showDialog2 fontScale:" + newFontScale + ", lastFontScale:" + lastFontScale);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("字号调整后需要重启" + activity.getString(2131820641) + "才能生效");
        // 设置“取消”选项
        builder.setLeftButton("取消", (dialog, which) -> {
            // Cancel returns the preview to the previous scale and reports the change as not made;
            // no level is saved.
            dialog.dismiss();
            // 恢复字号
            if (fontScaleListener != null) {
                fontScaleListener.onFontScaleChanged(lastFontScale);
            }
            reportFontScaleChange(activity, scene, lastFontScaleLabel, newFontScaleLabel, false);
        });
        // 设置“确定”选项
        builder.setRightButton("确定", (dialog, which) -> {
            // 上报字号信息
            reportFontScaleChange(activity, scene, lastFontScaleLabel, newFontScaleLabel, true);
            // The event is reported first, then the dialog closes, and the save comes last because
            // it ends with the restart call.
            dialog.dismiss();
            // 保存字号配置，然后重启app
            saveScaleLevel(activity, curScaleLevel);
        });
        builder.setFontScale(newFontScale);
        // 显示对话框
        Dialog imeiInputTipDialog = builder.create();
        imeiInputTipDialog.show();
    }

    /**
     * 上报字号信息
     *
     * @param activity
     * @param scene            场景
     * @param lastFontScale    切换前字号
     * @param newFontScaleDesc 切换后字号
     * @param isSuccess        是否确认修改字号
     */
    private static void reportFontScaleChange(Activity activity, String scene, String lastFontScale, String newFontScaleDesc, boolean isSuccess) {
        // Sends a toggle_font_scale event with the scene, both labels, and changed set to 1 or 0.
        StatsAgent2.onEvent(activity, "toggle_font_scale", DataMap.get().append("scene", scene).append("last", lastFontScale).append("cur", newFontScaleDesc).append("changed", isSuccess ? 1 : 0));
    }

    /**
     * @param resources 资源对象
     */
    public static void applyFontScale(Resources resources, float fontScale) {
        // 改变资源对象配置文件中的字体缩放比例
        Configuration configuration = resources.getConfiguration();
        // Skips the update when the scale already matches; otherwise it writes the new scale into
        // the configuration and pushes it back with the current display metrics.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
    }
}
