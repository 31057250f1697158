/*
 * Opens the target of an ad click. When a deeplink resolves or the ad's package is installed, the
 * app is opened. Otherwise the first available market listed for the ad is tried, and if none
 * starts, the landing URL opens in PrireRaDetailActivity. The openApp and openDetailPage paths
 * each first report an ownAd_click event with the ad id, the package and the chosen action.
 * Deeplinks are always narrowed to browsable activities, with no explicit component or selector,
 * before they are resolved or started.
 */
package com.smart.sdk.zhitouadvertise.launch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.smart.sdk.zhitouadvertise.AdParams;
import com.smart.sdk.zhitouadvertise.AdStatistics;
import com.smart.sdk.zhitouadvertise.PrireRaDetailActivity;
import com.smart.sdk.zhitouadvertise.common.debug.DebugLogUtil;
import com.smart.sdk.zhitouadvertise.data.AdData;
import com.smart.sdk.zhitouadvertise.storage.AppInfoUtil;
import com.smart.sdk.zhitouadvertise.support.concurrent.TaskExecutor;
import com.smart.system.commonlib.CommonUtils2;

import java.util.Iterator;
import java.util.List;

public class AppPackageHelper {

    private static final String TAG = "AdAppPackageHelper";

    private static TaskExecutor mTaskExecutor = new TaskExecutor(4);

    /**
     * Returns the parsed intent only when at least one activity answers it after
     * restrictToBrowsable. An empty URI, a parse error or no matching activity all give null.
     * Parsing uses flag 0, unlike the URI_INTENT_SCHEME used in startDeeplink.
     */
    public static Intent parseValidIntent(Context base, String fullUri) {
        PackageManager pm = base.getPackageManager();
        if (TextUtils.isEmpty(fullUri)) {
            return null;
        }
        Intent intent = null;
        try {
            Intent targetIntent = Intent.parseUri(fullUri, 0);
            if (targetIntent != null) {
                restrictToBrowsable(targetIntent);
                List<ResolveInfo> ri = pm.queryIntentActivities(targetIntent, 0);
                DebugLogUtil.debug(TAG, "startActivityWithUrl uri:" + fullUri + ", ri size:" + ri.size());
                if (!ri.isEmpty()) {
                    DebugLogUtil.debug(TAG, "startActivityWithUrl targetIntent:" + targetIntent);
                    intent = targetIntent;
                }
            }
        } catch (Exception e) {
            DebugLogUtil.debug(TAG, "startActivityWithUrl parse uri error:" + e.getMessage());
        }
        DebugLogUtil.debug(TAG, "startActivityWithUrl " + fullUri);
        return intent;
    }

    /**
     * A non-empty deeplink decides alone: if it resolves to nothing, the result is false even when
     * the package is installed. Otherwise getPackageInfo is tried, and a missing package leaves
     * packageInfo null and gives false. With neither field set, the answer is false.
     */
    public static boolean canOpenApp(Context context, AdData data) {
        boolean result = false;
        if (!TextUtils.isEmpty(data.getDeeplink())) {
            return AppInfoUtil.canResolveIntent(context, parseValidIntent(context, data.getDeeplink()));
        } else if (!TextUtils.isEmpty(data.getPackageName())) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(data.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = packageInfo != null;
        }
        return result;
    }

    /**
     * Returns true after the launcher path even if no launcher activity was found or starting it
     * threw; only the deeplink path reports its real outcome.
     */
    public static boolean openApp(AdData data, Context context) {
        AdParams adParams = new AdParams();
        adParams.put("ad_id", data.getAdId());
        adParams.putString("pkgName", data.getPackageName());
        adParams.putString("afterclick", "openApp");
        AdStatistics.reportEvent(context, "ownAd_click", adParams);
        if (TextUtils.isEmpty(data.getDeeplink())) {
            startLauncherActivity(data, context);
        } else {
            return startDeeplink(data, context);
        }
        return true;
    }

    /**
     * The click is reported before the URL check, so an ad with no landing URL still counts a
     * click but opens nothing.
     */
    public static void openDetailPage(Context context, AdData data) {
        AdParams adParams = new AdParams();
        adParams.put("ad_id", data.getAdId());
        adParams.putString("pkgName", data.getPackageName());
        adParams.putString("afterclick", "openUrl");
        AdStatistics.reportEvent(context, "ownAd_click", adParams);
        if (TextUtils.isEmpty(data.getLandingUrl())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_adwebview_url", data.getLandingUrl());
        intent.setClass(context, PrireRaDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openAdTarget(AdData data, Context context) {
        if (canOpenApp(context, data)) {
            DebugLogUtil.debug(TAG, "doStartApplicationWithPackageName" +data);
            openApp(data, context);
        } else {
            // An empty return is taken to mean no market was started, which leaves the landing
            // page as the last fallback.
            String marketPackage = CommonUtils2.startFirstAvailableMarket(context, data.getPackageName(), data.getMarkets());
            if (TextUtils.isEmpty(marketPackage)) {
                AppPackageHelper.openDetailPage(context, data);
            }
        }
    }

    private static void startLauncherActivity(AdData data, Context context) {
        // Matches MAIN/LAUNCHER activities in the ad's package, so an app without a launcher entry
        // starts nothing.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pManager = context.getPackageManager();
        resolveIntent.setPackage(data.getPackageName());
        DebugLogUtil.debug(TAG, "startAppPackageName" + data);
        List apps = pManager.queryIntentActivities(resolveIntent, 0);
        Iterator i = apps.iterator();

        // only the first launcher activity is started
        ResolveInfo info = i.hasNext() ? (ResolveInfo) i.next() : null;
        if (info != null) {
            try {
                String packageName = info.activityInfo.packageName;
                String className = info.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * First tries the URI parsed with URI_INTENT_SCHEME, pinned to the ad's package and started in
     * a new task. Any exception there, including a failed start, falls back to parseValidIntent,
     * whose intent has no package pin and no new-task flag. Returns true on the first start that
     * does not throw.
     */
    private static boolean startDeeplink(AdData data, Context context) {
        try {
            Intent intent = Intent.parseUri(data.getDeeplink(), Intent.URI_INTENT_SCHEME);
            restrictToBrowsable(intent);
            intent.setPackage(data.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.debug(TAG, "startDeeplink" + e.getMessage());
            Intent intent = parseValidIntent(context, data.getDeeplink());
            if (intent != null) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ee) {
                    DebugLogUtil.debug(TAG, "startDeeplink" + ee.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Adding BROWSABLE limits resolution to activities whose filters accept links, and clearing
     * the component and selector stops the URI from naming a specific activity directly.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }
}
