package com.evbeto.appupgrade.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.net.CheckVersionJob;
import com.evbeto.appupgrade.sdk.net.HttpUtils;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefs;
import com.evbeto.appupgrade.sdk.strategy.check.CheckVersionStrategy;
import com.evbeto.appupgrade.sdk.strategy.check.ICheckVersionStrategyCb;
import com.evbeto.appupgrade.sdk.strategy.install.DefaultInstallStrategy;
import com.evbeto.appupgrade.sdk.strategy.install.IInstallStrategyCb;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Upgrade of one package (one instance per package): checks the server for a newer version
 * (CheckVersionStrategy), keeps the version found, downloads its apk into the requested folder
 * (resuming a partial file, checking the md5) and installs it through the system installer or
 * silently. The state is kept in the package's UpgradePrefs ("key_state"); callbacks run on the
 * main thread.
 */
public class AppUpgrade implements IAppUpgrade {
    private static final String TAG = "AppUpgrade";
    /**
     * One instance per package name, kept for the life of the process.
     */
    private static final Map<String, AppUpgrade> sInstances = new HashMap<>();
    /**
     * One worker thread runs checks and downloads of every package in order, so a long download
     * delays any check queued after it.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    /** Holds the version found by the last successful check. */
    public static class NewVersionStorage {
        private volatile NewVersion newVersion;

        public NewVersion getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(NewVersion newVersion) {
            this.newVersion = newVersion;
        }
    }

    private final Context context;
    private final String packageName;
    private final UpgradePrefs prefs;
    private final NewVersionStorage storage = new NewVersionStorage();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AppUpgrade with(Context context, String packageName) {
        // An empty packageName means the calling app's own package.
        String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        AppUpgrade upgrade = sInstances.get(pkg);
        if (upgrade == null) {
            // The application context is held, so the cached instance does not keep an activity
            // alive.
            upgrade = new AppUpgrade(context.getApplicationContext() != null ? context.getApplicationContext() : context, pkg);
            sInstances.put(pkg, upgrade);
        }
        return upgrade;
    }

    private AppUpgrade(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.prefs = new UpgradePrefs(context, packageName);
    }

    public State getState() {
        // An unknown stored value reads as INITIAL (see State.valueOf).
        return State.valueOf(prefs.getInt("key_state", State.INITIAL.value()));
    }

    public void setState(State state) {
        prefs.put("key_state", state.value());
    }

    @Override
    public NewVersionStorage getNewVersionStorageStrategy() {
        return storage;
    }

    @Override
    public IVersionInfo getVersionInfo() {
        // Read once, so the returned view keeps this version even if a later check replaces it.
        final NewVersion version = storage.getNewVersion();
        if (version == null) {
            return null;
        }
        return new IVersionInfo() {
            @Override
            public VersionInfo getNewVersion() {
                return new VersionInfo(version);
            }
        };
    }

