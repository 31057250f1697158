package com.evbeto.appupgrade.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evbeto.appupgrade.sdk.IVersionInfo;

/**
 * The upgrade dialog: version title, release note, download progress and error text, a main
 * button whose action follows the state (upgrade / download in background / continue / install /
 * retry) and a "later" button (hidden for forced updates).
 */
public class UpgradeDialog extends Dialog {

    public interface YesClickListener {
        void onYesOnclick(State state);
    }

    public interface NoClickListener {
        void onNoClick();
    }

    private State state;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView errorView;
    private final ProgressBar progressBar;
    private final Button yesButton;
    private final Button noButton;
    private YesClickListener yesClickListener;
    private NoClickListener noClickListener;
    private String yesText;

    /**
     * The view tree is built in code. setCancelable(false) means back or an outside touch never
     * closes it; only listener code does.
     */
    public UpgradeDialog(Context context, int theme, State state) {
        super(context, theme);
        this.state = state;
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, e.g. density 2.0 gives 40 px around the dialog and 20 px above and below
        // the message.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        messageView = new TextView(context);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is a percentage, so updateProgress expects 0..100 rather than bytes.
        progressBar.setMax(100);
        errorView = new TextView(context);
        errorView.setTextColor(0xFFEA3636);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        noButton = new Button(context);
        noButton.setText("以后再说");
        yesButton = new Button(context);
        buttons.addView(noButton);
        buttons.addView(yesButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(progressBar);
        root.addView(errorView);
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesClickListener != null) {
                    // Passes the current state, not the one at construction, so the listener acts
                    // on what the button shows.
                    yesClickListener.onYesOnclick(UpgradeDialog.this.state);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noClickListener != null) {
                    noClickListener.onNoClick();
                }
            }
        });
        // refresh needs every view, so it runs only after all are built; onCreate repeats it.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        refresh();
    }

    private void refresh() {
        String text;
        // CHECK and ERROR fall to default, the only states where the custom yesText is used.
        switch (state) {
            case DOWNLOAD:
                text = "后台下载";
                break;
            case DOWNLOAD_ERROR:
                text = "重试";
                break;
            case PAUSE:
                text = "继续";
                break;
            case INSTALL:
            case INSTALL_ERROR:
                text = "安装";
                break;
            default:
                text = TextUtils.isEmpty(yesText) ? "立即升级" : yesText;
                break;
        }
        yesButton.setText(text);
        progressBar.setVisibility(state == State.DOWNLOAD || state == State.PAUSE ? View.VISIBLE : View.GONE);
        // Error states keep whatever setErrorMsg set; every other state hides the error line.
        if (state != State.DOWNLOAD_ERROR && state != State.INSTALL_ERROR) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void setErrorMsg(String msg) {
        errorView.setText(msg);
        // An empty or null msg hides the error line.
        errorView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    /** Download progress, 0..100. */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setNoButtonVisible(boolean visible) {
        noButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** text replaces the main button's label in the CHECK state (null keeps the default). */
    public void setYesClickListener(String text, YesClickListener listener) {
        this.yesText = text;
        this.yesClickListener = listener;
        // Refresh so a new label shows at once when the dialog is in CHECK or ERROR.
        refresh();
    }

    public void setNoClickListener(IVersionInfo info, NoClickListener listener) {
        this.noClickListener = listener;
    }
}
