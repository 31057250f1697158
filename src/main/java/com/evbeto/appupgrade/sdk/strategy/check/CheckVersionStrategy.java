/*
 * Runs one version check: fetches the server reply over HTTP, parses it with VersionParser and
 * reports the outcome to the callback. Each call ends in onError(104), noVersion or hasVersion;
 * after hasVersion it also sends the found version back with notifyResult code 10, and a failure
 * there is only logged.
 */
package com.evbeto.appupgrade.sdk.strategy.check;

import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.net.CheckVersionJob;
import com.evbeto.appupgrade.sdk.net.HttpUtils;
import com.evbeto.appupgrade.sdk.net.parser.VersionParser;
import com.evbeto.appupgrade.sdk.utils.Log;

public class CheckVersionStrategy implements ICheckStrategy<CheckVersionJob> {

    @Override
    public void execute(CheckVersionJob job, ICheckVersionStrategyCb cb) {

        String currentVersionInfo = null;
        // A network or other upgrade exception leaves currentVersionInfo null, which is reported
        // below as error 104 instead of being rethrown.
        try {
            currentVersionInfo = HttpUtils.readStream(HttpUtils.checkVersion(job.getContext(),
                    job.getCurrentVersion(), job.getPackageName()));

            Log.d("devuser", "currentVersionInfo:" + currentVersionInfo);

        } catch (AppUpgradeNetException e) {

            e.printStackTrace();
        } catch (AppUpgradeException e) {

            e.printStackTrace();
        }
        if (currentVersionInfo == null) {

            cb.onError(104);
            return;
        }
        VersionParser verp = new VersionParser(job.getContext(), job.getPackageName());
        try {

            NewVersion newVersion = verp.parseVersion(currentVersionInfo);
            // An empty version name covers the reply codes and missing data for which the parser
            // fills nothing.
            if (TextUtils.isEmpty(newVersion.getVersionName())) {
                cb.noVersion();
                return;
            }
            Log.d("CheckVersionStrategy", "newVersion: " + newVersion);
            Log.d("CheckVersionStrategy", "newVersion.getAppstoreList: " + newVersion.getAppstoreList());
            // The callback runs before the upload, so a failing notifyResult cannot change what
            // the caller was told.
            cb.hasVersion(newVersion);
            try {
                HttpUtils.notifyResult(job.getContext(), 10, newVersion);
            } catch (AppUpgradeNetException e) {
                Log.e("CheckVersionStrategy", "checkversion upload error: ");
            }

        } catch (AppUpgradeParserException e) {
            Log.e("CheckVersionStrategy", "checkversion parser error: " + currentVersionInfo);
            cb.onError(104);
        }
    }

}
