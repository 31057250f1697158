/*
 * A BaseDialog that confirms a file download, with confirm and cancel labels and a title chosen by
 * isChecked, and a content view showing the file name and save folder. Every instance uses
 * KEY_DOWNLOAD_FILE, so showing one closes any download dialog still on screen, and the static
 * dismiss closes it from anywhere.
 */
package tibl.sdk.lib.app.core.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.lib.app.core.infostream.R;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;
    /**
     * 构造函数
     */
    public DownloadDialog(Context context) {
        this(context, false);
    }

    public DownloadDialog(Context context, boolean isChecked) {
        super(KEY_DOWNLOAD_FILE);
        if (isChecked) {
            mTitle = context.getString(R.string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R.string.smart_info_download_dialog_title);
        }
        mPositive = context.getString(R.string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R.string.smart_info_download_dialog_cancel);
    }

    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }
    @Override
    public View onCreateView(Context context) {
        LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.smart_info_download_dialog, null);
        TextView fileView = (TextView)view.findViewById(R.id.download_file_name);
        TextView fileDirView = (TextView)view.findViewById(R.id.download_file_save_path);
        if (!TextUtils.isEmpty(mFileName)) {
            fileView.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            fileDirView.setText(mFileDir);
        }
        return view;
    }
    public DownloadDialog setFileDir(String mFileDir){
        this.mFileDir = mFileDir;
        return this;
    }
    public DownloadDialog setFileName(String mFileName){
        this.mFileName = mFileName;
        return  this;
    }
}
