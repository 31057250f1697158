package app.cps.sdk.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Small helpers of the CPS screens: null-safe list access, text checks, and a few view and
 * activity chores they share.
 */
public final class ListUtil {

    /** Gives the map key of a list item, for toMap. */
    public interface KeyExtractor<K, V> {
        K getKey(V item);
    }

    private ListUtil() {
    }

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int sizeOf(Collection<?> list) {
        return size(list);
    }

    /** The item at index, or null when the list is null or the index out of range. */
    public static <T> T get(List<T> list, int index) {
        // A negative index or one past the end gives null instead of throwing. A null item stored
        // in the list also gives null, so the two cases look the same.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    /** Adds every item of src to dst; a null src adds nothing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addAll(List dst, List src) {
        if (dst != null && src != null) {
            dst.addAll(src);
        }
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // The items are copied into an ArrayList so the result can grow, which Arrays.asList alone
        // does not allow.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> copyOf(List<T> list) {
        // Always a new list, so changes to it never reach the argument.
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /** Short description for logs: the size, and the item classes. */
    public static String describe(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("size=").append(list.size()).append(" [");
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(o == null ? "null" : o.getClass().getSimpleName());
        }
        return sb.append(']').toString();
    }

    public static String listToString(List<?> list) {
        return list == null ? "null" : list.toString();
    }

    public static String toLogString(List<?> list) {
        return listToString(list);
    }

    /**
     * On a duplicate key the later item wins. The extractor is called only when the list has
     * items.
     */
    public static <K, V> HashMap<K, V> toMap(List<V> list, KeyExtractor<K, V> extractor) {
        HashMap<K, V> map = new HashMap<>();
        if (list != null) {
            for (V v : list) {
                map.put(extractor.getKey(v), v);
            }
        }
        return map;
    }

    /**
     * An empty array gives Integer.MIN_VALUE and a null array throws.
     */
    public static int max(int[] values) {
        int m = Integer.MIN_VALUE;
        for (int v : values) {
            m = Math.max(m, v);
        }
        return m;
    }

    /**
     * An empty array gives Integer.MAX_VALUE and a null array throws.
     */
    public static int min(int[] values) {
        int m = Integer.MAX_VALUE;
        for (int v : values) {
            m = Math.min(m, v);
        }
        return m;
    }

    /**
     * Only null or length 0 count as empty; "  " does not.
     */
    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** null and blank become "", anything else is trimmed. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The text is trimmed first, so " 42 " gives 42. "4.2", "" and out-of-range text such as
     * "3000000000" all give defValue.
     */
    public static Integer parseInt(String text, Integer defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Guards the unboxing, which would throw on null.
     */
    public static boolean orDefault(Boolean value, boolean defValue) {
        return value == null ? defValue : value;
    }

    public static int orDefault(Integer value, int defValue) {
        return value == null ? defValue : value;
    }

    /** True while the activity can still show things: not null, not finishing, not destroyed. */
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Same check as isAvailable, under the name the home screen calls it by. */
    public static boolean isLoggedIn(Activity activity) {
        return isAvailable(activity);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // window already gone
            }
        }
    }

    /** Starts the intent; false when nothing can handle it. */
    public static boolean startActivity(Context context, Intent intent) {
        // A context that is not an Activity has no task to start in, so NEW_TASK is added. This
        // flag is set on the caller's intent itself.
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Opens a scheme url (an app's deep link); false when no app handles it. */
    public static boolean openSchemeUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return startActivity(activity, intent);
    }

    /** Runs fn(input) on a worker thread and hands the result to callback on the main thread. */
    public static <T, R> void runAsync(T input, Transformer<T, R> fn, FnRunnable<R> callback) {
        // A null callback is passed on as null, so the result is simply dropped.
        ThreadUtils2.asyncApply(input, fn, callback == null ? null : new com.smart.system.commonlib.ArgRunnable<R>() {
            @Override
            public void call(R arg) {
                callback.call(arg);
            }
        });
    }

    public static <T, R> void runWithResult(T input, Transformer<T, R> fn, FnRunnable<R> callback) {
        runAsync(input, fn, callback);
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Offset 0 puts the item at the top edge. The plain scrollToPosition fallback only scrolls
        // far enough to make the item visible.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setTextBold(TextView view, boolean bold) {
        if (view != null) {
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** Shows the text in the view, or hides the view when the text is empty; a null view is skipped. */
    public static void setTextSafely(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // The text is set even when the view is hidden, so empty text also clears what was shown
        // before.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** True when the view's tag equals the value. */
    public static boolean tagEquals(View view, Object value) {
        // A null tag gives false, even when value is null.
        return view != null && view.getTag() != null && view.getTag().equals(value);
    }
}
