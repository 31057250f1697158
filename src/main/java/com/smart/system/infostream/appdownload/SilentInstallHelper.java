package com.smart.system.infostream.appdownload;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a downloaded APK without the system installer UI. This only works for an app that holds
 * INSTALL_PACKAGES (a system app); any other app gets false back and shows the normal installer.
 * The result arrives through InstallCallback: returnCode 1 when installed, another value otherwise.
 */
public class SilentInstallHelper {
    private static final String TAG = "SilentInstallHelper";
    private static final String ACTION_INSTALL_RESULT = "com.smart.system.infostream.SILENT_INSTALL_RESULT";

    public interface InstallCallback {
        void onPackageInstalled(String packageName, int returnCode);
    }

    /**
     * Starts a silent install of the APK at apkPath; returns false (nothing started) without the
     * INSTALL_PACKAGES permission or when the session can't be written.
     */
    public static boolean installApk(Context context, String apkPath, final InstallCallback callback) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.INSTALL_PACKAGES)
                == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            return false;
        }
        final Context appCtx = context.getApplicationContext();
        try {
            PackageInstaller installer = appCtx.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            final int sessionId = installer.createSession(params);
            PackageInstaller.Session session = installer.openSession(sessionId);
            File apk = new File(apkPath);
            InputStream in = new FileInputStream(apk);
            OutputStream out = session.openWrite("base.apk", 0, apk.length());
            try {
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                session.fsync(out);
            } finally {
                in.close();
                out.close();
            }
            appCtx.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1) != sessionId) {
                        return;
                    }
                    appCtx.unregisterReceiver(this);
                    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                    String pkg = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
                    DebugLogUtil.d(TAG, "install result status:" + status + ", package:" + pkg);
                    if (callback != null) {
                        callback.onPackageInstalled(pkg, status == PackageInstaller.STATUS_SUCCESS ? 1
                                : (status == PackageInstaller.STATUS_FAILURE ? 0 : status));
                    }
                }
            }, new IntentFilter(ACTION_INSTALL_RESULT), Manifest.permission.INSTALL_PACKAGES, null);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pi = PendingIntent.getBroadcast(appCtx, sessionId,
                    new Intent(ACTION_INSTALL_RESULT).setPackage(appCtx.getPackageName())
                            .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId), flags);
            session.commit(pi.getIntentSender());
            session.close();
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "install apk exception:" + e);
            return false;
        }
    }
}
