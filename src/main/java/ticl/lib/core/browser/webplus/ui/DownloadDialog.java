/*
 * Specializes BaseDialog as a download confirmation registered under the KEY_DOWNLOAD_FILE key.
 * The constructor fills the title and button labels from resources, choosing the title by the
 * silent-install flag. The setters record the file name and directory, which onCreateView copies
 * into the inflated layout when alert builds the view.
 */
package ticl.lib.core.browser.webplus.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.lib.core.browser.webplus.infostream.R;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    /**
     * Closes the dialog registered under the download key, whichever instance showed it.
     */
    public static void dismiss() {
        BaseDialog.dismissDiaglog("KEY_DOWNLOAD_FILE");
    }

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * Runs only when alert finds mView null, so setFileName and setFileDir must be called before
     * the first alert. An empty value leaves the layout's own text in place.
     */
    public View onCreateView(Context context) {
        LinearLayout customView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.smart_info_download_dialog, null);
        TextView mFileNameTV = (TextView)customView.findViewById(R.id.download_file_name);
        TextView mFilePathTV = (TextView)customView.findViewById(R.id.download_file_save_path);
        if (!TextUtils.isEmpty(this.mFileName)) {
            mFileNameTV.setText(this.mFileName);
        }

        if (!TextUtils.isEmpty(this.mFileDir)) {
            mFilePathTV.setText(this.mFileDir);
        }

        return customView;
    }

    public DownloadDialog setFileDir(String mFileDir) {
        this.mFileDir = mFileDir;
        return this;
    }

    public DownloadDialog setFileName(String mFileName) {
        this.mFileName = mFileName;
        return this;
    }

    public DownloadDialog(Context context, boolean enableSilentInstall) {
        super("KEY_DOWNLOAD_FILE");
        if (enableSilentInstall) {
            this.mTitle = context.getString(R.string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            this.mTitle = context.getString(R.string.smart_info_download_dialog_title);
        }

        this.mPositive = context.getString(R.string.smart_info_download_dialog_confirm);
        this.mNegative = context.getString(R.string.smart_info_download_dialog_cancel);
    }
}
