/*
 * Download confirmation dialog that shows a file name and save directory above confirm and cancel
 * buttons whose texts, like the title, come from string resources. Every instance registers under
 * KEY_DOWNLOAD_FILE, so showing a new one replaces any download dialog still open, and the static
 * dismiss() closes it from anywhere.
 */
package tibl.g.g.g.g.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.smart.info.web.plus.infostream.R;

public class DownloadDialog extends BaseDialog {

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * silentInstall only selects which title string is loaded.
     */
    public DownloadDialog(Context context, boolean silentInstall) {
        super(KEY_DOWNLOAD_FILE);
        if (silentInstall) {
            mTitle = context.getString(R.string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R.string.smart_info_download_dialog_title);
        }
        mPositive = context.getString(R.string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R.string.smart_info_download_dialog_cancel);
    }

    private String mFileName = null;

    private String mFileDir = null;

    public static void dismiss() {
        dismissDiaglog(KEY_DOWNLOAD_FILE);
    }

    /**
     * Called by alert() only while no view is set, so setFileName and setFileDir must come before
     * the first alert(); empty values leave the layout's own text in place.
     */
    @Override
    public View onCreateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.smart_info_download_dialog,null);
        TextView fileName = (TextView) content.findViewById(R.id.download_file_name);
        TextView fileSavePath = (TextView) content.findViewById(R.id.download_file_save_path);
        if (!TextUtils.isEmpty(mFileName)) {
            fileName.setText(mFileName);
        }
        if (!TextUtils.isEmpty(mFileDir)) {
            fileSavePath.setText(mFileDir);
        }
        return content;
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
