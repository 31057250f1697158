/*
 * Download confirmation dialog tracked under KEY_DOWNLOAD_FILE, so only one can be live at a time,
 * and the static dismiss() closes it from anywhere. The constructor picks the title by the
 * silent-install flag and loads both button labels from string resources. On the first alert(),
 * onCreateView inflates the layout and fills in the file name and save directory.
 */
package tibl.d.d.d.d.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.R$string;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    public static void dismiss() {
        dismissDiaglog("KEY_DOWNLOAD_FILE");
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R$layout.smart_info_download_dialog, null);
        TextView fileNameView = (TextView) layout.findViewById(R$id.download_file_name);
        TextView fileDirView = (TextView) layout.findViewById(R$id.download_file_save_path);
        // Null or empty values leave the layout's own text in place.
        if (!TextUtils.isEmpty(mFileName)) {
            fileNameView.setText(mFileName);
        }

        if (!TextUtils.isEmpty(mFileDir)) {
            fileDirView.setText(mFileDir);
        }

        return layout;
    }

    /**
     * This must be called before the first alert(), because the base class builds the view once
     * and then reuses it, so later values are not shown.
     */
    public DownloadDialog setFileDir(String fileDir) {
        mFileDir = fileDir;
        return this;
    }

    public DownloadDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public DownloadDialog(Context context, boolean existSilentInstall) {
        super(KEY_DOWNLOAD_FILE);
        if (existSilentInstall) {
            mTitle = context.getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R$string.smart_info_download_dialog_title);
        }

        mPositive = context.getString(R$string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R$string.smart_info_download_dialog_cancel);
    }
}
