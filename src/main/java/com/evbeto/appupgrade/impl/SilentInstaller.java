/*
 * Installs an APK without a user prompt and reports the result through InstallCallback as a
 * package name and an integer code. Before Android 9 the hidden install call is made by
 * reflection, and an observer forwards its return code, or -1 if the reflective call throws. From
 * Android 9 a session is created and an AsyncTask copies the file into it in the background and
 * commits it on the main thread. The install result comes back through a local IIntentSender stub,
 * which forwards the legacy status code. Session setup or copy failures are reported as -110.
 */
package com.evbeto.appupgrade.impl;

import android.content.Context;
import android.content.IIntentReceiver;
import android.content.IIntentSender;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageParser;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Silent install through hidden system APIs: PackageManager.installPackage before Android 9,
 * a PackageInstaller session from Android 9 on.
 */
public class SilentInstaller {

  /**
   * The pre-P path calls the callback without a null check, so callers on that path must pass a
   * non-null callback.
   */
  public static void installPackage(Context context, String path, final InstallCallback callback) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      installWithPackageManager(context, path, callback);
    } else {
      installWithSession(context, path, callback);
    }
  }


  /**
   * Installing with the PackageManager.
   */
  private static void installWithPackageManager(Context context, String path, final InstallCallback callback) {
    Uri packageUri = Uri.fromFile(new File(path));
    IPackageInstallObserver observer = new IPackageInstallObserver() {
      public void packageInstalled(String packageName, int returnCode) throws RemoteException {
        callback.onPackageInstalled(packageName, returnCode);
      }

      public IBinder asBinder() {
        return null;
      }
    };
    // The value 2 is passed as the install flags, named for replacing an already installed
    // package.
    int INSTALL_REPLACE_EXISTING = 0x00000002;
    int flags = INSTALL_REPLACE_EXISTING;
    // PackageManager.installPackage is a hidden (system-only) API, so it is called by reflection;
    // any failure is reported to the callback as a failed install.
    try {
      com.evbeto.appupgrade.sdk.utils.ReflectUtils.invokeMethodWithArgs(
          android.content.pm.PackageManager.class.getName(), context.getPackageManager(), "installPackage",
          new Class[]{Uri.class, IPackageInstallObserver.class, int.class, String.class},
          new Object[]{packageUri, observer, flags, null});
    } catch (Exception e) {
      callback.onPackageInstalled(null, -1);
    }
  }

  /**
   * Installing with the PackageInstaller.
   */
  private static void installWithSession(Context context, String apkPath,
                                         final InstallCallback installCallback) {
    final File file = new File(apkPath);
    PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
    PackageInstaller.SessionParams sessionParams = new
        PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
    //设置安装包大小
    sessionParams.setSize(file.length());
    String packageName = null;
    try {
      // If parsing fails, packageName stays null: the session carries no app package name, and
      // failure callbacks report a null name.
      PackageParser.PackageLite packageLite = PackageParser.parsePackageLite(file, 0);
      //设置应用包名
      sessionParams.setAppPackageName(packageLite.packageName);
      packageName = packageLite.packageName;
      Log.d("SilentInstall", String.format("install package path:%s packageName:%s, " +
              "installLocation:%s", apkPath,
          packageLite.packageName,
          packageLite.installLocation));
    } catch (PackageParser.PackageParserException e) {
      Log.e("SilentInstall", "Cannot parse package " + file);
    }
    // -1 marks that no session was created, and is the value checked below.
    int sessionId = -1;
    try {
      sessionId = packageInstaller.createSession(sessionParams);
    } catch (IOException e) {
      Log.e("SilentInstall", "create session exception " + e);
    }
    Log.d("SilentInstall", String.format("install package sessionId:%d", sessionId));
    if (sessionId != -1) {
      PackageInstaller.SessionInfo sessionInfo = packageInstaller.getSessionInfo(sessionId);
      // Only an existing, not yet active session is written to; a missing or active session and a
      // failed creation each report -110 right away.
      if (sessionInfo != null && !sessionInfo.isActive()) {
        InstallResultReceiver receiver = new InstallResultReceiver(installCallback);
        // execute runs the copy in doInBackground off the main thread, and onPostExecute then
        // commits or abandons on the main thread.
        new SessionInstallTask(packageInstaller, receiver, sessionId, file, packageName).execute();
      } else {
        Log.d("SilentInstall", String.format("SessionInfo[%d] is null or isActive", sessionId));
        notifyResult(installCallback, packageName, -110);
      }
    } else {
      notifyResult(installCallback, packageName, -110);
    }
  }

  private static void notifyResult(final InstallCallback callback, String packageName, int status) {
    // A null callback is tolerated here, so results are then simply dropped.
    if (callback != null) {
      callback.onPackageInstalled(packageName, status);
    }
  }

  public interface InstallCallback {
    void onPackageInstalled(String packageName, int returnCode);
  }

  /**
   * Owns one session for one APK: it opens it, streams the file in as "base.apk", and hands it to
   * onPostExecute; null means failure.
   */
  private static final class SessionInstallTask extends AsyncTask<Void, Void, PackageInstaller.Session> {
    private PackageInstaller installer;
    private InstallResultReceiver receiver;
    private File apkFile;
    private int sessionId;
    private String packageName;

    public SessionInstallTask(PackageInstaller installer, InstallResultReceiver receiver, int sessionId,
                              File apkFile, String packageName) {
      this.sessionId = sessionId;
      this.installer = installer;
      this.receiver = receiver;
      this.packageName = packageName;
      this.apkFile = apkFile;
    }

    @Override
    protected PackageInstaller.Session doInBackground(Void... voids) {
      PackageInstaller.Session session = null;
      try {
        // A failed open returns null, which makes onPostExecute abandon the session and report
        // -110.
        session = installer.openSession(sessionId);
      } catch (IOException e) {
        return null;
      }
      session.setStagingProgress(0);
      try (InputStream in = new FileInputStream(apkFile); OutputStream out = session.openWrite("base.apk", 0,
          apkFile.length())) {
        // Copies in 1 MiB chunks.
        byte[] buffer = new byte[1024 * 1024];
        int bytesRead;
        float totalPercent = 0;
        final float totalSize = apkFile.length();
        while ((bytesRead = in.read(buffer)) != -1) {
          // On cancellation the session is closed and the loop exits with bytesRead not -1;
          // AsyncTask then calls onCancelled instead of onPostExecute, so no commit happens.
          if (isCancelled()) {
            session.close();
            break;
          }
          out.write(buffer, 0, bytesRead);
          if (totalSize > 0) {
            // Each chunk adds its share of the whole file; a 3 MiB file read in 1 MiB chunks adds
            // about 0.33 three times, reaching 1.0 at the end.
            float percent = (float) bytesRead / totalSize;
            totalPercent += percent;
            Log.d("SilentInstall", String.format("session[%d] openWrite progress[%.2f]", sessionId, totalPercent));
            session.addProgress(percent);
          }
        }
        // 仅在完整写入后同步；取消时会话已关闭
        if (bytesRead == -1) {
          session.fsync(out);
        }
      } catch (IOException | SecurityException e) {
        Log.e("SilentInstall", "Could not write package", e);
        // Closing before returning null leaves cleanup of the staged data to abandonSession in
        // onPostExecute.
        session.close();
        return null;
      }
      return session;
    }

    @Override
    protected void onPostExecute(PackageInstaller.Session session) {
      if (session != null) {
        // Commit returns without waiting; the outcome arrives later through the receiver's send
        // method.
        session.commit(receiver.createIntentSender());
      } else {
        // Abandoning discards whatever was staged so the session id is not left open.
        installer.abandonSession(sessionId);
        if (!isCancelled()) {
          notifyResult(receiver.callback, packageName, -110);
        }
      }
    }
  }

  /**
   * Turns the system's install-result delivery into a direct callback: the IntentSender built here
   * wraps a local IIntentSender stub, so results reach send in this process.
   */
  private static class InstallResultReceiver {
    private final InstallCallback callback;

    public InstallResultReceiver(InstallCallback callback) {
      this.callback = callback;
    }

    private IntentSender createIntentSender() {
      return new IntentSender((IIntentSender) sender);
    }

    private IIntentSender.Stub sender = new IIntentSender.Stub() {

      @Override
      public void send(int code, Intent intent, String resolvedType, IBinder whitelistToken, IIntentReceiver finishedReceiver, String requiredPermission, Bundle options) {
        Log.d("SilentInstall", "send code:" + code + " intent " + intent.toUri(0));
        processInstallResult(intent);
      }
    };

    /**
     * 读取安装结果的 extra 并以 legacyStatus 回调
     */
    private void processInstallResult(Intent intent) {
      //兼容老版本的返回
      final int legacyStatus = intent.getIntExtra(PackageInstaller.EXTRA_LEGACY_STATUS, PackageInstaller.STATUS_SUCCESS);
      // Session id, status and message are read only for logging; the callback gets just the
      // legacy code and the package name from the intent.
      int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
      int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
          PackageInstaller.STATUS_FAILURE);
      String statusMessage = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
      String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
      Log.d("SilentInstall", String.format("processInstallResult sessionId:%s, status:%d, " +
          "legacyStatus:%d, packageName:%s, message:%s", sessionId, status, legacyStatus, packageName, statusMessage));
      // If the legacy status extra is missing, the callback receives the value of STATUS_SUCCESS,
      // so an absent extra is reported as success.
      notifyResult(this.callback, packageName, legacyStatus);
    }
  }
}