    @Override
    public void checkAppVersion(final CheckManager.Request request) {
        final CheckManager.CheckCallBack cb = request.getCallBack();
        // CHECKING is stored before the job is queued, so it also shows while the job waits behind
        // other work.
        setState(State.CHECKING);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new CheckVersionStrategy().execute(new CheckVersionJob(context, request, packageName),
                        new ICheckVersionStrategyCb() {
                            @Override
                            public void hasVersion(NewVersion newVersion) {
                                storage.setNewVersion(newVersion);
                                setState(State.READY_TO_DOWNLOAD);
                                post(cb, true, 0);
                            }

                            @Override
                            public void noVersion() {
                                setState(State.INITIAL);
                                post(cb, false, 0);
                            }

                            @Override
                            public void onError(int errorCode) {
                                setState(State.INITIAL);
                                post(cb, false, errorCode);
                            }
                        });
            }
        });
    }

    /**
     * A non-zero error goes to onError; 0 reports hasVersion through onResult. Nothing is posted
     * when cb is null.
     */
    private void post(final CheckManager.CheckCallBack cb, final boolean hasVersion, final int error) {
        if (cb == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    cb.onError(error);
                } else {
                    cb.onResult(hasVersion);
                }
            }
        });
    }

    @Override
    public IDownloadManager downloadApk(DownloadManager.Request request) {
        // Each call makes a new Downloader; pause and restart act only on the one returned.
        Downloader downloader = new Downloader(request);
        downloader.start();
        return downloader;
    }

    @Override
    public void installApk(final InstallManager.Request request) {
        final InstallManager.InstallCallBack cb = request.getCallBack();
        // Only a download that passed the md5 check stores this path, so installing before that
        // gives 4003.
        String path = prefs.getString("key_download_local_filename", "");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            if (cb != null) {
                // Called at once on the caller's thread, unlike the other callbacks, which are
                // posted to the main thread.
                cb.onError(4003);
            }
            return;
        }
        DefaultInstallStrategy strategy = new DefaultInstallStrategy();
        if (request.isInstallShield()) {
            setState(State.INSTALLING);
            strategy.installSilently(context, path, packageName, new IInstallStrategyCb() {
                @Override
                public void onSuccess() {
                    setState(State.INSTALL_COMPLETE);
                    if (cb != null) {
                        mainHandler.post(() -> cb.onResult(true));
                    }
                }

                @Override
                public void onError(final int errorCode) {
                    // A failed silent install goes back to DOWNLOAD_COMPLETE, so the same file can
                    // be installed again.
                    setState(State.DOWNLOAD_COMPLETE);
                    if (cb != null) {
                        mainHandler.post(() -> cb.onError(errorCode));
                    }
                }
            });
        } else {
            // No state is set and cb is not called on this path.
            strategy.installNormally(context, path, request);
        }
    }

    /** Downloads the offered apk on a background thread; pause() stops it, restart() resumes. */
    private class Downloader implements IDownloadManager {
        private final DownloadManager.Request request;
        private volatile boolean paused;

        Downloader(DownloadManager.Request request) {
            this.request = request;
        }

        void start() {
            // Clearing paused lets restart() resume with the same request.
            paused = false;
            setState(State.DOWNLOADING);
            sExecutor.execute(this::download);
        }

        @Override
        public void pause() {
            paused = true;
            setState(State.DOWNLOAD_PAUSED);
        }

        @Override
        public void restart() {
            start();
        }

        private void download() {
            final DownloadManager.DownloadCallBack cb = request.getCallBack();
            NewVersion version = storage.getNewVersion();
            if (version == null || TextUtils.isEmpty(version.getDownloadUrl())) {
                fail(cb, 3006);
                return;
            }
            File dir = new File(request.getLocalDirectory() == null ? "" : request.getLocalDirectory());
            if (!dir.exists() && !dir.mkdirs()) {
                fail(cb, 3003);
                return;
            }
            File file = new File(dir, FileUtils2.getApkFileName(context, packageName));
            long size = version.getFileSize();
            // Bytes already on disk are resumed from. A file as large as the expected size or
            // larger is dropped, e.g. size 5000000 with 5000000 on disk starts again from 0.
            int curLen = file.exists() ? (int) file.length() : 0;
            if (size > 0 && curLen >= size) {
                curLen = 0;
                file.delete();
            }
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = HttpUtils.openDownloadStream(context, version.getDownloadUrl(), curLen, (int) size);
                // Appends only when resuming; otherwise the file is truncated.
                out = new FileOutputStream(file, curLen > 0);
                byte[] buf = new byte[16 * 1024];
                long done = curLen;
                int n;
                while ((n = in.read(buf)) > 0) {
                    // The chunk just read is not written, but resuming starts from the file
                    // length, so nothing is lost. The streams are closed in finally, the state
                    // stays DOWNLOAD_PAUSED, and no callback is made.
                    if (paused) {
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (size > 0 && cb != null) {
                        final int max = (int) size;
                        final int progress = (int) done;
                        // Progress is in bytes, e.g. max 5000000 with progress 1250000 is 25%. No
                        // progress is posted while the size is unknown (0).
                        mainHandler.post(() -> cb.onDownloading(max, progress));
                    }
                }
            } catch (AppUpgradeNetException e) {
                Log.e(TAG, "download: " + e);
                fail(cb, 3005);
                return;
            } catch (Exception e) {
                Log.e(TAG, "download: " + e);
                fail(cb, 3003);
                return;
            } finally {
                FileUtils2.closeQuietly(in);
                FileUtils2.closeQuietly(out);
            }
            String md5 = version.getExpectedMd5();
            // No expected md5 means the file is accepted unchecked; case is ignored in the
            // comparison.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(FileUtils2.getFileMd5(file))) {
                if (request.isDeleteFileOnVerifyError()) {
                    file.delete();
                }
                fail(cb, 3007);
                return;
            }
            prefs.put("key_download_local_filename", file.getPath());
            setState(State.DOWNLOAD_COMPLETE);
            if (cb != null) {
                mainHandler.post(() -> cb.onEvent(DownloadManager.EventType.DOWNLOAD_COMPLETE));
            }
        }

        private void fail(final DownloadManager.DownloadCallBack cb, final int code) {
            // Every failure returns to READY_TO_DOWNLOAD so the user may retry; a partial file
            // stays for resuming.
            setState(State.READY_TO_DOWNLOAD);
            if (cb != null) {
                mainHandler.post(() -> cb.onError(code));
            }
        }
    }
}
