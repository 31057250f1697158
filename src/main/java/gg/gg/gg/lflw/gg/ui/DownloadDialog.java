/*
 * Download confirmation dialog stored under the fixed key KEY_DOWNLOAD_FILE, so only one is
 * tracked at a time and the static dismiss can close it from anywhere. The constructor fills the
 * title and button labels from string resources. onCreateView, which alert calls when no view was
 * set, inflates the layout and puts the file name and folder into it.
 */
package gg.gg.gg.lflw.gg.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * The title resource depends on isSilentInstall, and the one-argument constructor passes
     * false; the confirm and cancel labels are the same in both cases.
     */
    public DownloadDialog(Context context, boolean isSilentInstall) {
        super(KEY_DOWNLOAD_FILE);
        if (isSilentInstall) {
            mTitle = context.getString(R.string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R.string.smart_info_download_dialog_title);
        }
        mPositive = context.getString(R.string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R.string.smart_info_download_dialog_cancel);
    }

    public DownloadDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public DownloadDialog setFileDir(String fileDir) {
        mFileDir = fileDir;
        return this;
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.smart_info_download_dialog, (ViewGroup) null);
        TextView downloadFileName = (TextView) view.findViewById(R.id.download_file_name);
        TextView fileSavePath = (TextView) view.findViewById(R.id.download_file_save_path);
        // Null or empty values leave whatever text the layout itself defines for these fields.
        if (!TextUtils.isEmpty(mFileName)) {
            downloadFileName.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            fileSavePath.setText(mFileDir);
        }
        return view;
    }

    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }
}
