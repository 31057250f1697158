package tibl.f.f.f.f.infostream.appdownload;

import android.Manifest;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

/**
 * Installs an APK file with no user prompt. The platform API is chosen by SDK level, and results
 * arrive through InstallCallback.
 */
public class SilentInstallHelper {
    private static final String TAG = "SilentInstallHelper";

    /**
     * returnCode is a legacy install status code from either install path, or -110 when this class
     * gives up before a commit.
     */
    public interface InstallCallback {
        void onPackageInstalled(String packageName, int returnCode);
    }

    /**
     * Returns true only when the install was handed off without throwing; the real outcome comes
     * later through the callback. A missing INSTALL_PACKAGES grant or an exception during hand-off
     * returns false and never calls back.
     */
    public static boolean installApk(Context context, String sPackage, InstallCallback callback) {
        //请在调用安装之前查看是否有应用安装权限
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            try {

                // Below P the PackageManager.installPackage call is used; from P onward a
                // PackageInstaller session is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    installPackageForOreoAndBefore(context, sPackage, callback);
                } else {
                    installPackageForPieAndLater(context, sPackage, callback);
                }
                return true;
            } catch (Exception e) {
                Log.d(TAG, "install apk exception");

            }
        }
        return false;
    }

    private static void installPackageForOreoAndBefore(Context context, String path, InstallCallback callback) {

        Uri packageUri = Uri.fromFile(new File(path));

        // 安装包安装后回调处理
        IPackageInstallObserver observer = new IPackageInstallObserver() {

            @Override
            public void packageInstalled(String packageN,
                                         int returnCode) throws RemoteException {
                callback.onPackageInstalled(packageN, returnCode);
                //回调包含两个参数,安装的包名和安装结果码
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };

        // INSTALL_REPLACE_EXISTING lets a package that is already installed be updated in place.
        context.getPackageManager().installPackage(packageUri, observer, PackageManager.INSTALL_REPLACE_EXISTING, null);
    }

    /**
     * Stages the APK into a new session on a background task, then commits it. Every failure
     * before the commit reports -110 through the callback.
     */
    private static void installPackageForPieAndLater(Context context, String path, InstallCallback callback) {
        File apkFile = new File(path);
        String packageName = null;

        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setSize(apkFile.length());
        try {
            // If parsing fails, packageName stays null. The session then carries no app package
            // name, and any -110 callback receives null.
            PackageParser.PackageLite packageLite = PackageParser.parsePackageLite(apkFile, 0);
            params.setAppPackageName(packageLite.packageName);
            packageName = packageLite.packageName;
            DebugLogUtil.d(TAG, String.format("install package path:%s packageName:%s, installLocation:%s", path, packageLite.packageName, packageLite.installLocation));
        } catch (PackageParser.PackageParserException e) {
            DebugLogUtil.e(TAG, "Cannot parse package " + apkFile);
        }

        // -1 means no session was created.
        int sessionId = -1;
        try {
            sessionId = packageInstaller.createSession(params);
        } catch (IOException exception) {
            DebugLogUtil.e(TAG, "create session exception " + exception);
        }
        DebugLogUtil.d(TAG, String.format("install package sessionId:%d", sessionId));
        // Both a missing session and a permission lost since installApk end in -110 without
        // writing anything.
        if (sessionId == -1 || !(ContextCompat.checkSelfPermission(context, Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED)) {
            processInstallCallback(callback, packageName, -110);
        } else {
            PackageInstaller.SessionInfo sessionInfo = packageInstaller.getSessionInfo(sessionId);
            // A session that is already active is not written to; it is reported as failed.
            if (sessionInfo == null || sessionInfo.isActive()) {
                DebugLogUtil.d(TAG, String.format("SessionInfo[%d] is null or isActive", sessionId));
                processInstallCallback(callback, packageName, -110);
            } else {
                LocalIntentReceiver intentSender = new LocalIntentReceiver(callback);
                new InstallingAsyncTask(packageInstaller, intentSender, sessionId, apkFile, packageName).execute();
            }

        }

    }

    /**
     * A null callback is allowed, and the result is then dropped.
     */
    private static void processInstallCallback(InstallCallback installCallback, String packageName, int status) {
        if (installCallback != null) {
            installCallback.onPackageInstalled(packageName, status);
        }
    }

    /**
     * Wraps an in-process IIntentSender so the commit result goes straight to
     * processInstallResult. The two send overloads match different platform signatures of that
     * interface.
     */
    private static class LocalIntentReceiver {
        private final InstallCallback callback;
        private IIntentSender.Stub mLocalSender = new IIntentSender.Stub() {
            public void send(int code, Intent intent, String resolvedType, IIntentReceiver finishedReceiver, String requiredPermission, Bundle options) {
                processInstallResult(intent);
            }

            @Override
            public void send(int code, Intent intent, String resolvedType, IBinder allowlistToken, IIntentReceiver finishedReceiver, String requiredPermission, Bundle options) {
                DebugLogUtil.d(TAG, "send code:" + code + " intent " + intent.toUri(0));
                processInstallResult(intent);
            }

        };

        public LocalIntentReceiver(InstallCallback callback) {
            this.callback = callback;
        }

        private IntentSender getIntentSender() {
            return new IntentSender((IIntentSender) mLocalSender);
        }


        private void processInstallResult(Intent intent) {
            // legacyStatus, not status, is forwarded so that both install paths report codes from
            // the same family. A missing extra gives 0.
            int legacyStatus = intent.getIntExtra(PackageInstaller.EXTRA_LEGACY_STATUS, 0 /* defaultValue */);
            int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            String installedPackageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);

            DebugLogUtil.d(TAG, String.format("processInstallResult sessionId:%s, status:%d, legacyStatus:%d, packageName:%s, message:%s",
                    sessionId, status, legacyStatus, installedPackageName, msg));

            processInstallCallback(callback, installedPackageName, legacyStatus);
        }
    }

    /**
     * Copies the APK into the session off the main thread. onPostExecute then commits the session
     * or abandons it on the main thread.
     */
    private static final class InstallingAsyncTask extends AsyncTask<Void, Void, PackageInstaller.Session> {
        private int sessionId;
        private PackageInstaller packageInstaller;
        private LocalIntentReceiver intentSender;
        private String packageName;
        private File file;

        public InstallingAsyncTask(PackageInstaller packageInstaller, LocalIntentReceiver intentSender, int sessionId,
                                   File file, String packageName) {
            this.sessionId = sessionId;
            this.packageInstaller = packageInstaller;
            this.intentSender = intentSender;
            this.packageName = packageName;
            this.file = file;
        }


        @Override
        protected PackageInstaller.Session doInBackground(Void... params) {
            PackageInstaller.Session session;
            try {
                session = packageInstaller.openSession(sessionId);
            } catch (IOException e) {
                return null;
            }
            float progress = 0.0f;

            session.setStagingProgress(progress);
            try (InputStream in = new FileInputStream(file)) {
                long sizeBytes = file.length();
                try (OutputStream out = session.openWrite("base.apk", 0, sizeBytes)) {
                    // Copies in 1 MiB chunks.
                    byte[] buffer = new byte[1048576];
                    int n;
                    while (true) {
                        n = in.read(buffer);
                        if (n == -1) {
                            // fsync runs only after the whole file has been read, so the staged
                            // bytes are flushed before any commit.
                            session.fsync(out);
                            break;
                        }
                        if (isCancelled()) {
                            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so
                            // this closed session is never committed.
                            session.close();
                            break;
                        }
                        out.write(buffer, 0, n);
                        // A zero-length file skips progress to avoid dividing by zero. Otherwise
                        // each chunk adds its share of the file; a 3 MiB file gives three steps of
                        // about 0.33, summing to 1.0.
                        if (sizeBytes > 0) {
                            progress += (float) n / (float) sizeBytes;
                            DebugLogUtil.d(TAG, String.format("session[%d] openWrite progress[%.2f]", sessionId, progress));
                            session.addProgress((float) n / (float) sizeBytes);
                        }
                    }
                }

            } catch (IOException | SecurityException e) {
                DebugLogUtil.e(TAG, "Could not write package", e);
                session.close();
                return null;
            }
            return session;
        }

        @Override
        protected void onPostExecute(PackageInstaller.Session session) {
            // A null session means opening or writing failed, so the session is abandoned instead
            // of committed.
            if (session != null) {
                session.commit(intentSender.getIntentSender());
            } else {
                packageInstaller.abandonSession(sessionId);
                if (!isCancelled()) {
                    processInstallCallback(intentSender.callback, packageName, -110);
                }
            }
        }
    }
}
