/*
 * Keeps the app's text-size level and turns it into an Android font scale, a Baidu content page
 * size and a WebView text zoom. The level indexes the scale steps held by a FontScaleParams. It is
 * read once through those params and cached in the shared singleton, and every getter goes through
 * getFontScaleLevel(Context). A change starts in showDialog, where a slider previews each step
 * through the listener. When that dialog closes on a new level, a second dialog asks for a
 * restart. Confirming records a stats event, writes the level and kills the current process, while
 * cancelling restores the previous scale.
 */
package com.smart.system.infostream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.Transformer;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.widget.DraggableRadioGroup;
import com.smart.system.uikit.dialog.CustomDialog;

public class FontScaleSetting {
    private final static String TAG = "FontScaleSetting";
    /**
     * Scene tags passed unchanged into the font-size stats event to say where the dialog was
     * opened.
     */
    public final static String SCENE_BROWSER = "browser";
    public final static String SCENE_BROWSER_SUSPENDED = "browser_suspended";
    public final static String SCENE_SETTING = "setting";

    /**
     * Indexed by font level 0 to 3, so its four entries line up with the level range on
     * mFontScaleLevel; read only when scaling is supported.
     */
    public static final CpuLpFontSize[] CPU_LP_FONT_SIZE = new CpuLpFontSize[]{
            CpuLpFontSize.REGULAR, CpuLpFontSize.LARGE, CpuLpFontSize.EXTRA_LARGE, CpuLpFontSize.XX_LARGE
    };

    /**
     * Eagerly created singleton; all callers share its cached level and params.
     */
    private static FontScaleSetting INSTANCE = new FontScaleSetting();

    @NonNull
    private FontScaleParams mFontScaleParams =  FontScaleParams.obtain();
    @IntRange(from = 0, to = 3)
    private Integer mFontScaleLevel = null;

    /**
     * Sets fontScale on the configuration read from baseContext's resources and returns a context
     * created from that configuration; info only labels the two log lines.
     */
    public static Context createConfigurationContext(String info, Context baseContext, float fontScale) {
        Configuration config = baseContext.getResources().getConfiguration();
        Log.d(TAG, info + ", createConfigurationContext config.fontScale=" + config.fontScale + ", fontScale:" + fontScale);
        config.fontScale = fontScale;
        // 生成相应的context对象
        Context ctx = baseContext.createConfigurationContext(config);
        Log.d(TAG, info + ", createConfigurationContext baseCtx:" + baseContext + ", newCtx:" + ctx);
        return ctx;
    }

    public static FontScaleSetting getInstance() {
        return INSTANCE;
    }

    /**
     * Skips updateConfiguration when the scale already matches exactly, so repeated calls with the
     * same value do no resource update.
     */
    public static void updateConfigFontScale(final Resources resources, float fontScale) {
        final Configuration config = resources.getConfiguration();
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * Returns 1.0 when the params turn scaling off; otherwise the cached level indexes the params'
     * value array, so level 2 picks values[2].
     */
    public float getFontScale(Context context) {
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            return mFontScaleParams.getFontScaleValues()[getFontScaleLevel(context)];
        }
        return 1.0f;
    }

    /**
     * Maps a scale back to its description through the private float lookup, which falls back to
     * level 1 for a scale not in the list.
     */
    public String getFontScaleDesc(float fontScale) {
        return mFontScaleParams.getFontScaleDesc()[getFontScaleLevel(fontScale)];
    }

    /**
     * Same lookup as getFontScaleDesc, but the index is checked first and an empty string comes
     * back when the description array is shorter than the level.
     */
    public String getFontScaleDes(float fontScale) {
        int fontScaleLevel = getFontScaleLevel(fontScale);
        String[] fontScaleDescs = mFontScaleParams.getFontScaleDesc();
        return fontScaleLevel >= 0 && fontScaleLevel < fontScaleDescs.length ? fontScaleDescs[fontScaleLevel] : "";
    }

