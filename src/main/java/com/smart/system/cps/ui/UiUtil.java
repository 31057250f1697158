package com.smart.system.cps.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.SmartCPSConfig;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.ConfigInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.bean.ProductOrActivityInfoBean;
import com.smart.system.cps.ui.activity.BrowserActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import account.ModelRegistry;
import app.activity.dialog.JumpDialogs;
import app.bean.PlatformBean;
import app.cps.sdk.core.util.ListUtil;
import app.dialog.DialogActionListener;
import app.home.ui.LoadMoreMarker;
import app.lifecycle.LoginState;
import app.wechat.WxCustomerServiceManager;

/**
 * UI helpers of the CPS screens: prices (kept in fen, shown in yuan), platform names and icons,
 * list conversions, and opening a product link in its platform's app or in a web page.
 */
public final class UiUtil {
    /** Platform ids the CPS server uses. */
    public static final int PLATFORM_DOUYIN = 1;
    public static final int PLATFORM_PDD = 2;
    public static final int PLATFORM_TAOBAO = 3;
    public static final int PLATFORM_JD = 4;

    /** LoginState codes handed to startAppOrWebView's callback. */
    public static final int OPENED_APP = 1;
    /**
     * These are also the codes inside the LoginState passed to the callback. Its success flag is
     * true for OPENED_APP and OPENED_WEB.
     */
    public static final int OPENED_WEB = 2;
    public static final int OPENED_NONE = 3;

    private UiUtil() {
    }

    // ---- prices -------------------------------------------------------------------------------

