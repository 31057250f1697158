package app.lifecycle;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.cps.network.BodyLinkParse;
import com.smart.system.cps.network.JsonResult;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import app.activity.dialog.ProductDialogs;
import app.bean.LinkParseBean;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import cps.stats.ErrorInfo;

/**
 * Watches the clipboard while a CPS activity is in front. When the clipboard holds a link that
 * was not looked at before, the server is asked which product it names; a product found is shown
 * in the product dialog over that activity. Each clipboard text is looked at once.
 */
public final class ClipWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String TAG = "ClipWatcher";
    private static final Pattern LINK = Pattern.compile("https?://\\S+", Pattern.CASE_INSENSITIVE);
    private static final ClipWatcher INSTANCE = new ClipWatcher();

    /**
     * Weak so the watcher, which lives as long as the process, does not keep a closed activity
     * alive.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    @Nullable
    private ClipboardManager clipboard;
    @Nullable
    private String lastText;

    private ClipWatcher() {
    }

    public static ClipWatcher getInstance() {
        return INSTANCE;
    }

    public void registerActivity(@NonNull Activity activity) {
        current = new WeakReference<>(activity);
        ClipboardManager cm = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only one clipboard listener is kept. It is swapped only when a different manager is
        // returned.
        if (cm != clipboard) {
            if (clipboard != null) {
                clipboard.removePrimaryClipChangedListener(this);
            }
            clipboard = cm;
            if (cm != null) {
                cm.addPrimaryClipChangedListener(this);
            }
        }
        // Checks at once, so a link copied in another app is caught when the activity comes to the
        // front.
        checkClipboard();
    }

    public void unregisterActivity(@NonNull Activity activity) {
        // Only the activity that is current clears itself, so a late call from an older activity
        // leaves the newer one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        checkClipboard();
    }

    /** The first link in the text, or null. */
    @Nullable
    public static String findLink(@Nullable CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        java.util.regex.Matcher m = LINK.matcher(text);
        return m.find() ? m.group() : null;
    }

    private void checkClipboard() {
        Activity activity = current.get();
        if (activity == null || clipboard == null || !clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(activity);
        String value = text == null ? null : text.toString();
        // Text seen last time, or text without a link, sends no request.
        if (TextUtils.isEmpty(value) || value.equals(lastText) || findLink(value) == null) {
            return;
        }
        // Stored before the request, so the same text is not sent again even when the request
        // fails.
        lastText = value;
        Logger.log(TAG, "parse clipboard link");
        ServiceGenerator.getApi().parseLink(new BodyLinkParse(value), CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<LinkParseBean>>() {
                    @Override
                    public void onSuccess(JsonResult<LinkParseBean> result) {
                        LinkParseBean bean = result.getData();
                        // The activity is read again when the answer comes. The dialog goes to
                        // whichever activity is in front then, or nowhere if none is available.
                        Activity a = current.get();
                        if (result.code == 0 && bean != null && bean.getProduct() != null && bean.getLink() != null
                                && ListUtil.isAvailable(a)) {
                            ProductDialogs.createProductDialog(a, bean);
                        } else {
                            Logger.log(TAG, "no product for the clipboard link, code %d", result.code);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        Logger.log(TAG, "parse clipboard link failed %s", error);
                    }
                });
    }
}
