/*
 * Picks an app-store handler by market name and opens that store's page for this app so the user
 * can leave a review. createComment first confirms, through isMarketAvailable and isAppInstalled,
 * that the named store's package is installed, then returns the matching Comment implementation,
 * or null. Each implementation checks a minimum store version code in isAvailable and builds an
 * ACTION_VIEW intent pinned to the store package in launch. Installation and version are checked
 * separately, so a non-null Comment does not mean isAvailable will return true.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;

/**
 * 引导应用市场去应用详情页评论
 */
public class AppStoreCommentFactory {
    /**
     * Only the lowercase names "oppo", "vivo", "xiaomi" and "huawei" can pass. Any other text,
     * including null or another case, gives false.
     */
    private static boolean isMarketAvailable(String market) {
        if ("oppo".equals(market) && isAppInstalled(AppMarket.OPPO)) {
            return true;
        } else if ("vivo".equals(market) && isAppInstalled(AppMarket.VIVO)) {
            return true;
        } else if ("xiaomi".equals(market) && isAppInstalled(AppMarket.XiaoMi)) {
            return true;
        } else if ("huawei".equals(market) && isAppInstalled(AppMarket.HuaWei)) {
            return true;
        }
        return false;
    }

    @Nullable
    public static Comment createComment(String market) {
        // The market string is matched twice, first for installation and then to pick the class to
        // build. For example, "vivo" with com.bbk.appstore installed yields a VivoComment, while
        // "Vivo" or an unknown name goes straight to null.
        if (isMarketAvailable(market)) {
            if ("oppo".equals(market)) {
                return new OppoComment();
            } else if ("vivo".equals(market)) {
                return new VivoComment();
            } else if ("huawei".equals(market)) {
                return new HuaweiComment();
            } else if ("xiaomi".equals(market)) {
                return new XiaomiComment();
            }
        }
        // Null covers an unrecognized name, a null name, and a known store whose package is not
        // installed.
        return null;
    }

    /**
     * OPPO counts as installed when either of its two package names is present, and each other
     * known market maps to a single package name.
     */
    private static boolean isAppInstalled(AppMarket appMarket) {
        if (appMarket == AppMarket.OPPO) {
            return AppUtils.isInstalled(MyApplication.getInstance(), "com.oppo.market")
                    || AppUtils.isInstalled(MyApplication.getInstance(), "com.heytap.market");
        } else if (appMarket == AppMarket.VIVO) {
            return AppUtils.isInstalled(MyApplication.getInstance(), "com.bbk.appstore");
        } else if (appMarket == AppMarket.XiaoMi) {
            return AppUtils.isInstalled(MyApplication.getInstance(), "com.xiaomi.market");
        } else if (appMarket == AppMarket.HuaWei) {
            return AppUtils.isInstalled(MyApplication.getInstance(), "com.huawei.appmarket");
        }
        // Any other market constant falls back to the package name from its getValue().
        return AppUtils.isInstalled(MyApplication.getInstance(), appMarket.getValue());
    }

    /**
     * Opens the OPPO store's comment page for whichever package the activity belongs to, using an
     * oaps URI, and reports failure as false instead of throwing.
     */
    private static final class OppoComment implements Comment {
        /**
         * Builds an explicit intent pinned to the given market package. Any failure to start is
         * caught and returned as false instead of thrown.
         */
        private boolean launchMarketIntent(Activity activity, Uri intentUri, String packageName) {
            try {
                Intent appDetailIntent = new Intent();
                appDetailIntent.setAction(Intent.ACTION_VIEW);
                appDetailIntent.addCategory(Intent.CATEGORY_DEFAULT);
                appDetailIntent.setPackage(packageName);
                appDetailIntent.setData(intentUri);
                // Uses request code 100, so any result comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(appDetailIntent, 100);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean launch(Activity activity) {
            String intentUriString = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
            // Either package qualifies only from version code 84000, and the first package is
            // tried first.
            if (AppUtils.getVersionCode(activity, "com.oppo.market") >= 84000) {
                return launchMarketIntent(activity, Uri.parse(intentUriString), "com.oppo.market");
            } else if (AppUtils.getVersionCode(activity, "com.heytap.market") >= 84000) {
                return launchMarketIntent(activity, Uri.parse(intentUriString), "com.heytap.market");
            } else {
                // When neither package reaches version code 84000, this returns false without
                // starting anything.
                return false;
            }
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Checks the same two packages in the opposite order from launch. Either one is
            // enough, so the result agrees with whether launch will try to start an intent.
            return AppUtils.getVersionCode(activity, "com.heytap.market") >= 84000 || AppUtils.getVersionCode(activity, "com.oppo.market") >= 84000;
        }
    }

    private static final class VivoComment implements Comment {

        @Override
        public boolean launch(Activity activity) {
            // Unlike the first market, the app package here is fixed in the URI rather than read
            // from the activity. Nothing is caught, so a failed start surfaces as an exception;
            // otherwise this always returns true.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.smart.app.zhangzhong.todayInfoBiggerCharacter&th_name=need_comment"));
            intent.setPackage("com.bbk.appstore");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Version codes below 5020 are treated as unable to open the review page.
            return AppUtils.getVersionCode(activity, "com.bbk.appstore") >= 5020;
        }
    }

    private static final class XiaomiComment implements Comment {
        @Override
        public boolean launch(Activity activity) {
            Intent xiaomi = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.smart.app.zhangzhong.todayInfoBiggerCharacter"));
            xiaomi.setPackage("com.xiaomi.market");
            activity.startActivity(xiaomi);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Accepts any version code from 1 up, with no higher minimum.
            return AppUtils.getVersionCode(activity, "com.xiaomi.market") >= 1;
        }
    }

    private static final class HuaweiComment implements Comment {

        @Override
        public boolean launch(Activity activity) {
            // The th_name query parameter carries the app's own package name here, where the VIVO
            // link uses need_comment. As with the other market-link launches, a failed start is
            // thrown, not returned.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.smart.app.zhangzhong.todayInfoBiggerCharacter&th_name=com.smart.app.zhangzhong.todayInfoBiggerCharacter"));
            intent.setPackage("com.huawei.appmarket");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isAvailable(Activity activity) {
            // Same minimum as the Xiaomi check, so any version code from 1 passes.
            return AppUtils.getVersionCode(activity, "com.huawei.appmarket") >= 1;
        }
    }

    /**
     * Implementations differ in how failure shows. The OPPO launch returns false, while the others
     * return true or let startActivity's exception escape, so callers must handle both.
     */
    public interface Comment {
        boolean launch(Activity activity);

        boolean isAvailable(Activity activity);
    }
}