    /** Fen to yuan, without trailing zeros: 1990 gives "19.9", 2000 gives "20". */
    public static String toYuanFormat(int fen) {
        // Any int divided by 100 has at most two decimals, so scale 2 is exact and HALF_UP never
        // rounds. toPlainString matters here: 2000 strips to 2E+1, and toString would print that
        // instead of "20". 0 gives "0" and -150 gives "-1.5".
        BigDecimal yuan = BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).stripTrailingZeros();
        return yuan.toPlainString();
    }

    /** Fen to yuan with the given number of decimals: (1990, 2) gives "19.90". */
    public static String toYuanFormat(int fen, int decimals) {
        // A scale below 2 rounds HALF_UP, so (1950, 0) gives "20" and (1949, 0) gives "19".
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** The price paid: the coupon price when there is one (non-zero), else the list price. */
    public static int getRealPrice(ProductBean product) {
        // A coupon price of zero or below counts as no coupon.
        return product.getCouponPrice() > 0 ? product.getCouponPrice() : product.getPrice();
    }

    // ---- platforms ----------------------------------------------------------------------------

    public static String getPlatformName(int platform) {
        // The result appears in the UI and in share text. Ids outside 1 to 4 give "未知".
        switch (platform) {
            case PLATFORM_DOUYIN:
                return "抖音";
            case PLATFORM_PDD:
                return "拼多多";
            case PLATFORM_TAOBAO:
                return "淘宝";
            case PLATFORM_JD:
                return "京东";
            default:
                return "未知";
        }
    }

    @Nullable
    public static PlatformBean getPlatformBean(int platform) {
        // Ids outside 1 to 4 give null. checkAppInstall(int, boolean) then returns its defValue.
        switch (platform) {
            case PLATFORM_DOUYIN:
                return new PlatformBean(platform, getPlatformName(platform), PlatformBean.DOUYIN_PACKAGE);
            case PLATFORM_PDD:
                return new PlatformBean(platform, getPlatformName(platform), PlatformBean.PDD_PACKAGE);
            case PLATFORM_TAOBAO:
                return new PlatformBean(platform, getPlatformName(platform), PlatformBean.TAOBAO_PACKAGE);
            case PLATFORM_JD:
                return new PlatformBean(platform, getPlatformName(platform), PlatformBean.JD_PACKAGE);
            default:
                return null;
        }
    }

    /** The platform's shop icon; source is not used for the choice. Null for an unknown platform. */
    @Nullable
    public static Drawable getPlatformDrawable(Activity activity, int platform, int source) {
        // JumpDialogs supplies the icon by platform. A platform without one gives null, and so
        // does a null activity.
        Integer res = JumpDialogs.getPlatformIcon(platform);
        if (res == null || activity == null) {
            return null;
        }
        return activity.getResources().getDrawable(res, activity.getTheme());
    }

    /** The title with the platform icon in front of it (when there is an icon). */
    public static CharSequence newTitleSpannable(String title, @Nullable Drawable icon) {
        String text = title == null ? "" : title;
        if (icon == null) {
            return text;
        }
        // The text gets two leading spaces. The span on [0, 1) draws the icon in place of the
        // first space, and the second leaves a gap before the title.
        SpannableString s = new SpannableString("  " + text);
        // A drawable with no intrinsic size reports -1 and would get empty bounds, so it would not
        // draw. The fallback is 40 px high, and square when the width is unknown too.
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 40;
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : h;
        icon.setBounds(0, 0, w, h);
        s.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Whether the package is installed; defValue when the package manager cannot tell. */
    public static boolean checkAppInstall(String packageName, boolean defValue) {
        Context context = SmartCPS.getApplication();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return defValue;
        }
        try {
            // NameNotFoundException is the plain answer that the package is absent. Any other
            // runtime error gives defValue instead.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    /** Whether the platform's app is installed; defValue for an unknown platform. */
    public static boolean checkAppInstall(int platform, boolean defValue) {
        PlatformBean bean = getPlatformBean(platform);
        return bean == null ? defValue : checkAppInstall(bean.getPackageName(), defValue);
    }

    /**
     * Opens a product link: its deeplink in the platform's app when that app is installed and
     * takes it, else the web link (zlink, else short url) in the CPS browser. The callback gets a
     * LoginState whose code is OPENED_APP, OPENED_WEB or OPENED_NONE.
     */
    public static void startAppOrWebView(Activity activity, int platform, ProductLinkBean link, @Nullable FnRunnable<LoginState> callback) {
        int code = OPENED_NONE;
        if (activity != null && link != null) {
            // Passing false as the default sends an undecided install check to the web link. A
            // deeplink that openSchemeUrl reports as not opened also falls through to the web
            // link.
            if (!TextUtils.isEmpty(link.getDeeplink()) && checkAppInstall(platform, false)
                    && ListUtil.openSchemeUrl(activity, link.getDeeplink())) {
                code = OPENED_APP;
            } else {
                // zlink takes priority over the short url. When both are empty, the code stays
                // OPENED_NONE.
                String web = !TextUtils.isEmpty(link.getZlink()) ? link.getZlink() : link.getShortUrl();
                if (!TextUtils.isEmpty(web)) {
                    BrowserActivity.start(activity, web);
                    code = OPENED_WEB;
                }
            }
        }
        // The callback runs on every path, including when nothing opened.
        FnRunnable.call(callback, new LoginState(code != OPENED_NONE, code, null));
    }

    // ---- sharing ------------------------------------------------------------------------------

    public static void shareText(Activity activity, String text) {
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser is always shown, even when a default share app exists.
        ListUtil.startActivity(activity, Intent.createChooser(intent, "分享"));
    }

    public static String newShareText(ProductBean product, ProductLinkBean link) {
        // This passes the list price and coupon price separately, and product must not be null.
        return newShareText(product.getPlatform(), product.getTitle(), product.getPrice(), product.getCouponPrice(), link);
    }

    /**
     * Share text of a product: the link's own share text when it has one; else the title, the
     * prices and the command or short url.
     */
    public static String newShareText(int platform, String title, int price, int couponPrice, ProductLinkBean link) {
        // The server's share text replaces the whole built text, prices included.
        if (link != null && !TextUtils.isEmpty(link.getShareText())) {
            return link.getShareText();
        }
        StringBuilder sb = new StringBuilder();
        sb.append('【').append(getPlatformName(platform)).append('】').append(title == null ? "" : title).append('\n');
        // Two prices appear only for a real discount. A zero coupon price, or one not below the
        // list price, prints the list price alone.
        if (couponPrice > 0 && couponPrice < price) {
            sb.append("原价：").append(toYuanFormat(price)).append("元\n");
            sb.append("券后价：").append(toYuanFormat(couponPrice)).append("元\n");
        } else {
            sb.append("价格：").append(toYuanFormat(price)).append("元\n");
        }
        if (link != null) {
            // The command takes priority over the short url. With neither, the text ends after the
            // price line.
            if (!TextUtils.isEmpty(link.getCommand())) {
                sb.append(link.getCommand());
            } else if (!TextUtils.isEmpty(link.getShortUrl())) {
                sb.append("下单链接：").append(link.getShortUrl());
            }
        }
        return sb.toString();
    }

    // ---- lists --------------------------------------------------------------------------------

    /** The products or activities the items hold (ProductOrActivityInfoBean.getValue), nulls left out. */
    public static List<Object> convert(@Nullable List<ProductOrActivityInfoBean> items) {
        List<Object> out = new ArrayList<>();
        if (items != null) {
            for (ProductOrActivityInfoBean item : items) {
                // Null items and items whose value is null are both skipped, so the result can be
                // shorter than the input.
                Object v = item == null ? null : item.getValue();
                if (v != null) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    /** A new list of the items followed by the load-more marker. */
    public static List<Object> addLoadMoreBean(@Nullable List<?> items, LoadMoreMarker marker) {
        // The result is always a new list, even for null items, so the input is never changed and
        // the marker appears once at the end.
        List<Object> out = new ArrayList<>();
        if (items != null) {
            out.addAll(items);
        }
        out.add(marker);
        return out;
    }

    /** Same categories in the same order (by id and name). */
    public static boolean areContentsTheSame(@Nullable List<CategoryBean> a, @Nullable List<CategoryBean> b) {
        // The same reference, null included, counts as equal. One null and one not counts as
        // different.
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            CategoryBean x = a.get(i);
            CategoryBean y = b.get(i);
            // A null entry matches only a null entry at the same index.
            if (x == null || y == null) {
                if (x != y) {
                    return false;
                }
                continue;
            }
            if (x.getCategoryId() != y.getCategoryId() || !Objects.equals(x.getCategoryName(), y.getCategoryName())) {
                return false;
            }
        }
        return true;
    }

    /** Activity types this version can open: 1 transition, 2 custom, 3 web page, 4 product, 5 platform. */
    public static boolean isSupportActType(int type) {
        // Anything outside 1 to 5, including 0 and negatives, counts as unsupported.
        return type >= 1 && type <= 5;
    }

    /** Drops activities of unsupported types, and then groups left empty. */
    public static void removeNotSupportedActivityInfo(@Nullable List<ActivityGroupBean> groups) {
        if (groups == null) {
            return;
        }
        // The lists are changed in place through their iterators, so they must support
        // Iterator.remove. A null group has no activity list and is removed.
        Iterator<ActivityGroupBean> it = groups.iterator();
        while (it.hasNext()) {
            ActivityGroupBean group = it.next();
            List<ActivityInfoBean> infos = group == null ? null : group.getActivityInfos();
            if (infos != null) {
                Iterator<ActivityInfoBean> ii = infos.iterator();
                while (ii.hasNext()) {
                    ActivityInfoBean info = ii.next();
                    if (info == null || !isSupportActType(info.getType())) {
                        ii.remove();
                    }
                }
            }
            // A group is also dropped when its list is null or when filtering left it with no
            // supported activity.
            if (infos == null || infos.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * Only id, platform and ext are set, and every other field keeps its default.
     */
    public static ProductBean newProductBean(String productId, int platform, String ext) {
        ProductBean bean = new ProductBean();
        bean.setProductId(productId);
        bean.setPlatform(platform);
        bean.setExt(ext);
        return bean;
    }

    // ---- names for logs -----------------------------------------------------------------------

    public static String searchTypeToString(@Nullable Integer searchType) {
        if (searchType == null) {
            return "null";
        }
        // This is for logs only. Unknown values print as the number.
        switch (searchType) {
            case 0:
                return "综合";
            case 1:
                return "销量";
            case 2:
                return "价格";
            default:
                return String.valueOf(searchType);
        }
    }

    public static String orderTypeString(@Nullable Integer orderType) {
        // A null order type prints as "默认". Unknown values print as the number.
        if (orderType == null) {
            return "默认";
        }
        switch (orderType) {
            case 0:
                return "升序";
            case 1:
                return "降序";
            default:
                return String.valueOf(orderType);
        }
    }

    // ---- colours, windows ------------------------------------------------------------------

    /** A colour resource of the application; transparent before the SDK has one. */
    public static int getColor(int colorRes) {
        Context context = SmartCPS.getApplication();
        // 0 is a fully transparent colour.
        return context == null ? 0 : context.getResources().getColor(colorRes, context.getTheme());
    }

    /** Colours the status and navigation bars; dark icons on the status bar when lightStatusBar. */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        android.view.Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor and setNavigationBarColor
        // have no effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        android.view.View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, and any other system UI flags already set are
        // kept.
        flags = lightStatusBar ? (flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : (flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(flags);
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showSoftInput(Activity activity, android.view.View view) {
        if (activity == null || view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard only for the focused view.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With no focused view, the decor view's token still identifies the activity's window,
            // so the keyboard is hidden anyway.
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // ---- member, WeChat -----------------------------------------------------------------------

    /** Drawable "smart_cps_member_level_N" of the member level, or null when there is none. */
    @Nullable
    public static Integer getMemberLevelDrawResId(int level) {
        Context context = SmartCPS.getApplication();
        if (context == null || level <= 0) {
            return null;
        }
        // The drawable is looked up by name at run time. getIdentifier returns 0 when no drawable
        // has that name, and that becomes null.
        int id = context.getResources().getIdentifier("smart_cps_member_level_" + level, "drawable", context.getPackageName());
        return id != 0 ? Integer.valueOf(id) : null;
    }

    /** The WeChat app id: the server configuration's, else the SDK configuration's. */
    @Nullable
    public static String getWxAppId() {
        ConfigInfoBean info = ModelRegistry.getRankingModel().getConfigInfo();
        // An empty server value counts as absent and falls back to the SDK configuration.
        if (info != null && !TextUtils.isEmpty(info.getWxAppId())) {
            return info.getWxAppId();
        }
        SmartCPSConfig config = SmartCPS.getInstance().mSmartCPSConfig;
        return config == null ? null : config.wxAppId;
    }

    /** Customer service shows when the configuration names the WeChat corp id and service url. */
    public static boolean checkWxCustomServiceEnable(@Nullable ConfigInfoBean info) {
        return info != null && !TextUtils.isEmpty(info.getWxCorpId()) && !TextUtils.isEmpty(info.getWxCustomerServiceUrl());
    }

    /** Opens the WeChat customer service the configuration names (nothing when it names none). */
    public static void shownWxCustomerServiceDialog(@Nullable FragmentActivity activity) {
        ConfigInfoBean info = ModelRegistry.getRankingModel().getConfigInfo();
        // checkWxCustomServiceEnable is false for a null info, so info is non-null past this
        // point.
        if (activity == null || !checkWxCustomServiceEnable(info)) {
            return;
        }
        WxCustomerServiceManager.open(activity, getWxAppId(), info.getWxCorpId(), info.getWxCustomerServiceUrl());
    }

    /**
     * Price-comparison warning. The caller names the favourite button first and the buy button
     * second, while its listener buys in onFirstAction and favourites in onSecondAction; each
     * button runs the action its label names.
     */
    public static void showBiJiaWarningDialog(Activity activity, String firstText, String secondText, final DialogActionListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("该商品近期有更低价格，建议收藏后再购买")
                .setPositiveButton(firstText, (d, w) -> {
                    // The dialog is dismissed before the listener runs, so the action starts with
                    // the dialog already gone.
                    d.dismiss();
                    if (listener != null) {
                        listener.onSecondAction();
                    }
                })
                .setNegativeButton(secondText, (d, w) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onFirstAction();
                    }
                })
                .show();
    }
}
