/*
 * Holds typed references to the views of the smart_info_dialog_normal_layout resource, so callers
 * can reach the title, message, two text buttons and their containers without doing their own
 * lookups. Callers either inflate the layout through one of the inflate methods, which always end
 * in bind, or hand bind a view that is already inflated. bind resolves each view by ID in a fixed
 * order and stops at the first missing one, so every binding it builds has all of its fields set.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * Instances are built only by bind. The fields are final and set once, so one binding stays tied
 * to a single inflated view tree.
 */
public final class PrireRaDialogNormalLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView negativeTextView;

    @NonNull
    public final TextView positiveTextView;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance has passed bind's checks; the arguments are stored as given.
     */
    private PrireRaDialogNormalLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout content, @NonNull TextView message,
            @NonNull TextView negativeTextView, @NonNull TextView positiveTextView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.content = content;
        this.message = message;
        this.negativeTextView = negativeTextView;
        this.positiveTextView = positiveTextView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaDialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the parent only supplies layout
        // params to the inflated root and the explicit addView below does the attaching. When
        // attachToParent is true, parent must be non-null or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.smart_info_dialog_normal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaDialogNormalLayoutBinding bind(@NonNull View rootView) {
        // Each check throws on the first absent view and reports the field's Java name, for
        // example "buttonLayout" for R.id.button_layout, not the resource name. Once one view is
        // missing, the later IDs are never checked.
        @NonNull String missingId;
        LinearLayout buttonLayout = rootView.findViewById(R.id.button_layout);
        if (buttonLayout == null) {
            missingId = "buttonLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout content = rootView.findViewById(R.id.content);
        if (content == null) {
            missingId = "content";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView message = rootView.findViewById(R.id.message);
        if (message == null) {
            missingId = "message";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView negativeTextView = rootView.findViewById(R.id.negativeTextView);
        if (negativeTextView == null) {
            missingId = "negativeTextView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView positiveTextView = rootView.findViewById(R.id.positiveTextView);
        if (positiveTextView == null) {
            missingId = "positiveTextView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            missingId = "title";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a FrameLayout; any other view type makes bind throw
        // ClassCastException even when every ID is found.
        return new PrireRaDialogNormalLayoutBinding((FrameLayout) rootView, buttonLayout, content,
                message, negativeTextView, positiveTextView, title);
    }
}
