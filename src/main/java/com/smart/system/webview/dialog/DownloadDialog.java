/*
 * Download confirmation dialog. The constructor loads the title and button labels from resources,
 * and callers supply the file name and save directory through chained setters. onCreateView then
 * inflates the layout and copies those two values into its text views, so the setters must be
 * called before the view is created.
 */
package com.smart.system.webview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.webview.R;

/**
 * 下载确认窗
 */

public class DownloadDialog extends BaseDialog{

    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * Both branches load the same title string, so showPropt does not change what is shown.
     */
    public DownloadDialog(Context context, boolean showPropt) {
        super(KEY_DOWNLOAD_FILE);
        if (showPropt) {
            mTitle = context.getString(R.string.webview_download_dialog_title);
        } else {
            mTitle = context.getString(R.string.webview_download_dialog_title);
        }

        mPositive = context.getString(R.string.webview_download_dialog_confirm);
        mNegative = context.getString(R.string.webview_download_dialog_cancel);
    }


    @Override
    public View onCreateView(Context context) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.webview_download_dialog, null);
        TextView fileNameTv = (TextView) rootView.findViewById(R.id.download_file_name);
        TextView fileDirTv = (TextView) rootView.findViewById(R.id.download_file_save_path);

        // A null or empty value leaves the text that the layout already defines for that view.
        if (!TextUtils.isEmpty(mFileName))
            fileNameTv.setText(mFileName);
        if (!TextUtils.isEmpty(mFileDir))
            fileDirTv.setText(mFileDir);

        return rootView;
    }

    /**
     * Returns this so callers can chain setFileName(...).setFileDir(...) on one line.
     */
    public DownloadDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public DownloadDialog setFileDir(String fileDir) {
        mFileDir = fileDir;
        return this;
    }

}
