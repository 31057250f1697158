/*
 * Dialog that asks the user to confirm leaving for another app, whose name is placed in the
 * message. It is built with setCancelable(false). onCreateView inflates the layout, fills in the
 * message, wires both buttons to onClick and keeps the checkbox. The positive click passes the
 * checkbox state to the listener.
 */
package com.smart.system.webview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.webview.R;

/**
 * 打开第三方应用确认窗
 */
public class OpenOtherAppDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives whether the checkbox was ticked at the moment the positive button was pressed.
     */
    public interface PositiveActionListener {
        void onClick(boolean checked);
    }

    private CharSequence mAppName;//第三方应用名称
    private PositiveActionListener mPositiveActionListener;
    /**
     * Assigned only in onCreateView, so a positive click expects the view to have been created.
     */
    private CheckBox mCheckBox;

    /**
     * @param appName 应用名称
     */
    public OpenOtherAppDialog(CharSequence appName) {
        super(BaseDialog.KEY_OPEN_OTHER_APP);
        mAppName = appName;
        setCancelable(false);
    }

    public OpenOtherAppDialog setPositiveActionListener(PositiveActionListener l) {
        mPositiveActionListener = l;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Unlike DownloadSmartDialog, this dialog is dismissed first and the action runs
        // afterwards, and only if it is set.
        if (view.getId() == R.id.negative) {
            dismissDialog();
            if (mNegativeAction != null) {
                mNegativeAction.run();
            }
        } else if (view.getId() == R.id.positive) {
            // When both are set, the plain positive action runs before the listener receives the
            // checkbox state.
            dismissDialog();
            if (mPositiveAction != null) {
                mPositiveAction.run();
            }

            if (mPositiveActionListener != null) {
                mPositiveActionListener.onClick(mCheckBox.isChecked());
            }
        }
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.webplus_dialog_open_other_app, null);

        TextView messageTv = (TextView) rootView.findViewById(R.id.message);
        // mAppName is passed as the format argument of the message string resource.
        messageTv.setText(context.getString(R.string.webplus_leave_app_and_go_other_page, mAppName));

        Button negativeBtn = (Button) rootView.findViewById(R.id.negative);
        Button positiveBtn = (Button) rootView.findViewById(R.id.positive);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        mCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        return rootView;
    }
}
