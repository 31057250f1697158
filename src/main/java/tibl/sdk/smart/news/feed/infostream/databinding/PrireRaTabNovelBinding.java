/*
 * Binds the smart_info_tab_novel layout, a LinearLayout root with two required children. inflate
 * creates the tree and delegates to bind, which checks both IDs before it builds the object. A
 * missing ID or a root of the wrong type fails at binding time.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaTabNovelBinding implements ViewBinding {
    @NonNull
    public final ImageView iv;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv;

    private PrireRaTabNovelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root can be added explicitly. attachToParent true
        // then requires a non-null parent.
        View root = inflater.inflate(R$layout.smart_info_tab_novel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaTabNovelBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.iv;
            missingId = "iv";
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R$id.tv;
            missingId = "tv";
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // Both lookups succeeded by this point; the root is cast, so it must be a
            // LinearLayout.
            return new PrireRaTabNovelBinding((LinearLayout) rootView, iv, tv);
        }
        // If the first lookup fails the second never runs, so only "iv" is reported even when both
        // views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
