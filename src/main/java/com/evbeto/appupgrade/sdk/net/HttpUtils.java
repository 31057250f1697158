/*
 * Builds and sends the HTTP requests for an upgrade check and for an APK download, and offers
 * helpers to read a response body, check connectivity and hash the app's signing certificates.
 * requestVersion gathers package, version, channel, device and user fields into a parameter map
 * through putIfNotNull. It adds headers that carry one shared timestamp and an Rss digest mixing
 * the user id, that timestamp, the upgrade secret and the signature digests, then hands everything
 * to HttpRequester. readStream turns a returned stream into text and closes it.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.commonlib.CipherUtils;
import com.smart.system.commonlib.DeviceIdUtils;
import com.smart.system.commonlib.data.DataManager;
import com.evbeto.appupgrade.impl.AppUpgradeHelper;
import com.evbeto.appupgrade.impl.MyUpgrade;
import com.evbeto.appupgrade.sdk.config.HostConfig;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.utils.DeviceInfo;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.HashUtils;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.UpgradeSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    public static String defaultValue = "";

    /**
     * Returned as-is by getSignatureDigests whenever it is non-empty; while it stays empty, every
     * call recomputes the digests.
     */
    private static String cachedSignatures = "";

    /**
     * 检查版本请求
     */
    public static InputStream checkVersion(Context context, CheckManager.Request request, String trackPkgName) throws AppUpgradeException {
        // Same request as requestVersion with isDebug set to false.
        return requestVersion(context, request, trackPkgName, false);
    }

    public static void notifyResult(Context context, int resultCode, NewVersion newVersion)
            throws AppUpgradeNetException {

    }

    /**
     * 检查版本请求
     */
    public static InputStream requestVersion(Context context, CheckManager.Request request, String trackPkgName, boolean isDebug)
            throws AppUpgradeNetException {
        Log.d(TAG, "checkVersion");
        Context trackContext = FileUtils2.getPackageContext(context, trackPkgName);
        HashMap<String, String> params = new HashMap<String, String>();
        String pkg = trackContext.getPackageName();

        String channel = request.getChannel();
        String abi = request.getAbi();
        // One timestamp, in milliseconds since the epoch, is reused for the t parameter, the
        // timestamp header and the Rss hash input, so all three carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // 向数据列表中添加当前包名
        putIfNotNull("pkg", context.getPackageName(), params);

        // 向数据列表中添加当前app的版本名
        putIfNotNull("v", AppUpgradeHelper.getVersionName(context), params);

        // 向数据列表中添加当前app的版本号
        putIfNotNull("vcode", AppUpgradeHelper.getVersionCode(context) + "", params);

        putIfNotNull("t", timestamp, params);
        putIfNotNull("cad", String.valueOf(DataManager.getAliveDaysModel().getCadValue()), params);

        putIfNotNull("c", channel, params);

        String imei = DeviceIdUtils.getIMEI(context);
        imei = CipherUtils.encryptDefault(imei);
        // lety carries the value from DeviceIdUtils.getIMEI run through encryptAes. A null IMEI
        // makes data.getBytes throw inside encryptAes's try, so the result is the empty string,
        // and putIfNotNull still adds that empty string because it only skips null.
        putIfNotNull("lety", encryptAes(DeviceIdUtils.getIMEI(context)), params);


        // 设备的型号
        putIfNotNull("m", DeviceInfo.getModel(), params);
        putIfNotNull("d", getDeviceInfo(), params);

        putIfNotNull("b", Build.BRAND, params);

        //获取该app的更新请求地址
        final String checkUrl = request.getCheckUrl();
        String url = null;
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the host's
        // default check URL.
        if (TextUtils.isEmpty(checkUrl)) {
            url = HostConfig.getDefaultCheckUrl();
        } else {
            url = checkUrl;
        }

        HashMap<String, String> headers = new HashMap<String, String>();

        Log.d(TAG, "checkUrl= " + url);
        // The User-Agent is built from the IMEI after CipherUtils.encryptDefault, not from the AES
        // form sent as lety.
        headers.put("User-Agent", FileUtils2.buildUserAgent(imei));
        headers.put("timestamp", timestamp);
        // If getUserId returns null, putIfNotNull leaves uid out, but the string concatenation for
        // Rss below still writes the text "null" into the hash input.
        String userId = DataManager.getLoginInfoModel().getUserInfo().getUserId();
        putIfNotNull("uid", userId, params);

        String signature = getSignatureDigests(context);
        // Rss hashes, in this order, the user id, the shared timestamp, the upgrade secret and the
        // newline-joined certificate digests; changing the order or any part changes the header
        // value.
        String rss = HashUtils.hash(userId + timestamp + MyUpgrade.getInstance().getSecret() + signature);
        try {
            headers.put("Rss", rss);
        } catch (Exception e) {
            //We'll just go without the secure params...
        }
        // This request passes UpgradeSettings.isDevHost in this position, while openDownloadStream
        // always passes false there.
        return HttpRequester.request(url, params, false, headers, UpgradeSettings.isDevHost(context), context);
    }

    /**
     * Joins the uppercase SHA-1 hex of each signing certificate with "\n" and leaves no trailing
     * newline, so two certificates give "AB…\nCD…" of 81 characters (40 + 1 + 40). Returns "" when
     * getSignatures yields null, and also for an empty array. The method is synchronized on the
     * class, so concurrent callers compute one at a time.
     */
    public static synchronized String getSignatureDigests(Context context) {
        if (TextUtils.isEmpty(cachedSignatures)) {
            StringBuilder builder = new StringBuilder();
            Signature[] all;
            Signature[] signatures = getSignatures(context);
            if (signatures == null) {
                return "";
            }
            int i = 0;
            for (int count = (all = signatures).length; i < count; i++) {
                Signature signature = all[i];
                String sha1 = sha1Hex(signature.toByteArray());
                if (i == (signatures.length - 1)) {
                    builder.append(sha1);
                } else {
                    builder.append(sha1 + "\n");
                }
            }

           return builder.toString();
        }
        return cachedSignatures;
    }

    //AES加密规则
    private static String encryptAes(String data) {
        // Encrypts with AES/ECB/PKCS5Padding under this fixed UTF-8 key and Base64-encodes the
        // ciphertext, so the key's byte length sets the AES key size. A 15-byte input pads to 16
        // ciphertext bytes and 24 Base64 characters, and a 16-byte input pads to 32 bytes and 44
        // characters.
        String key = "PLACEHOLDER_AES_KEY_32_BYTES_XXX";
        String result = "";
        try {
            SecretKeySpec secreKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secreKey);

            byte[] bytes = data.getBytes("UTF-8");
            byte[] enBytes = cipher.doFinal(bytes);
            result = new String(Base64.encodeBase64(enBytes));
        } catch (Exception ex) {
            // Any failure, including null data, is logged and leaves result as the empty string.
            android.util.Log.e("HttpUtils", "encode ", ex);
        }
        return result;
    }

    /**
     * 获取下载APK的返回体
     *
     * @param url
     * @param curLen   -- 已下载的大小否则为新文件长度
     * @param fileSize -- 下载文件的总大小
     */
    public static InputStream openDownloadStream(Context context, String url, int curLen, int fileSize)
            throws AppUpgradeNetException {
        Log.d(TAG, "downloadApk curlen = " + curLen + "  fileSize = " + fileSize);
        HashMap<String, String> headers = new HashMap<String, String>();
        Log.d(TAG, "-------wifi download!");

        // Resumes a partial download: curLen 1024 sends "bytes=1024-", asking for everything from
        // byte offset 1024 to the end. With 0 no Range is sent and the whole file is requested.
        if (curLen != 0) {
            headers.put("Range", "bytes=" + curLen + "-");
        }
        String imei = DeviceIdUtils.getIMEI(context);
        imei = CipherUtils.encryptDefault(imei);
        headers.put("User-Agent", FileUtils2.buildUserAgent(imei));

        // Sends no query parameters; fileSize is used only in the log line above.
        return HttpRequester.request(url, null, false, headers, false, context);
    }

    private static String getDeviceInfo() {
        return DeviceInfo.getReleaseVersion();
    }


    /**
     * 解析InputStream
     *
     * @param inputStream
     * @throws AppUpgradeParserException
     */
    public static String readStream(InputStream inputStream) throws AppUpgradeParserException {
        if (inputStream == null) {
            Log.d(TAG, "inputStream is null return");
            return "";
        }
        // InputStreamReader here uses the platform default charset. A '\n' is appended after every
        // line, including the last, so "a\r\nb" reads back as "a\nb\n".
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            Log.d(TAG, "parse InputStream result: " + builder.toString());
            return builder.toString();
        } catch (IOException e) {
            // The IOException's message and cause are dropped, so callers see only
            // AppUpgradeParserException.
            throw new AppUpgradeParserException("IOException parse");
        } finally {
            // Closing both the reader and the stream in finally closes the caller's stream whether
            // reading succeeded or failed.
            FileUtils2.closeQuietly(reader);
            FileUtils2.closeQuietly(inputStream);
        }
    }

    /**
     * Skips the entry when value or params is null; an empty string is still stored, and an
     * existing key is overwritten.
     */
    public static void putIfNotNull(String key, String value, Map<String, String> params) {
        if (value != null && params != null) {
            params.put(key, value);
        }
    }

    public static Signature[] getSignatures(Context context) {
        try {
            // Reads GET_SIGNATURES for this app's own package; any exception, including a missing
            // package, yields null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the SHA-1 digest of pData as 40 uppercase hex characters, or "" if hashing throws.
     * Masking with 0xFF turns a signed byte such as -89 into 167 (0xA7), whose high nibble 10 maps
     * to 'A' and low nibble 7 to '7'. Without the mask, the sign-extended int would shift to an
     * index far beyond 15.
     */
    public static String sha1Hex(byte[] pData) {
        char[] mHex = "0123456789ABCDEF".toCharArray();
        try {
            MessageDigest alg = MessageDigest.getInstance("SHA1");
            byte[] digest = alg.digest(pData);
            char[] data = new char[digest.length * 2];
            int i = 0;
            for (int k = 0; k < digest.length; ++k) {
                int temp = digest[k] & 0xFF;
                data[i++] = mHex[temp >>> 4];   // 取字节的高4位
                data[i++] = mHex[temp & 0xf];  // 取字节的低4位
            }
            return new String(data);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 是否有网络
     *
     * @param context
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when an active network exists and reports connected; getActiveNetworkInfo
        // returns null when none is active.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
