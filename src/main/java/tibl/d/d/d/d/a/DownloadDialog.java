/*
 * Download confirmation dialog that always registers under KEY_DOWNLOAD_FILE. Showing a new one
 * dismisses any download dialog still on screen, and dismiss() closes whichever one is registered.
 * The constructor picks one of two titles by its flag and sets the confirm and cancel labels.
 * onCreateView() inflates the file name and save path layout.
 */
package tibl.d.d.d.d.a;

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

    public DownloadDialog(Context context, boolean AS_DOWNLOAD_PLATFORM) {
        super(KEY_DOWNLOAD_FILE);
        if (AS_DOWNLOAD_PLATFORM) {
            mTitle = context
                    .getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context
                    .getString(R$string.smart_info_download_dialog_title);
        }
        mPositive = context
                .getString(R$string.smart_info_download_dialog_confirm);
        mNegative = context
                .getString(R$string.smart_info_download_dialog_cancel);
    }

    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }

    @Override
    public View onCreateView(Context context) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R$layout.smart_info_download_dialog, null);

        TextView downloadFileNameView = (TextView) view
                .findViewById(R$id.download_file_name);
        TextView downloadFileSaveDir = (TextView) view
                .findViewById(R$id.download_file_save_path);
        // Text is set only for non-empty values; otherwise the layout's own text stays.
        // onCreateView() runs only on the first alert() of an instance, so setFileName() or
        // setFileDir() called after that do not change the reused view.
        if (!TextUtils.isEmpty(mFileName)) {
            downloadFileNameView.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            downloadFileSaveDir.setText(mFileDir);
        }
        return view;
    }

    public DownloadDialog setFileDir(String fileDir) {
        mFileDir = fileDir;
        return this;
    }

    public DownloadDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

}
