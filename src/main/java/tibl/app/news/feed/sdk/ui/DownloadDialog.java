/*
 * Confirms a download before it starts, showing the file name and save folder in an inflated
 * layout. Every instance uses the key KEY_DOWNLOAD_FILE, so showing one replaces any download
 * dialog already on screen, and the static dismiss() closes it. The title depends on whether
 * silent install is requested; the button labels come from string resources.
 */
package tibl.app.news.feed.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.app.news.feed.sdk.infostream.R$id;
import tibl.app.news.feed.sdk.infostream.R$layout;
import tibl.app.news.feed.sdk.infostream.R$string;

/**
 * 弹个提示对话框，先确认下载信息
 */
public class DownloadDialog extends BaseDialog {

    private String mFileName = null;
    private String mFileDir = null;
    /**
     * Defaults to the title without install.
     */
    public DownloadDialog(Context context) {
        this(context, false);
    }

    public DownloadDialog(Context context, boolean install) {
        super(KEY_DOWNLOAD_FILE);
        if (install) {
            mTitle = context.getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R$string.smart_info_download_dialog_title);
        }
        mPositive = context.getString(R$string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R$string.smart_info_download_dialog_cancel);
    }

    public static void dismiss() {
        BaseDialog.dismissDiaglog(KEY_DOWNLOAD_FILE);
    }

    @Override
    public View onCreateView(Context context) {
        // Inflated again on every alert(), so file details set after construction still show if
        // set before alert().
        LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(R$layout.smart_info_download_dialog, null);
        TextView fileContent = (TextView) v.findViewById(R$id.download_file_name);
        TextView filePath = (TextView) v.findViewById(R$id.download_file_save_path);
        // Empty or null values leave the text from the layout in place.
        if (!TextUtils.isEmpty(mFileName)) {
            fileContent.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            filePath.setText(mFileDir);
        }
        return v;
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
