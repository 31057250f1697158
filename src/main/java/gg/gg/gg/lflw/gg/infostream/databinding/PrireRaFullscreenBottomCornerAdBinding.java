/*
 * Binds the smart_info_fullscreen_bottom_corner_ad layout without giving it a root of its own:
 * inflate adds the layout's views straight into the caller's parent and binds against that parent.
 * Seven views are looked up by ID and must all exist: an action text, close and logo images, a
 * thumbnail inside a RoundFrameLayout, and a logo frame. Unlike the other bindings here, there is
 * no parent-less inflate and no option to skip attaching.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * Typed as plain View because the root is whatever container the caller supplied, not a view from
 * this layout.
 */
public final class PrireRaFullscreenBottomCornerAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivAdLogo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundFrameLayout vgThumb;

    @NonNull
    public final FrameLayout vgThumbAdLogo;

    private PrireRaFullscreenBottomCornerAdBinding(@NonNull View rootView,
            @NonNull TextView btnAction, @NonNull ImageView btnClose, @NonNull ImageView ivAdLogo,
            @NonNull ImageView ivThumb, @NonNull TextView tvTitle, @NonNull RoundFrameLayout vgThumb,
            @NonNull FrameLayout vgThumbAdLogo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.ivAdLogo = ivAdLogo;
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
        this.vgThumb = vgThumb;
        this.vgThumbAdLogo = vgThumbAdLogo;
    }

    /**
     * Returns the parent passed to inflate, or the view passed to bind. Removing getRoot()
     * therefore removes the caller's container, not just the ad views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaFullscreenBottomCornerAdBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation, since both the
        // inflate call and bind depend on it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent.
        // Its return value is ignored because the views are looked up from parent itself.
        inflater.inflate(R.layout.smart_info_fullscreen_bottom_corner_ad, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaFullscreenBottomCornerAdBinding bind(@NonNull View rootView) {
        // The lookups run against the whole parent, so if the parent already holds another view
        // with one of these IDs, findViewById may return that view instead of the one just
        // inflated.
        @NonNull String missingId;
        TextView btnAction = rootView.findViewById(R.id.btnAction);
        if (btnAction == null) {
            missingId = "btnAction";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView btnClose = rootView.findViewById(R.id.btnClose);
        if (btnClose == null) {
            missingId = "btnClose";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView ivAdLogo = rootView.findViewById(R.id.ivAdLogo);
        if (ivAdLogo == null) {
            missingId = "ivAdLogo";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
        if (ivThumb == null) {
            missingId = "ivThumb";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            missingId = "tvTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RoundFrameLayout vgThumb = rootView.findViewById(R.id.vgThumb);
        if (vgThumb == null) {
            missingId = "vgThumb";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
        if (vgThumbAdLogo == null) {
            missingId = "vgThumbAdLogo";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // No cast is needed because any View is accepted as the root.
        return new PrireRaFullscreenBottomCornerAdBinding(rootView, btnAction, btnClose, ivAdLogo,
                ivThumb, tvTitle, vgThumb, vgThumbAdLogo);
    }
}
