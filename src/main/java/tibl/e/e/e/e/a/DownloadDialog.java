/*
 * Download confirmation dialog registered under the shared KEY_DOWNLOAD_FILE key, so alerting a
 * new one dismisses any download dialog still on screen. The constructor fills the title and
 * button labels from string resources, and the setters store the file name and save directory.
 * When alert asks for a view, onCreateView inflates the body and copies those values in.
 */
package tibl.e.e.e.e.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.lib.feed.core.infostream.R;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context, boolean silentInstall) {
        // silentInstall only chooses between the two title strings; the button labels are the same
        // either way.
        super(KEY_DOWNLOAD_FILE);

        if (silentInstall) {
            mTitle = context.getString(R.string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            mTitle = context.getString(R.string.smart_info_download_dialog_title);
        }

        mPositive = context.getString(R.string.smart_info_download_dialog_confirm);
        mNegative = context.getString(R.string.smart_info_download_dialog_cancel);
    }

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * Runs only while the inherited mView is null, so on a reused instance, values set after the
     * first alert do not reach the view. An empty name or directory leaves the layout's own text
     * in place.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(Context context) {
        LinearLayout mView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.smart_info_download_dialog, null);
        TextView fileNameView = (TextView) mView.findViewById(R.id.download_file_name);
        TextView fileDirView = (TextView) mView.findViewById(R.id.download_file_save_path);

        if (!TextUtils.isEmpty(mFileName)) {
            fileNameView.setText(mFileName);
        }

        if (!TextUtils.isEmpty(mFileDir)) {
            fileDirView.setText(mFileDir);
        }

        return mView;
    }

    /**
     * Dismisses whichever download dialog is registered, whichever instance created it.
     */
    public static void dismiss() {
        BaseDialog.dismissDiaglog(BaseDialog.KEY_DOWNLOAD_FILE);
    }

    public DownloadDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public DownloadDialog setFileDir(String dir) {
        mFileDir = dir;
        return this;
    }
}
