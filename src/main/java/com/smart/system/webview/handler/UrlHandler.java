/*
 * Decides whether a WebView loads a URL itself or hands it to another app.
 * handleShouldOverrideUrlLoading returns false for web-style schemes and for the wtai sd and ap
 * forms. It turns wtai call links and tel, sms, mailto and geo links into view intents. Other URLs
 * must pass the launch black and white lists and are turned into an intent. If an activity
 * resolves, the user is asked through OpenOtherAppDialog, unless a stored per-scheme-and-authority
 * choice or the alert lists skip the prompt. Launches go through startActivity, which calls
 * dismissKeyguard, adds FLAG_ACTIVITY_NEW_TASK and notifies the callback.
 */
package com.smart.system.webview.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.callback.UrlHandleCallback;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.dialog.OpenOtherAppDialog;
import com.smart.system.webview.utils.UrlWhitelistHelper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class UrlHandler {
    private static final String TAG = "UrlHandler";

    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)" + "((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    /**
     * Prefixes of wtai links. Only the mc form is turned into a dial intent here.
     */
    private static final String SCHEME_WTAI = "wtai://wp/";
    private static final String SCHEME_WTAI_MC = "wtai://wp/mc;";
    private static final String SCHEME_WTAI_SD = "wtai://wp/sd;";
    private static final String SCHEME_WTAI_AP = "wtai://wp/ap;";
    private static final String SCHEME_SMS = "sms:";

    private Context mContext;
    /**
     * Because this is true, handleShouldOverrideUrlLoading claims any URL that no earlier branch
     * handled, so the WebView does not load it.
     */
    private static final boolean IS_INTERCEPT_UNKNOWN_URL = true;
    private UrlHandleCallback mCallback;

    /**
     * The same context serves package lookups, activity launches and the confirmation dialog.
     */
    public UrlHandler(Context context) {
        mContext = context;
    }

    /**
     * 去暗锁
     */
    public static void dismissKeyguard(Context cxt) {
        // On devices without this class, ClassNotFoundException is logged and nothing else
        // happens. Otherwise every declared constructor is made accessible, and each one that then
        // reports accessible builds an instance whose dismissKeyguard(Context) is invoked.
        try {
            Class<?> RomCrossMgrClz = Class
                    .forName("com.amigo.navi.keyguard.contrast.RomCrossActivityManager");
            if (RomCrossMgrClz != null) {
                Constructor[] constructors = RomCrossMgrClz
                        .getDeclaredConstructors();
                AccessibleObject.setAccessible(constructors, true);
                for (Constructor constructor : constructors) {
                    if (constructor.isAccessible()) {
                        Object object = constructor.newInstance();
                        RomCrossMgrClz.getMethod("dismissKeyguard", Context.class)
                                .invoke(object, cxt);
                    }
                }
            }
            DebugLogUtil.d(TAG, "dismissKeyguard...end");
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            DebugLogUtil.d(TAG, "dismissKeyguard ClassNotFoundException");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            DebugLogUtil.d(TAG, "dismissKeyguard IllegalAccessException");
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            DebugLogUtil.d(TAG, "dismissKeyguard NoSuchMethodException");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            DebugLogUtil.d(TAG, "dismissKeyguard InvocationTargetException");
            e.printStackTrace();
        }
    }

    /**
     * Returns the best matching activity, or null when none resolves or the lookup throws. A flags
     * value of 0 adds no extra match filtering.
     */
    private ResolveInfo existAppForIntent(Context context, Intent intent) {
        ResolveInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.resolveActivity(intent, 0);
        } catch (Exception e) {
        }
        return info;
    }

    // 处理电话、短信、邮件和地图链接
    private boolean handleCommonLink(String url) {
        // These prefixes are claimed whether or not an app can open them: true is returned even
        // when the launch fails.
        if (url.startsWith(WebView.SCHEME_TEL)
                || url.startsWith(SCHEME_SMS)
                || url.startsWith(WebView.SCHEME_MAILTO)
                || url.startsWith(WebView.SCHEME_GEO)
        ) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DebugLogUtil.e(TAG, "handleCommonLink", e);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as an activity resolves, before the user has confirmed. False tells the
     * caller that no app can take the intent.
     */
    private boolean handleShouldLaunchLocalApp(Intent intent, final String url, final String rawUrl) {
        if (intent == null) {
            return false;
        }

        try {
            ResolveInfo info = existAppForIntent(mContext, intent);
            if (info != null) {
                showAskOpenOtherAppDialogIfNeeded(intent, url, rawUrl, info);
                return true;
            }
        } catch (ActivityNotFoundException ex) {
        }

        return false;
    }

    private void showAskOpenOtherAppDialogIfNeeded(final Intent intent, final String url, final String rawUrl, ResolveInfo info) {
        // Compares the resolved package with one hard-coded package name. For that package the
        // alert lists are not consulted, so only a stored choice skips the prompt.
        final boolean isWeChat = "com.tencent.mm".equals(CommonUtils2.getResolvedPackageName(info));

        Uri queryUri = Uri.parse(rawUrl);
        final String schemeAuthority = queryUri.getScheme() + queryUri.getAuthority();
        boolean checked = WebPlusPrefs.getBooleanPrefs("sp_launch_uri_" + schemeAuthority, false);
        DebugLogUtil.d(TAG, "scheme+authority (%s), checked(%s) ---> %s", schemeAuthority, checked, rawUrl);
        if (checked) {
            startActivity(intent);
            return;
        }

        String sWhiteList = WebPlusPrefs.getStringPrefs("launchAlertWhiteList", "");
        String sBlackList = WebPlusPrefs.getStringPrefs("launchAlertBlackList", "");
        // Here the last argument is false, while startActivityForUrl passes true. A true result
        // launches the intent without asking.
        if (!isWeChat && UrlWhitelistHelper.checkListOfBlackAndWhite(rawUrl, sBlackList, sWhiteList, false)) {
            DebugLogUtil.d(TAG, "showAskOpenOtherAppDialogIfNeeded BlackOrWhiteList verification failed ");
            startActivity(intent);
            return;
        }
            // The prompt shows the resolved activity's label.
            CharSequence appName = info.loadLabel(mContext.getPackageManager());
        // The intent starts only on the positive click. A ticked box stores true for this scheme
        // and authority, so later links to them skip the prompt.
        new OpenOtherAppDialog(appName).setPositiveActionListener(new OpenOtherAppDialog.PositiveActionListener() {
            @Override
            public void onClick(boolean checked) {
                startActivity(intent);
                DebugLogUtil.d(TAG, "onClick scheme+authority (%s), checked(%s) ---> %s", schemeAuthority, checked, rawUrl);
                if (checked) {
                    WebPlusPrefs.setBooleanPrefs("sp_launch_uri_" + schemeAuthority, true);
                }
            }
        }).alert(mContext);
    }

    private void startActivity(Intent intent) {
        // The launch uses a new task because mContext need not be an Activity. Launch failures are
        // only logged, and onActivityStart still runs afterwards.
        dismissKeyguard(mContext);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "startActivity" + e);
        }

        if (null != mCallback) {
            mCallback.onActivityStart();
        }
    }

    private boolean startActivityForUrl(final String rawUrl, String url) {

        //白名单 黑名单
        String sWhiteList = WebPlusPrefs.getStringPrefs("launchWhiteList", "");
        String sBlackList = WebPlusPrefs.getStringPrefs("launchBlackList", "");
        boolean bPass = UrlWhitelistHelper.checkListOfBlackAndWhite(url, sBlackList, sWhiteList, true);
        if (!bPass) {
            DebugLogUtil.d(TAG, "startActivityForUrl BlackOrWhiteList verification failed ");
            return false;
        }

        Intent intent = null;
        if (rawUrl.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(rawUrl, Intent.URI_INTENT_SCHEME);
                restrictToBrowsable(intent);
            } catch (URISyntaxException e) {
                DebugLogUtil.d(TAG, "startActivityForUrl " + "parseUri failed.");
                e.printStackTrace();
            }
        } else if (rawUrl.startsWith("android-app:")) {
            try {
                intent = Intent.parseUri(rawUrl, Intent.URI_ANDROID_APP_SCHEME);
                restrictToBrowsable(intent);
            } catch (URISyntaxException e) {
                DebugLogUtil.d(TAG, "startActivityForUrl " + "parseUri failed.");
                e.printStackTrace();
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl));
        }


        if (null != intent && handleShouldLaunchLocalApp(intent, rawUrl, url)) {
            return true;
        }

        return false;
    }

    /**
     * Adds CATEGORY_BROWSABLE and clears any explicit component on both the intent and its
     * selector. Resolution then reaches only activities that declare themselves browsable, and the
     * selector is covered because resolution uses it in place of the intent.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        Intent selector = intent.getSelector();
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE);
            selector.setComponent(null);
        }
    }

    /**
     * True means the URL was claimed here and the WebView must not load it. False lets the WebView
     * load it, and an empty or null rawUrl always gets false.
     */
    public boolean handleShouldOverrideUrlLoading(final String rawUrl, final String url) {

        if (TextUtils.isEmpty(rawUrl)) {
            return false;
        }

        if (ACCEPTED_URI_SCHEMA.matcher(rawUrl).matches()) {
            // load in webview
            return false;
        } else if (rawUrl.startsWith(SCHEME_WTAI)) {
            if (rawUrl.startsWith(SCHEME_WTAI_MC)) {
                // wtai://wp/mc;number
                // number=string(phone-number)
                String number = rawUrl.substring(SCHEME_WTAI_MC.length());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(WebView.SCHEME_TEL + number));
                startActivity(intent);
                return true;
            } else if (rawUrl.startsWith(SCHEME_WTAI_SD)) {
                // wtai://wp/sd;dtmf
                // dtmf=string
                return false;
            } else if (rawUrl.startsWith(SCHEME_WTAI_AP)) {
                // wtai://wp/ap;number;name
                // number=string(phone-number)
                // name=string
                return false;
            }
        }
        // Common links are tried first, then apps that resolve. Anything left is still claimed
        // while IS_INTERCEPT_UNKNOWN_URL is true, so the final return false runs only if that flag
        // is false.
        if (handleCommonLink(rawUrl)) {
            return true;
        } else if (startActivityForUrl(rawUrl, url)) {
            return true;
        } else if (IS_INTERCEPT_UNKNOWN_URL) {
            return true;
        }
        return false;
    }

    /**
     * The callback gets onActivityStart after each launch attempt. Null turns this notification
     * off.
     */
    public void setUrlHandleCallback(UrlHandleCallback callback) {
        mCallback = callback;
    }
}