    @IntRange(from = 0, to = 3)
    public int getFontScaleLevel(Context context) {
        // Loaded lazily and cached, so this reads the stored level at most once per process unless
        // changeFontScale replaces it.
        if (mFontScaleLevel == null) {
            if (mFontScaleParams.isSupportFontScaleSetting()) {
                // Clamps the stored level into the value array: with four values a stored 7
                // becomes 3 and a stored -1 becomes 0.
                mFontScaleLevel = Math.max(0, Math.min(mFontScaleParams.readFontScaleLevel(context), mFontScaleParams.getFontScaleValues().length - 1));
            } else {
                // Without scaling support the params' default level is cached instead of the
                // stored one.
                mFontScaleLevel = mFontScaleParams.getDefaultFontScaleLevel();
            }
        }
        return mFontScaleLevel;
    }

    public CpuLpFontSize getWebDetailBaiduFontScale() {
        // With scaling support the cached level picks from CPU_LP_FONT_SIZE, level 0 giving
        // REGULAR; otherwise the params supply the size directly.
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            int fontScaleLevel = getFontScaleLevel(PrireRaStream.getAppCtx());
            return CPU_LP_FONT_SIZE[fontScaleLevel];
        } else {
            return mFontScaleParams.getWebDetailBaiduFontScale();
        }
    }

    public int getWebDetailHtmlTextZoom() {
        int webViewBaseTextZoom = mFontScaleParams.getWebViewBaseTextZoom();
        if (mFontScaleParams.isSupportFontScaleSetting()) {
            // Truncates the scale to a percentage and adds its offset from 100 to the base zoom:
            // base 100 with scale 1.5 gives 100 + (150 - 100) = 150, and scale 1.0 leaves the base
            // unchanged.
            int fontScale = (int) (getFontScale(PrireRaStream.getAppCtx()) * 100);
            return webViewBaseTextZoom + (fontScale - 100);
        } else {
            return webViewBaseTextZoom;
        }
    }

    public boolean isSupportFontScaleSetting() {
        return mFontScaleParams.isSupportFontScaleSetting();
    }

    public void setFontScaleParams(FontScaleParams fontScaleParams) {
        if (fontScaleParams != null) {
            mFontScaleParams = fontScaleParams;
        }
    }

    /**
     * 显示字体大小调整dialog
     */
    public void showDialog(final Activity activity, final String scene, final OnFontScaleChangedListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.smart_info_dialog_font_size, null);
        DraggableRadioGroup group = (DraggableRadioGroup) view.findViewById(R.id.radioGroup);
        int lastFontScaleIndex = getFontScaleLevel(activity);
        // One-element array so the anonymous listeners below can both update and read the current
        // pick.
        final int[] selectIndex = new int[]{lastFontScaleIndex};
        group.setSelectIndex(lastFontScaleIndex);
        group.setOnSelectChangedListener(new DraggableRadioGroup.OnSelectChangedListener() {
            @Override
            public void onChanged(int index) {
                selectIndex[0] = index;
                // Each slider move is reported at once, letting the caller preview the scale
                // before anything is confirmed.
                if (listener != null) {
                    listener.onFontScaleChanged(mFontScaleParams.getFontScaleValues()[index]);
                }
            }
        });

        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setContentView(view);
        Dialog dialog = builder.create();
        // Fires on any dismissal, including the OK button, and is where the decision between
        // restart prompt and plain stats is made.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final boolean fontScaleChanged = selectIndex[0] != lastFontScaleIndex;
                String lastFontScaleDesc = mFontScaleParams.getFontScaleDesc()[lastFontScaleIndex];
                String fontScaleDesc = mFontScaleParams.getFontScaleDesc()[selectIndex[0]];
                // A different pick leads to the restart prompt; ending on the starting level only
                // records a not-confirmed event.
                if (fontScaleChanged) {
                    showDialog2(activity, scene, lastFontScaleIndex, selectIndex[0], listener);
                } else {
                    statsToggleFontScale(activity, scene, lastFontScaleDesc, fontScaleDesc, false);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Exact float comparison against the params' values; an unmatched scale yields level 1, so
     * with values {0.9, 1.0, 1.1, 1.2} a scale of 1.05 returns 1.
     */
    private int getFontScaleLevel(float fontScale) {
        float[] values = mFontScaleParams.getFontScaleValues();
        for (int i = 0; i < values.length; i++) {
            if (fontScale == values[i]) {
                return i;
            }
        }
        return 1;
    }

    private void showDialog2(
            final Activity activity, final String scene, final int lastFontScaleIndex, final int fontScaleIndex,
            final OnFontScaleChangedListener listener
    ) {
        final float fontScale = mFontScaleParams.getFontScaleValues()[fontScaleIndex];
        final float lastFontScale = mFontScaleParams.getFontScaleValues()[lastFontScaleIndex];
        final String lastFontScaleDesc = mFontScaleParams.getFontScaleDesc()[lastFontScaleIndex];
        final String fontScaleDesc = mFontScaleParams.getFontScaleDesc()[fontScaleIndex];
        DebugLogUtil.d(TAG, "showDialog2 fontScale:" + fontScale + ", lastFontScale:" + lastFontScale);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("字号调整后需要重启" + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "才能生效");
        // Cancelling sends the scale from before the slider moved, undoing any preview the
        // listener applied.
        builder.setLeftButton("取消", (dialog, which) -> onCancelFontScaleDialog(listener, lastFontScale, activity, scene, lastFontScaleDesc, fontScaleDesc, dialog, which));
        builder.setRightButton("确定", (dialog, which) -> onConfirmFontScaleDialog(activity, scene, lastFontScaleDesc, fontScaleDesc, fontScaleIndex, dialog, which));
        builder.setFontScale(fontScale);
        builder.create().show();
    }

    private void onConfirmFontScaleDialog(
            final Activity activity, final String scene, final String lastFontScaleDesc, final String fontScaleDesc,
            final int fontScaleIndex, DialogInterface dialog, int which) {
        // Records the confirmed event first, because changeFontScale ends by killing the process.
        statsToggleFontScale(activity, scene, lastFontScaleDesc, fontScaleDesc, true);
        dialog.dismiss();
        changeFontScale(activity, fontScaleIndex);
    }

    private void onCancelFontScaleDialog(
            final OnFontScaleChangedListener listener, final float lastFontScale, final Activity activity,
            final String scene, final String lastFontScaleDesc, final String fontScaleDesc, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onFontScaleChanged(lastFontScale);
        }
        statsToggleFontScale(activity, scene, lastFontScaleDesc, fontScaleDesc, false);
    }

    private void changeFontScale(final Activity curActivity, final @IntRange(from = 0, to = 3) int fontScaleLevel) {
        // The cache is updated at once so getters in this process see the new level before the
        // write finishes.
        mFontScaleLevel = fontScaleLevel;
        ThreadUtils2.asyncApply(fontScaleLevel, new Transformer<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) {
                        // Persists the level through the params in the transformer step.
                        mFontScaleParams.writeFontScaleLevel(curActivity, fontScaleLevel);
                        return null;
                    }
                }, new ArgRunnable<Object>() {
                    @Override
                    public void call(Object o) {
                        // The runnable receives the transformer's result, so the current process
                        // is killed only after the level has been written; a new process reads the
                        // stored level again.
                        RestartService.killPid(curActivity, android.os.Process.myPid());
                    }
                }
        );
    }

    private void statsToggleFontScale(
            final Activity activity, final String scene,
            final String lastFontScaleDesc, final String fontScaleDesc, final boolean isConfirmed) {
        PrireRaStatsUtils.toggle_font_scale(scene, lastFontScaleDesc, fontScaleDesc, isConfirmed);
    }

    /**
     * Receives a value from the params' scale array, both for live previews and for the restore on
     * cancel.
     */
    public interface OnFontScaleChangedListener {
        void onFontScaleChanged(float fontScale);
    }
}
