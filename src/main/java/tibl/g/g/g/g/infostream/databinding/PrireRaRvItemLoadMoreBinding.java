/*
 * Binds a load-more list footer, a progress bar and a message text, by inflating its layout
 * directly into a parent the caller supplies. Unlike the other bindings in this package, the
 * parent itself becomes the root, so bind searches the whole container and getRoot returns it.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvMsg;

    private PrireRaRvItemLoadMoreBinding(@NonNull View rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached or optional-attach form: the content always goes into parent.
     */
    @NonNull
    public static PrireRaRvItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, because a caller ignoring the annotation
        // would otherwise fail later inside inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated content to
        // parent, and the returned view is not used.
        inflater.inflate(R$layout.smart_info_rv_item_load_more, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // Lookups run progressBar then tvMsg. Whichever is absent first is named in the thrown
        // message, and no binding is returned.
        missing: {
            missingId = "progressBar";
            ProgressBar progressBar = rootView.findViewById(R$id.progressBar);
            if (progressBar == null) {
                break missing;
            }

            missingId = "tvMsg";
            TextView tvMsg = rootView.findViewById(R$id.tvMsg);
            if (tvMsg == null) {
                break missing;
            }

            return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
