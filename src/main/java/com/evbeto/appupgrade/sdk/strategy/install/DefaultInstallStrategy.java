/*
 * Installs a downloaded APK either through the system installer screen or silently through
 * PackageManager's hidden installPackage method, called by reflection. The normal path only starts
 * an activity and has no result callback; its exceptions are logged and dropped. The silent path
 * hands a PackageInstallObserver to the package manager, and that observer maps the returned
 * install code to onSuccess or an error code on the caller's callback. If installPackage cannot be
 * called, 106 is reported at once.
 */
package com.evbeto.appupgrade.sdk.strategy.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.ReflectUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class DefaultInstallStrategy implements IInstallStrategy<InstallManager.Request, String> {
    /**
     * Receives the install result; it keeps the package it waits for and only a weak reference to
     * the callback, so a callback not held elsewhere may be gone when the result arrives.
     */
    private class PackageInstallObserver extends IPackageInstallObserver.Stub {
        private String packageName;
        private WeakReference<IInstallStrategyCb> callbackRef;

        public PackageInstallObserver(String packageName,
                IInstallStrategyCb cb) {
            this.packageName = packageName;
            this.callbackRef = new WeakReference<>(cb);
        }

        @Override
        public void packageInstalled(String pkName, int flag) {

            Log.d(TAG, "packageInstalled() packageName = " + pkName + " returnCode = " + flag);
            // Results for another package are ignored, but an empty or null name is still handled
            // as this package's result.
            if (!TextUtils.isEmpty(pkName)) {
                if (!pkName.equals(packageName)) {
                    Log.w(TAG, "current package name =" + packageName + ",installed packageName = "
                            + pkName + " return");
                    return;
                }
            }
            IInstallStrategyCb cb = FileUtils2.getReferent(this.callbackRef);
            if (cb == null) {
                Log.w(TAG, "callBack is null,return ");
                return;
            }
            // The PackageManager result constants are read by reflection on each call; codes other
            // than the four named ones map to 106, as does a failure to read a constant. For
            // example, INSTALL_FAILED_INVALID_APK gives 108.
            try {
                if (flag == ReflectUtils.getStaticIntField(PackageManager.class,
                        "INSTALL_SUCCEEDED")) {
                    cb.onSuccess();
                } else if (flag == ReflectUtils.getStaticIntField(PackageManager.class,
                        "INSTALL_FAILED_ALREADY_EXISTS")) {
                    cb.onError(107);
                } else if (flag == ReflectUtils.getStaticIntField(PackageManager.class,
                        "INSTALL_FAILED_INVALID_APK")) {
                    cb.onError(108);
                } else if (flag == ReflectUtils.getStaticIntField(PackageManager.class,
                        "INSTALL_FAILED_INSUFFICIENT_STORAGE")) {
                    cb.onError(109);
                } else {
                    cb.onError(106);
                }
            } catch (NoSuchFieldException e) {
                Log.e(TAG, e);
                cb.onError(106);
            } catch (IllegalAccessException e) {
                Log.e(TAG, e);
                cb.onError(106);
            }
        }
    }

    private static final String TAG = "InstallStrategy";

    @Override
    public void installNormally(Context context, String uri, InstallManager.Request request) {
        try {

            Log.d(TAG, "normalInstallation " + uri);
            File file = new File(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            // From Android N a file Uri cannot be handed to another app, so a content Uri is built
            // through FileProvider under an authority made from the app's package name plus a
            // fixed suffix, and read permission is granted on the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".com.myappupgrade.sdk.provider" , file);
            } else {
                apkUri = Uri.fromFile(file);
            }
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            if (request.getActivity() == null) {
                // Required when the context is not an activity, and only then: with it, a start
                // for result is cancelled at once. Added after setFlags, which would drop it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // With an activity, the installer's result comes back to it under the request's
                // code.
                request.getActivity().startActivityForResult(intent, request.getRequestCode());
            }
        } catch (Exception e) {
            // Any failure, such as FileProvider rejecting a file outside its configured roots, is
            // only logged, and the caller is not told.
            e.printStackTrace();
            Log.d(TAG, "catch an Exception! the message is: " + e.getMessage());
        }
    }

    @Override
    public void installSilently(Context context, String uri, String packageName,
            IInstallStrategyCb cb) {
        Log.d(TAG, "silentInstallation " + uri);
        PackageManager pm = context.getPackageManager();
        PackageInstallObserver obs = new PackageInstallObserver(packageName, cb);

        String packageManager = PackageManager.class.getName();
        try {
            // The observer interface and the install flag are looked up by name because
            // installPackage is not public SDK API; INSTALL_REPLACE_EXISTING lets the APK
            // overwrite an installed version.
            Class<?> aClass = Class.forName("android.content.pm.IPackageInstallObserver");
            int field = ReflectUtils.getStaticIntField(PackageManager.class, "INSTALL_REPLACE_EXISTING");
            // Passes a file Uri, the observer, the flag and the package name; the outcome is
            // delivered to obs.packageInstalled.
            ReflectUtils.invokeMethodWithArgs(packageManager, pm, "installPackage",
                    new Class[]{
                            Uri.class,
                            aClass, int.class, String.class
                    }, new Object[] {
                            Uri.fromFile(new File(uri)), obs, field, packageName
                    });
        } catch (Exception e) {
            // Any reflection failure, such as the method being absent, reports 106 directly, and
            // the observer is then never called.
            e.printStackTrace();
            Log.e(TAG, "installByPackageManager:" + e);
            cb.onError(106);
        }
    }
}
