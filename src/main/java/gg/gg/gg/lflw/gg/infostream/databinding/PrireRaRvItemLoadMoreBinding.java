/*
 * Wraps the load-more row, holding a root view plus the progress bar and message text found
 * beneath it. inflate attaches the layout into the given parent and then binds against that
 * parent, so the parent becomes the root. bind can also be called on any existing view that
 * contains both children, and it fails with the id of the first one it cannot find.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 加载更多 ViewBinding
 */
public final class PrireRaRvItemLoadMoreBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, not a freshly created view, because binding is
     * done against the parent.
     */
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

    @NonNull
    public static PrireRaRvItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because the layout is attached into parent and then searched from it,
        // so a null parent leaves nothing to inflate into or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, this overload of LayoutInflater.inflate
        // attaches the inflated views to parent.
        inflater.inflate(R.layout.smart_info_rv_item_load_more, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaRvItemLoadMoreBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId always names the lookup in progress. For example, if progressBar is found but
        // tvMsg is not, the break leaves the block and the exception reads "Missing required view
        // with ID: tvMsg".
        missingId: {
            missingId = "progressBar";
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            missingId = "tvMsg";
            TextView tvMsg = rootView.findViewById(R.id.tvMsg);
            if (tvMsg == null) {
                break missingId;
            }

            return new PrireRaRvItemLoadMoreBinding(rootView, progressBar, tvMsg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
