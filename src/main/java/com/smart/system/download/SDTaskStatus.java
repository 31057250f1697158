/*
 * Extends the task options with the row id, the DownloadManager request id, byte counts and status
 * codes read back for a stored task. Two getters go beyond the stored fields: they query the
 * system DownloadManager by requestId for the local file path and for the reason code.
 */
package com.smart.system.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import com.smart.system.download.internal.SDUtil;

public class SDTaskStatus extends SDTaskOption {
    protected long id;
    protected long requestId;
    protected long downloadedSize;
    protected long totalSize;
    protected int downloadStatus;
    protected int extraStatus;

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getExtraStatus() {
        return extraStatus;
    }

    /**
     * Returns "" when the query gives no cursor, no row, or a null local URI; otherwise returns
     * the path part of the URI in COLUMN_LOCAL_URI.
     */
    public String getFullPath() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(requestId);
        Cursor cursor = SDUtil.getDownloadManager().query(query);
        String fullPath = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) {
                    fullPath = Uri.parse(localUri).getPath();
                }
            }
            cursor.close();
        }
        return fullPath;
    }

    public long getId() {
        return id;
    }

    public int getProgressInPercent() {
        // Multiplies before dividing so integer math keeps precision: 512 of 2048 bytes gives
        // 51200 / 2048 = 25. A non-positive size on either side gives 0.
        return downloadedSize > 0 && totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }

    public int getReason() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(requestId);
        Cursor cursor = SDUtil.getDownloadManager().query(query);
        // -1 stands for no cursor or no row for this request id.
        int reason = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            }
            cursor.close();
        }
        return reason;
    }

    public long getRequestId() {
        return requestId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setExtraStatus(int extraStatus) {
        this.extraStatus = extraStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        // Short keys: dc is downloadControl, ds downloadStatus, dp the progress percent, es
        // extraStatus.
        return String.format("SDTaskStatus { id=%d, rid=%d, dc=%d, ds=%d, dp=%d, es=%d, url=%s }",
                id, requestId, downloadControl, downloadStatus, getProgressInPercent(), extraStatus, url);
    }
}
