/*
 * Builds a download confirmation dialog whose title, confirm and cancel labels come from string
 * resources, and whose body shows an optional file name and save directory. The setters only store
 * values that onCreateView reads later, so they must be called before the view is built. Every
 * instance is constructed with the same download key, which the static dismiss also passes to
 * close the dialog.
 */
package tibl.f.f.f.f.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.app.sdk.feed.core.infostream.R$id;
import tibl.app.sdk.feed.core.infostream.R$layout;
import tibl.app.sdk.feed.core.infostream.R$string;

public class DownloadDialog extends BaseDialog {
    private String mFileName = null;
    private String mFileDir = null;

    public DownloadDialog(Context context) {
        this(context, false);
    }

    /**
     * Uses the same key the constructor hands to the base class, so a caller can close the dialog
     * without holding the instance.
     */
    public static void dismiss() {
        BaseDialog.dismissDiaglog(BaseDialog.KEY_DOWNLOAD_FILE);
    }

    @Override // tibl.f.f.f.f.a.BaseDialog
    public View onCreateView(Context context) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R$layout.smart_info_download_dialog, null);
        TextView textView = (TextView) linearLayout.findViewById(R$id.download_file_name);
        TextView textView2 = (TextView) linearLayout.findViewById(R$id.download_file_save_path);
        // Null or empty values leave whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(this.mFileName)) {
            textView.setText(this.mFileName);
        }
        if (!TextUtils.isEmpty(this.mFileDir)) {
            textView2.setText(this.mFileDir);
        }
        return linearLayout;
    }

    public DownloadDialog setFileDir(String fileDir) {
        this.mFileDir = fileDir;
        return this;
    }

    public DownloadDialog setFileName(String fileName) {
        this.mFileName = fileName;
        return this;
    }

    /**
     * The flag only picks which title string is loaded; the confirm and cancel labels are the same
     * in both cases.
     */
    public DownloadDialog(Context context, boolean silentInstall) {
        super(BaseDialog.KEY_DOWNLOAD_FILE);
        if (silentInstall) {
            this.mTitle = context.getString(R$string.smart_info_download_dialog_and_silentinstall_title);
        } else {
            this.mTitle = context.getString(R$string.smart_info_download_dialog_title);
        }
        this.mPositive = context.getString(R$string.smart_info_download_dialog_confirm);
        this.mNegative = context.getString(R$string.smart_info_download_dialog_cancel);
    }
}
