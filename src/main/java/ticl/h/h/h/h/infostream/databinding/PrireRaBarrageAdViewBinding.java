/*
 * Binds the smart_info_barrage_ad_view layout, holding typed references to an action text, a close
 * button, a content row, an icon, an ad logo, a title and a logo frame. inflate merges the layout
 * into the given parent, and bind then reads the seven views from that parent's subtree, failing
 * fast on the first absent ID.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;

public final class PrireRaBarrageAdViewBinding implements ViewBinding {
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivAdLogo;
    /**
     * The root is the parent passed to inflate, or whatever view was passed to bind; bind does not
     * require the root itself to carry any ID.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout vgThumbAdLogo;

    private PrireRaBarrageAdViewBinding(@NonNull View rootView, @NonNull TextView btnAction, @NonNull ImageView btnClose, @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull ImageView ivAdLogo, @NonNull TextView tvTitle, @NonNull FrameLayout vgThumbAdLogo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.content = content;
        this.icon = icon;
        this.ivAdLogo = ivAdLogo;
        this.tvTitle = tvTitle;
        this.vgThumbAdLogo = vgThumbAdLogo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with a NullPointerException whose message is "parent" before anything is inflated,
        // since the inflated views have nowhere else to go.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.smart_info_barrage_ad_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
        // Seven lookups run in a fixed order (btnAction, btnClose, content, icon, ivAdLogo,
        // tvTitle, vgThumbAdLogo), each nested inside the previous success; missingId records only
        // the first absent view, so a layout missing both icon and tvTitle reports just icon.
        String missingId;
        TextView btnAction = (TextView) rootView.findViewById(R.id.btnAction);
        if (btnAction == null) {
            missingId = "btnAction";
        } else {
            ImageView btnClose = (ImageView) rootView.findViewById(R.id.btnClose);
            if (btnClose == null) {
                missingId = "btnClose";
            } else {
                LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
                if (content == null) {
                    missingId = "content";
                } else {
                    ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
                    if (icon == null) {
                        missingId = "icon";
                    } else {
                        ImageView ivAdLogo = (ImageView) rootView.findViewById(R.id.ivAdLogo);
                        if (ivAdLogo == null) {
                            missingId = "ivAdLogo";
                        } else {
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
                            if (tvTitle == null) {
                                missingId = "tvTitle";
                            } else {
                                // The binding is built only when this last lookup succeeds; each
                                // cast also throws ClassCastException if a view with the matching
                                // ID has a different type, for example a plain View under
                                // vgThumbAdLogo.
                                FrameLayout vgThumbAdLogo = (FrameLayout) rootView.findViewById(R.id.vgThumbAdLogo);
                                if (vgThumbAdLogo != null) {
                                    return new PrireRaBarrageAdViewBinding(rootView, btnAction, btnClose, content, icon, ivAdLogo, tvTitle, vgThumbAdLogo);
                                }
                                missingId = "vgThumbAdLogo";
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
