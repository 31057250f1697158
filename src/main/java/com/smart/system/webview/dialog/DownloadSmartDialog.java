/*
 * Two-button prompt shown for a pending download. alert inflates its own layout and chooses the
 * positive-button label and the message by download type. It inserts a readable size when the
 * length is known, then hands off to BaseDialog.alert. The negative button runs the continue
 * action and the positive button runs the positive action. Every setter returns this and must be
 * called before alert, because alert reads the values then.
 */
package com.smart.system.webview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.system.webview.R;
import com.smart.system.webview.common.util.FileUtils;

public class DownloadSmartDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "DownloadSmartDialog";

    public static final int DOWNLOAD_TYPE_UNKNOWN = 0;
    public static final int DOWNLOAD_TYPE_APP = 1;

    private long mContentLength;
    private Runnable mContinueAction;
    private Runnable mPositiveAction;
    /**
     * Any value other than DOWNLOAD_TYPE_APP, including values that were never set, gets the file
     * wording.
     */
    private int mDownloadType = DOWNLOAD_TYPE_UNKNOWN;

    public DownloadSmartDialog() {
        super(KEY_DOWNLOAD_SMART);
    }


    @Override
    public void alert(Context context) {
        // The view is rebuilt on every alert call, so changes made through the setters between
        // calls take effect.
        mView = LayoutInflater.from(context).inflate(R.layout.webview_download_smart_dialog, null);
        String size = "";
        // A length of zero or less counts as unknown and leaves size as "", so the message is
        // formatted with an empty size.
        if (mContentLength > 0) {
            size = FileUtils.getDataSize(mContentLength);
        }

        String btnMsg = "";
        String Msg = "";
        if (mDownloadType == DOWNLOAD_TYPE_APP) {
            btnMsg = context.getString(R.string.download_smart_wait_wifi_install);
            Msg = context.getString(R.string.download_smart_msg_app, size);
        } else {
            btnMsg = context.getString(R.string.download_smart_wait_wifi);
            Msg = context.getString(R.string.download_smart_msg_file, size);
        }

        setTitle(context.getString(R.string.download_smart_title));

        TextView smartTipTv = (TextView) mView.findViewById(R.id.download_smart_message);
        Button negativeBtn = (Button) mView.findViewById(R.id.download_smart_negative);
        Button positiveBtn = (Button) mView.findViewById(R.id.download_smart_positive);

        positiveBtn.setText(btnMsg);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        smartTipTv.setText(Msg);

        // The base alert is called last, after the title, texts and listeners are in place.
        super.alert(context);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed only when the matching action is set; with a null action the
        // click does nothing and the dialog stays open.
        if (view.getId() == R.id.download_smart_negative) {
            if (mContinueAction != null) {
                mContinueAction.run();
                dismissDialog();
            }
        } else if (view.getId() == R.id.download_smart_positive) {
            if (mPositiveAction != null) {
                mPositiveAction.run();
                dismissDialog();
            }
        }
    }

    public DownloadSmartDialog setContentLength(long contentLength) {
        mContentLength = contentLength;
        return this;
    }

    public DownloadSmartDialog setContinueAction(Runnable anor){
        mContinueAction = anor;
        return this;
    }

    public DownloadSmartDialog setDownloadType(int type) {
        mDownloadType = type;
        return this;
    }

    /**
     * Overridden to return DownloadSmartDialog for chaining; the runnable is stored in this
     * class's own field, which onClick reads.
     */
    @Override
    public DownloadSmartDialog setPositiveAction(Runnable r) {
        mPositiveAction = r;
        return this;
    }
}
