/*
 * Download confirmation dialog that shows a file name and save directory. Its title depends on the
 * silentInstall flag, and its button labels come from string resources. Every instance is tracked
 * under KEY_DOWNLOAD_FILE, so showing a new one closes any download dialog already on screen.
 * setFileName and setFileDir must run before the first alert, because the view that displays them
 * is built only once per instance.
 */
package ticl.h.h.h.h.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.R$string;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * Title, positive and negative texts are resolved once, here, from the given context.
     */
    public DownloadDialog(Context context, boolean silentInstall) {
        super(KEY_DOWNLOAD_FILE);
        if (silentInstall) {
            mTitle = context.getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R$string.smart_info_download_dialog_title);
        }
        mPositive = context.getString(R$string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R$string.smart_info_download_dialog_cancel);
    }

    /**
     * Closes whichever download dialog is tracked, with no instance needed.
     */
    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }

    @Override
    public View onCreateView(Context context) {
        // Inflated with no parent, so the dialog can attach it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R$layout.smart_info_download_dialog, null);
        TextView downloadFileNameTV = (TextView) layout.findViewById(R$id.download_file_name);
        TextView downloadDirTV = (TextView) layout.findViewById(R$id.download_file_save_path);
        // Empty or null values leave the layout's own text in place.
        if (!TextUtils.isEmpty(mFileName)) {
            downloadFileNameTV.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            downloadDirTV.setText(mFileDir);
        }
        return layout;
    }

    public DownloadDialog setFileDir(String mFileDir) {
        this.mFileDir = mFileDir;
        return this;
    }

    public DownloadDialog setFileName(String mFileName) {
        this.mFileName = mFileName;
        return this;
    }
}
