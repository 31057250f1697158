/*
 * Turns the JSON reply of a version check into an SSUINewVersion and attaches details of any APK
 * already stored on the device for this package. Reply codes 1005 and 1003, or a reply without a
 * data object, return an empty version with no local file info, which CheckVersionStrategy treats
 * as no update because the version name stays empty. Any JSON error on the full path is rethrown
 * as AppUpgradeParserException carrying the raw reply text.
 */
package com.evbeto.appupgrade.sdk.net.parser;

import android.content.Context;

import com.evbeto.appupgrade.impl.MyUpgrade;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.vo.AppStoreInfo;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser {
    private String packageName;
    private Context context;

    public VersionParser(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Reads a JSON array text into a list of strings in order; an empty or non-array string throws
     * JSONException.
     */
    public static List<String> parseStringArray(String jsonString)
            throws JSONException {

        JSONArray jsonarray = new JSONArray(jsonString);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < jsonarray.length(); i++) {
            list.add(jsonarray.getString(i));
        }
        return list;
    }

    public SSUINewVersion parseVersion(String jsonData) throws
            AppUpgradeParserException {
        SSUINewVersion appVersion = new SSUINewVersion();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // optInt gives 0 when "code" is absent, so such a reply goes on to the data check.
            int code = jsonObject.optInt("code");
            if (code == 1005) {

                return appVersion;
            }
            if (code == 1003) {
                // clear the stored secret
                String sign = "";
                MyUpgrade.getInstance().setSecret(sign);
                return appVersion;
            }

            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return appVersion;
            }
            Log.d("devuser", "jsonData:" + data);
            // Each opt call falls back to an empty string or zero when its key is missing; force,
            // for example, becomes true only when it equals 1.
            appVersion.setVersionName(data.optString("ver"));
            appVersion.setReleaseNote(data.optString("note"));
            appVersion.setForceUpdate(data.optInt("force") == 1 ? true : false);
            appVersion.setSource(data.optInt("source"));
            appVersion.setDownloadUrl(data.optString("url"));
            appVersion.setTimes(data.optInt("times"));
            appVersion.setFileSize(data.optLong("fsize"));
            appVersion.setId(data.optInt("id"));

            // appStore
            JSONArray jsonArr = data.getJSONArray("appstore");
            // getJSONArray above throws when "appstore" is missing, failing the whole parse; a
            // missing "pkgs" likewise gives an empty string that parseStringArray rejects.
            for (int k = 0; k < jsonArr.length(); k++) {
                AppStoreInfo ai = new AppStoreInfo();
                JSONObject asObj = jsonArr.getJSONObject(k);
                ai.setName(asObj.optString("name"));
                ai.setPackages(parseStringArray(asObj.optString("pkgs")));
                appVersion.getAppstoreList().add(ai);
            }
            // The same fmd5 value fills both the file checksum and the expected checksum.
            appVersion.setFileMd5(data.optString("fmd5"));
            appVersion.setExpectedMd5(data.optString("fmd5"));
            if (MyUpgrade.lOG_DEBUG) {
                Log.e("devuser", "getAppstoreList:" + appVersion.getAppstoreList());
            }
            appVersion.setMessage(jsonObject.optString("message"));
        } catch (JSONException e) {
            throw new AppUpgradeParserException(jsonData);
        }

        // Reached only after a full parse; the local APK is located by the file name FileUtils2
        // derives from the context and package name.
        String fileName = FileUtils2.getApkFileName(context, packageName);
        String fileUrl = FileUtils2.getFilePath(fileName);
        appVersion.setLocalFileInfo(FileUtils2.getFileInfo(new File(fileUrl)));
        return appVersion;
    }


}
