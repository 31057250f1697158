package app.cps.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.smart.system.cps.SmartCPS;

import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;

/**
 * Downloads a file a CPS web page links to (an apk) through the system download manager, into
 * the public Downloads folder, with a notification that opens it when done.
 */
public class ApkDownloadTask {
    public final String url;
    public final String mimeType;

    public ApkDownloadTask(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    /** Queues the download; false when there is no url, no application or no download manager. */
    public boolean startDownload() {
        Context context = SmartCPS.getApplication();
        // A null application or an empty url returns false before the system service is touched.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return false;
        }
        try {
            // The name comes from the url and the mime type. It serves as both the notification
            // title and the file name in Downloads.
            String name = URLUtil.guessFileName(url, null, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setMimeType(mimeType)
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            // The id is only logged; this task keeps no handle to track or cancel the download.
            long id = dm.enqueue(request);
            Logger.log("ApkDownloadTask", "download %s queued as %d", name, id);
            ToastUtil.show("开始下载 " + name, 0);
            return true;
        } catch (RuntimeException e) {
            Logger.error("ApkDownloadTask", "download failed " + url, e);
            return false;
        }
    }
}
