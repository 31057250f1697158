package com.smart.system.commonlib.x;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.LogUtils;

/**
 * Default handling of a web page's download: hands the file to the system DownloadManager
 * (saved in the public Download folder, with a visible notification).
 */
public class DownloadHandler {
    private static final String TAG = "DownloadHandler";
    private final String url;
    private final String mimeType;

    public DownloadHandler(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    /** Starts the download; returns the DownloadManager id, or -1 if it could not start. */
    public long start() {
        Context context = CommonLibManager.getContext();
        // No context or no url gives the same -1 as a failed start, so callers cannot tell these
        // cases apart.
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            // One name serves as both the notification title and the file name in Download. The
            // content-disposition argument is null, so the name comes from the url and mime type
            // alone.
            String fileName = URLUtil.guessFileName(url, null, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return dm == null ? -1 : dm.enqueue(request);
        } catch (Exception e) {
            LogUtils.e(TAG, "start " + url, e);
            return -1;
        }
    }
}
