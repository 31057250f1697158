/*
 * Resolves the device's OAID and delivers it to callbacks on the main thread, keeping it in memory
 * and in prefs. loadOaidBean checks device support, then the memory cache, then the stored "oaid"
 * string and the "oaid_bean" object. Only when all of these miss does it start a single load, and
 * callers that arrive during that load wait in pendingCallbacks while oaidLoading is set. The load
 * runs initCert, which takes a certificate from prefs, assets or the server on a worker thread,
 * then initMsaSdk under a 10-second timeout, then fetchOaidFromSdks, which adds the advertising ID
 * or falls back to TalkingData. The final bean is cached, persisted, handed to every waiting
 * callback and reported as a combined status string.
 */
package com.smart.system.commonlib.util.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.BrandUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.PrefsManager;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.analysis.TCAgentWrapper;
import com.smart.system.commonlib.analysis.TalkingDataAgent;
import com.smart.system.commonlib.network.ApiService;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.ResultHolder;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

public class OAIdUtils {
    private static final String TAG = "OAIdUtils1100";

    /**
     * Memory copy of the resolved bean; once it is set, loadOaidBean returns it without reading
     * prefs or calling any SDK.
     */
    private static OaidBean cachedOaidBean;
    /**
     * Callbacks from loadOaidBean calls made while a load is running; the final callback of that
     * load drains this list and clears it.
     */
    private static ArrayList<ArgRunnable<OaidBean>> pendingCallbacks = new ArrayList<>();
    /**
     * Set when an SDK load starts and cleared in its final callback, so concurrent callers queue
     * instead of starting a second load.
     */
    private static boolean oaidLoading = false;
    /**
     * Null until isSupported computes it. loadNativeLibrary sets it to false when the native
     * library fails to load, which makes later loadOaidBean calls deliver null.
     */
    private static Boolean deviceSupported;
    /**
     * Set only when MdidSdkHelper.InitCert returns true, so later loads skip loading the
     * certificate again.
     */
    private static boolean certInitialized;
    /**
     * Keeps the "deviceNotSupportOaid" report to once per process.
     */
    private static boolean unsupportedReported = false;

    /**
     * Loads the native library only when isSupported is true; if this runs before loadOaidBean, a
     * load failure turns that call into the unsupported path.
     */
    public static void loadNativeLibrary() {

        if(isSupported()){

            try {
                System.loadLibrary("msaoaidsec");
            } catch (UnsatisfiedLinkError e) { // MSA SDK's native part absent (stand-in build): no OAID
                deviceSupported = false;
            }
        }

    }

