/*
 * Shows a download confirmation dialog whose title and button labels come from string resources
 * and whose body shows the file name and save folder. All instances share KEY_DOWNLOAD_FILE, so
 * showing one replaces any download dialog already on screen, and the static dismiss() closes it
 * from anywhere.
 */
package com.smart.system.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;

/**
 * 类描述: 下载弹窗
 */
public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * isInstallApk picks between two title strings; the button labels are the same either way.
     */
    public DownloadDialog(Context context, boolean isInstallApk) {
        super(KEY_DOWNLOAD_FILE);

        if (isInstallApk) {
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

    /**
     * Called by alert() only while no view is set, so the file name and folder must be set before
     * the first alert(); empty values leave the layout's own text in place.
     */
    @Override
    public View onCreateView(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.smart_info_download_dialog, null);
        TextView fileName = layout.findViewById(R.id.download_file_name);
        TextView fileDir = layout.findViewById(R.id.download_file_save_path);

        if (!TextUtils.isEmpty(mFileName)) {
            fileName.setText(mFileName);
        }

        if (!TextUtils.isEmpty(mFileDir)) {
            fileDir.setText(mFileDir);
        }

        return layout;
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
