/*
 * Download confirmation dialog registered under KEY_DOWNLOAD_FILE. The constructor picks a title
 * depending on silentInstall and sets the confirm and cancel labels, and onCreateView fills the
 * inflated layout with the file name and save directory. setFileName and setFileDir must be called
 * before the first alert(), because BaseDialog creates the view once and reuses it.
 */
package ticl.app.sdk.core.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.app.sdk.core.lib.infostream.R$id;
import ticl.app.sdk.core.lib.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.R$string;

public class DownloadDialog extends BaseDialog {

    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(final Context context) {
        this(context, false);
    }

    /**
     * context is read only for strings here and must be non-null.
     */
    public DownloadDialog(final Context context, boolean silentInstall) {
        super(KEY_DOWNLOAD_FILE);
        if (silentInstall) {
            this.mTitle = context.getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            this.mTitle = context.getString(R$string.smart_info_download_dialog_title);
        }
        this.mPositive = context.getString(R$string.smart_info_download_dialog_confirm);
        this.mNegative = context.getString(R$string.smart_info_download_dialog_cancel);
    }

    /**
     * Static, so the download dialog can be closed without holding the instance.
     */
    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }

    @Override
    public View onCreateView(final Context context) {
        final LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(R$layout.smart_info_download_dialog, null);
        final TextView textView1 = (TextView)view.findViewById(R$id.download_file_name);
        final TextView textView2 = (TextView)view.findViewById(R$id.download_file_save_path);
        // An empty or null name or directory leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mFileName)) {
            textView1.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            textView2.setText(mFileDir);
        }
        return view;
    }

    public DownloadDialog setFileDir(final String mFileDir) {
        this.mFileDir = mFileDir;
        return this;
    }

    public DownloadDialog setFileName(final String mFileName) {
        this.mFileName = mFileName;
        return this;
    }
}