    /**
     * 依次从本地缓存、assets、服务器加载证书，都不可用时返回 assets 证书
     */
    @Nullable
    private static CertInfo loadCert(Context context){

        // A stored server certificate wins if it parses and has not expired. Unparsable stored
        // text is cleared, while an expired one is kept and the code falls through to assets.
        PrefsManager prefs = PrefsManager.getPrefs();
        String certAssets = prefs.getString(context, "oaid_cert_pem", null);
        if (certAssets != null) {

            CertInfo pf =parseCert(certAssets);
            if(LogUtils.DEBUG)LogUtils.debug(TAG, "loadCertAsync pf:" + pf);
            if (pf != null) {
                if (!pf.expired) {
                    return pf;
                }

            } else {
                prefs.putString(context, "oaid_cert_pem", null);
            }
        }

        // The asset name is the package name plus ".cert.pem".
        String packageName = context.getPackageName();
        String certFileName = packageName + ".cert.pem";
        certAssets = readPemFromAssets(context, certFileName);
        CertInfo assetsCertInfo  = parseCert(certAssets);
        LogUtils.debug(TAG, "loadCertAsync assets:" + assetsCertInfo);
        if (assetsCertInfo != null && !assetsCertInfo.expired) {

            return assetsCertInfo;
        }


        String dateStr ;
        String certServer ;
        // The server is asked at most once per calendar day: the formatted date of the last stored
        // fetch is compared with today, and a match skips the request.
        String lastUpdateTime = prefs.getString(context, "oaid_cert_pem_update_time", null);
        String todayStr = DateUtils2.dateFormat.get().format(new Date());
        if (!todayStr.equals(lastUpdateTime)) {//更新证书
            // The MD5 of the asset certificate text is sent with the package name.
            String certClient = DigestUtils.md5(certAssets);
            try {
                Response<JsonResult<OaidCertBean>> execute = ApiService.service.getOaidCert(packageName,
                        certClient).execute();
                if (execute.isSuccessful()) {
                    JsonResult<OaidCertBean> body = execute.body();
                    if (LogUtils.DEBUG)
                        LogUtils.debugFormat(TAG, "loadCertAsync 从服务器获取 %s", body);

                    if (body != null && body.code == 0) {
                        int flags = Base64.DEFAULT;
                        // The server's cert field is Base64 text; it is decoded here and turned
                        // into a string with the default charset.
                        byte[]decode = Base64.decode(body.data.getCert(), flags);
                        certServer = new String(decode);
                        CertInfo ser = parseCert(certServer);
                        if (LogUtils.DEBUG) LogUtils.debug(TAG, "loadCertAsync ser:" + ser);
                        // A parsable server certificate is stored together with today's date even
                        // when it has expired, so an expired reply blocks further requests until
                        // the next day and the asset certificate is returned instead.
                        if (ser != null) {
                            dateStr = todayStr;
                            prefs.putString(context, "oaid_cert_pem_update_time", dateStr);
                            prefs.putString(context, "oaid_cert_pem", certServer);
                            boolean expired = ser.expired;
                            if (!expired) {//返回服务器证书内容
                                return ser;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                if (LogUtils.DEBUG) LogUtils.error(TAG, "request cert failed", e);
            }
        }
        // Any request or parse failure ends here, and the result may be an expired asset
        // certificate or null.
        return assetsCertInfo;
    }

    @Nullable
    public static String readPemFromAssets(Context context, String asertsName){
        // Returns null when the asset is missing or cannot be opened; reading is handed to
        // readStream.
        try {
            InputStream inputStream = context.getAssets().open(asertsName);
            return readStream(inputStream);
        } catch (IOException e) {
            LogUtils.error(TAG, "loadPemFromAssetFile failed", e);
        }
        return null;

    }

    @Nullable
    private static String readStream(InputStream in) {
        try {

            // Reads with the default charset and rejoins lines with '\n', so the text always ends
            // in a newline and CRLF endings come back as LF.
            BufferedReader is = new BufferedReader(new InputStreamReader(in));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = is.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            if (LogUtils.DEBUG) LogUtils.error(TAG, "readString failed", e);
            return null;
        }
    }
    /****************************************尝试从 Sdk 获取 oaid **************************************************/
    private static void fetchOaidFromSdks(Context context, String msaOaid, ArgRunnable<OaidFetchResult> callback) {

        // On BrandUtils.isHonor devices the advertising ID is always fetched on a worker thread
        // and stored next to the MSA value. The source string records which IDs came back and
        // whether they match, for example "RyRetSuccess|MsaEqRy" when both are valid and equal.
        if (BrandUtils.isHonor()) {
            if (LogUtils.DEBUG) LogUtils.debug(TAG, "checkNouNullOrGetFromOtherSDK 荣耀设备");
            ThreadUtils2.execute(() -> {

                OaidBean oaidBean = new OaidBean();
                String advertisingId = getAdvertisingId(context);
                oaidBean.setHonorOaid(advertisingId);
                // True when the advertising ID passes isValidOaid.
                boolean  ry_empty = isValidOaid(advertisingId);
                StringBuilder source = new StringBuilder();
                if (isValidOaid( msaOaid)) {
                    oaidBean.setMsaOaid(msaOaid);
                    if (ry_empty) {
                        source.append("RyRetSuccess");

                        if (msaOaid != null && msaOaid.equals(advertisingId)) {
                            source.append("|MsaEqRy");
                        } else {
                            source.append("|MsaNotEqRy");
                        }
                    } else {
                        source.append("RyRetNull");
                    }

                } else {

                    // Without a valid MSA OAID, TalkingData is polled up to 5 times, and its
                    // value, which may be null, goes into the MSA slot. For example, a null
                    // advertising ID and a valid TalkingData value give "RyRetNull|TdRetSuccess".
                    String td_oiad = getOaidFromTalkingDataRetry(context, 5);
                    oaidBean.setMsaOaid(td_oiad);
                    boolean  td_empty = isValidOaid(td_oiad);
                    if (ry_empty) {
                        source.append("RyRetSuccess");
                    } else {
                        source.append("RyRetNull");
                    }
                    if (td_empty) {
                        source.append("|TdRetSuccess");
                    } else {
                        source.append("|TdRetNull");
                    }

                    // The two IDs are compared only when both are valid.
                    if (td_empty && ry_empty) {
                        //都不为空
                        if (td_oiad != null && td_oiad.equals(advertisingId)) {
                            source.append("|RyEqTd");
                        } else {
                            source.append("|RyNotEqTd");
                        }
                    }
                }
                // The Honor path always replies through the main handler, whichever branch ran.
                ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, new OaidFetchResult(oaidBean,
                        source.toString()));
            });

        } else {
            // On other brands a valid MSA OAID is returned at once on the calling thread with an
            // empty source, and TalkingData is not queried.
            if (isValidOaid( msaOaid)) {
                ArgRunnable.call(callback, new OaidFetchResult(new OaidBean(msaOaid),""));
                return;
            }

            ThreadUtils2.execute(() -> {

                // Otherwise TalkingData is polled on a worker thread, which can block for about
                // five seconds; the source is "TdRetSuccess" or "TdRetNull".
                String td_oiad = getOaidFromTalkingDataRetry(context,5);
                boolean  td_empty = isValidOaid(td_oiad);

                ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, new OaidFetchResult(new OaidBean(td_oiad),
                        td_empty ? "TdRetSuccess" : "TdRetNull"));
            });
        }
    }


    /*****************请求 oaid*******************************************/

    public static synchronized void requestOaid(Context context, @NonNull final ArgRunnable<String> callback) {
        // Hands back only the MSA slot of the bean, which may hold a TalkingData value; it is null
        // when the device is unsupported.
        loadOaidBean(context, new ArgRunnable<OaidBean>() {
            @Override
            public void call(@Nullable OaidBean oaidBean) {
                if (LogUtils.DEBUG) LogUtils.debug(TAG, "getOaid result:" + oaidBean);
                String oaid = oaidBean != null ? oaidBean.getMsaOaid() : null;
                ArgRunnable.call(callback, oaid);
            }
        });
    }
    /** 获取缓存的oaid*/
    @Nullable
    public static String getCachedOaid() {


        // Never starts a load; returns null until loadOaidBean has set the cache.
        if(cachedOaidBean != null){
            return  cachedOaidBean.getMsaOaid();
        }
        return null;
    }

    @Nullable
    public static OaidBean getCachedOaidBean() {
        return cachedOaidBean;
    }



    public static boolean isSupported() {
        // Computed once and memoized. It is true on Android 9 or later, at any level for
        // BrandUtils.isHuawei, and from Android 8 for isXiaomi or isVivo. For example, an isVivo
        // device on 8.1 gives true, and another brand on 8.1 gives false.
        if (deviceSupported == null) {
            deviceSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                || BrandUtils.isHuawei()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (BrandUtils.isXiaomi() || BrandUtils.isVivo()));
        }
        return deviceSupported;
    }

    @Nullable
    @WorkerThread
    private static String getAdvertisingId(Context context) {

        // Blocking call; any exception yields null. The limit-tracking flag is only logged and
        // does not change the returned ID.
        String advertisingId = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                advertisingId = adInfo.id;
                if (LogUtils.DEBUG) {
                    LogUtils.debug(TAG, "getAdvertisingIdInfo id=" + advertisingId + ", isLimitAdTrackingEnabled=" + adInfo.isLimit);
                }
            }

        } catch (Exception e) {
            if (LogUtils.DEBUG)LogUtils.debug(TAG, "getAdvertisingIdInfo Exception: " + e.toString());
        }
        return advertisingId;
    }

    /**
     * 同步方法，返回空值表示暂时不可用
     */
    @WorkerThread
    private static String getOaidFromTalkingData(Context context) {

        // TalkingDataSDK is tried before TCAgent. Throwable is caught, so a missing SDK class also
        // yields null.
        String oaid = null;
        try {
            if (TalkingDataAgent.isAvailable()) {
                oaid = TalkingDataSDK.getOAID(context);

            } else if (TCAgentWrapper.isAvailable()) {
                oaid = TCAgent.getOAID(context);
            }
        } catch (Throwable t) {
            // ignore
        }

        LogUtils.debugFormat(TAG,"getOaidFromTalkingData %s",oaid);

        return oaid;
    }

    @WorkerThread
    private static String getOaidFromTalkingDataRetry(final Context context,int retryCount) {
        // Returns null at once when neither agent is available, without any sleep.
        if (TalkingDataAgent.isAvailable() || TCAgentWrapper.isAvailable()) {
            String result = null ;

            // Stops at the first non-empty value. A failed try also sleeps after the last attempt,
            // so five misses take about five seconds; a non-empty all-zero value ends the loop
            // here and is rejected later by isValidOaid.
            for (int i = 0; i < retryCount; i++) {

                String value = getOaidFromTalkingData(context);
                if (LogUtils.DEBUG)
                    LogUtils.debugFormat(TAG, "从 TalkingDataSdk 获取结果 [%d] oaid[%s]", i, value);
                if (!TextUtils.isEmpty(value)) {
                    result = value;
                    break;
                }
                // 获取不到时等待后重试
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop goes on to the next try.
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }



    /**
     * Outcome of the MSA step: the OAID, which may be null, and a status such as "MsaTimeout" that
     * becomes the prefix of the reported stats key.
     */
    private static class MsaResult{
       public final String oaid;
       public final String status;

        public MsaResult(String oaid, String status) {
            this.oaid = oaid;
            this.status = status;
        }
    }

    private static void completeMsaCallback(ResultHolder<Boolean> done, @Nullable Runnable timeOutRunnable,
                                            ArgRunnable<MsaResult> callback, String oaidStr, String returnStatus) {

        // First call wins. The timeout, the listener, the catch block and the error-code switch
        // may each try to finish, but only the first delivers and cancels the pending timeout. The
        // timeout itself passes null because it has already run.
        if (!done.get()) {
            done.set(true);
            if (timeOutRunnable != null) {
                ThreadUtils2.getMainHandler().removeCallbacks(timeOutRunnable);
            }

            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, new MsaResult(oaidStr, returnStatus));
        }
    }

    @Nullable
    public static CertInfo parseCert(@Nullable String content) {

        // Null text, or text that CertificateFactory cannot read as X.509, gives null.
        if (content == null) {
            return null;
        }
        ByteArrayInputStream is = new ByteArrayInputStream(content.getBytes());
        X509Certificate certificate = null;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(is);
        } catch (CertificateException e) {
            LogUtils.debug(TAG, "[Cert Format Error]");
        }

        if (certificate == null) {
            return null;
        }

        CertInfo info = new CertInfo();
        info.pem = content;
        info.name = certificate.getSubjectX500Principal().getName();
        // validityPeriod holds notBefore at index 0 and notAfter at index 1.
        info.validityPeriod[0] = certificate.getNotBefore();
        info.validityPeriod[1] = certificate.getNotAfter();

        //校验有效期
        try {
            // Checked against the device clock now. Expired and not-yet-valid certificates are
            // still returned with a flag set, and loadCert rejects only the expired flag.
            certificate.checkValidity();
        } catch (CertificateExpiredException e) {
            info.expired = true;
        } catch (CertificateNotYetValidException e) {
            info.notYetValid = true;
        }
        return info;
    }


    private static void initCertThenSdk(Context context, @NonNull final ArgRunnable<MsaResult> callback) {
        initCert(context, new ArgRunnable<Boolean>() {
            @Override
            public void call(@NonNull Boolean bool) {
                // When certificate setup fails, the SDK is never started and the callback receives
                // a null OAID with "MsaCertInitFailed".
                if (bool) {
                    initMsaSdk(context, callback);
                } else {
                    if (LogUtils.DEBUG)
                        LogUtils.info(TAG, "getDeviceIds: cert init failed");


                    ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, new MsaResult(null, "MsaCertInitFailed"));
                }

            }
        });
    }


    private static void initCert(Context context, ArgRunnable<Boolean> callback) {

        // After a successful init the load is skipped, but the reply still goes through the main
        // handler.
        if (certInitialized) {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, true);
            return;
        }

        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {

                // loadCert may make a blocking network request, so it runs on a worker thread.
                CertInfo certInfo = loadCert(context);

                try {

                    // A null certInfo throws here and lands in the Exception branch, leaving
                    // certInitialized false. Catching Error covers linkage failures from the SDK.
                    certInitialized = MdidSdkHelper.InitCert(context, certInfo.pem);
                } catch (Error e) {
                    if (LogUtils.DEBUG) LogUtils.error(TAG, "initCertInfo error", e);

                } catch (Exception e) {
                    if (LogUtils.DEBUG) LogUtils.error(TAG, "initCertInfo exception", e);
                }
                if (LogUtils.DEBUG) LogUtils.debug(TAG, "initCertInfo sIsCertInit:" + certInitialized);
                ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, certInitialized);
            }
        });
    }

    private static void initMsaSdk(Context context, ArgRunnable<MsaResult> callback) {

        // Shared first-wins flag for the timeout, the listener, the catch block and the error-code
        // switch.
        final ResultHolder<Boolean> done = new ResultHolder<>(false);

        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {

                completeMsaCallback(done, null, callback, null, "MsaTimeout");

            }
        };

        // The 10,000 ms timeout is posted before InitSdk, so a listener that never fires still
        // completes with "MsaTimeout".
        ThreadUtils2.getMainHandler().postDelayed(timeOutRunnable, 10000);

        int errCode = 0;
        try {
            // The listener may fire during this call or later; either way it goes through
            // completeMsaCallback.
            errCode = MdidSdkHelper.InitSdk(context, true, true,
                    true, true, new IIdentifierListener() {
                        @Override
                        public void onSupport(IdSupplier idSupplier) {
                            String oaid = null;
                            if (idSupplier != null) {
                                if (LogUtils.DEBUG) LogUtils.debug(TAG, "getDeviceIds.onSupport: " +
                                        idSupplier.isSupported() +
                                        "\nlimit: " + idSupplier.isLimited() +
                                        "\nOAID: " + idSupplier.getOAID() +
                                        "\nVAID: " + idSupplier.getVAID() +
                                        "\nAAID: " + idSupplier.getAAID());
                                oaid = idSupplier.getOAID();

                            } else {
                                if (LogUtils.DEBUG) LogUtils.debug(TAG, "getDeviceIds.onSupport IdSupplier is null");
                            }
                            completeMsaCallback(done, timeOutRunnable, callback, oaid,
                                    isValidOaid(oaid) ? "MsaRetSuccess" : "MsaReturnNull");
                        }
                    });
        } catch (Throwable e) {
            if (LogUtils.DEBUG) LogUtils.error(TAG, "MdidSdkHelper.InitSdk error", e);
            // After a throw, errCode stays 0 and the switch only logs it in the default branch.
            completeMsaCallback(done, timeOutRunnable, callback, null, "MsaThrowable");

        }

        // The codes logged as failures complete at once with their status. The "result delay" and
        // "result ok" codes leave completion to the listener or the timeout.
        switch (errCode) {

            case 1008612:
                LogUtils.info(TAG, "device not supported");
                completeMsaCallback(done, timeOutRunnable, callback, null, "MsaDeviceNotSupported");
                break;
            case 1008611:
                LogUtils.info(TAG, "manufacturer not supported");
                completeMsaCallback(done, timeOutRunnable, callback, null, "MsaManufacturerNotSupported");

                break;
            case 1008613:
                LogUtils.info(TAG, "failed to load config file");
                completeMsaCallback(done, timeOutRunnable, callback, null, "MsaFailedToLoadConfigFile");

                break;
            case 1008615:
                LogUtils.info(TAG, "sdk call error");
                completeMsaCallback(done, timeOutRunnable, callback, null, "MsaSdkCallError");

                break;
            case 1008616:
                LogUtils.info(TAG, "cert not init or check not pass");
                completeMsaCallback(done, timeOutRunnable, callback, null, "MsaCertNotInitOrCheckNotPass");

                break;
            case 1008614:
                LogUtils.debug(TAG, "result delay (async)");

                break;
            case 1008610:
                LogUtils.debug(TAG, "result ok (sync)");

                break;
            default:
                LogUtils.debugFormat(TAG, "errorCode:%d", errCode);
                break;
        }

    }


    static boolean isValidOaid(String oaid) {
        // Rejects null or empty values and any value containing eight zeros in a row, so
        // "ab00000000cd" is invalid, as is the all-zero UUID.
        return !TextUtils.isEmpty(oaid) &&
                !"00000000-0000-0000-0000-000000000000".equals(oaid) &&
                !oaid.contains("00000000");
    }

    public static synchronized void loadOaidBean(Context context, @NonNull final ArgRunnable<OaidBean> callback) {
        // Unsupported devices get null on the main thread every time, but the report is sent only
        // once.
        if (!isSupported()) {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, null);

            if (!unsupportedReported) {
                unsupportedReported = true;
                StatsUtils2.reportOaidResult("deviceNotSupportOaid");
            }
            return;
        }

        LogUtils.debug(TAG, "getOaid start");
        // The lookup order is memory, then the stored "oaid" string, then the "oaid_bean" object;
        // the first hit is cached and returned.
        if (cachedOaidBean != null) {

            if (LogUtils.DEBUG) LogUtils.debug(TAG, "getOaid memory oaid:" + cachedOaidBean);
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, cachedOaidBean);
            return;
        }

        PrefsManager pref = PrefsManager.getPrefs();

        // A stored plain string is wrapped as the MSA value and is not rewritten as "oaid_bean".
        String oaid = pref.getString(context, "oaid", null);
        if (oaid != null) {
            if (LogUtils.DEBUG) LogUtils.debug(TAG, "getOaid sp oaid:" + oaid);
            cachedOaidBean = new OaidBean(oaid);
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, cachedOaidBean);
            return;
        }

        //oaid_bean 用于存储多个来源的 oaid
        OaidBean bean = pref.getObject(context, "oaid_bean", OaidBean.class);
        if (bean != null) {
            if (LogUtils.DEBUG) LogUtils.debug(TAG, "getOaid sp oaid:" + bean);
            cachedOaidBean = bean;
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, cachedOaidBean);
            return;
        }


        if (LogUtils.DEBUG) LogUtils.debug(TAG, "getOaid sdk loading:" + oaidLoading);

        // A caller that arrives during a load is queued and is answered when that load finishes.
        if (oaidLoading) {
            CommonUtils2.addIfAbsent(pendingCallbacks, callback);
            return;
        }
        oaidLoading = true;

        initCertThenSdk(context, new ArgRunnable<MsaResult>() {
            @Override
            public void call(@NonNull MsaResult msaResult) {

                String msaOaid = msaResult.oaid;
                if (LogUtils.DEBUG)
                    LogUtils.debugFormat(TAG, "从信通院 sdk 获取结果:%s", msaOaid);

                fetchOaidFromSdks(context, msaOaid, new ArgRunnable<OaidFetchResult>() {
                    @Override
                    public void call(@NonNull OaidFetchResult r) {
                        // The bean is persisted even when neither slot holds a valid ID, so later
                        // loads return it from prefs without retrying the SDKs.
                        OaidBean bean = r.oaidBean;
                        if (LogUtils.DEBUG) LogUtils.debugFormat(TAG, "最终获取结果:%s", bean);
                        oaidLoading = false;
                        cachedOaidBean = bean;
                        PrefsManager.getPrefs().putObject(context, "oaid_bean", bean);

                        // Queued callbacks are posted before the callback that started the load,
                        // and all of them receive the same bean.
                        int size = pendingCallbacks.size();
                        for (int i = 0; i < size; i++) {
                            ArgRunnable<OaidBean> cb = CommonUtils2.getListItem(pendingCallbacks, i);
                            if (cb != null) {
                                ArgRunnable.call(ThreadUtils2.getMainHandler(), cb, bean);
                            }
                        }
                        pendingCallbacks.clear();
                        ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, bean);

                        // The stats key joins the two statuses, for example
                        // "MsaTimeout_TdRetNull", or "MsaRetSuccess_" for the empty source on
                        // non-Honor devices.
                        StatsUtils2.reportOaidResult(msaResult.status + "_" + r.source);
                    }
                });


            }
        });
    }

    /**
     * The bean built by fetchOaidFromSdks together with its source string, which becomes the
     * suffix of the stats key.
     */
    private static class OaidFetchResult {
        public final OaidBean oaidBean;
        public final String source;

        public OaidFetchResult(OaidBean oaidBean, String source) {
            this.oaidBean = oaidBean;
            this.source = source;
        }
    }
}
