/*
 * Binds seven child views of the smart_info_barrage_ad_view layout to typed public fields. These
 * are two text views, three image views, a LinearLayout and a FrameLayout. inflate adds the layout
 * into a required parent and then binds that parent, so getRoot returns the caller's own
 * ViewGroup. bind looks the views up in declaration order and stops at the first id it cannot
 * find.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaBarrageAdViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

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

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout vgThumbAdLogo;

    private PrireRaBarrageAdViewBinding(@NonNull View rootView, @NonNull TextView btnAction,
            @NonNull ImageView btnClose, @NonNull LinearLayout content, @NonNull ImageView icon,
            @NonNull ImageView ivAdLogo, @NonNull TextView tvTitle,
            @NonNull FrameLayout vgThumbAdLogo) {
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
        return rootView;
    }

    @NonNull
    public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
        String missingId;
        // A break from any check below skips the constructor and goes straight to the throw, so a
        // binding never holds a null field.
        missingId: {
            // findViewById searches rootView and all of its descendants. The cast throws
            // ClassCastException if the view found under this id is not a TextView. A Button would
            // pass, because Button extends TextView.
            TextView btnAction = (TextView) rootView.findViewById(R$id.btnAction);
            if (btnAction == null) {
                missingId = "btnAction";
                break missingId;
            }

            ImageView btnClose = (ImageView) rootView.findViewById(R$id.btnClose);
            if (btnClose == null) {
                missingId = "btnClose";
                break missingId;
            }

            LinearLayout content = (LinearLayout) rootView.findViewById(R$id.content);
            if (content == null) {
                missingId = "content";
                break missingId;
            }

            ImageView icon = (ImageView) rootView.findViewById(R$id.icon);
            if (icon == null) {
                missingId = "icon";
                break missingId;
            }

            // ivAdLogo and vgThumbAdLogo are looked up on their own, so both ids must be present
            // even when one view sits inside the other.
            ImageView ivAdLogo = (ImageView) rootView.findViewById(R$id.ivAdLogo);
            if (ivAdLogo == null) {
                missingId = "ivAdLogo";
                break missingId;
            }

            TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            FrameLayout vgThumbAdLogo = (FrameLayout) rootView.findViewById(R$id.vgThumbAdLogo);
            if (vgThumbAdLogo == null) {
                missingId = "vgThumbAdLogo";
                break missingId;
            }

            // The cast on rootView only widens it to View, so any type of root is accepted here,
            // unlike the bindings whose root is a FrameLayout or a CardsItemBackgroudLayout.
            return new PrireRaBarrageAdViewBinding((View) rootView, btnAction, btnClose, content,
                    icon, ivAdLogo, tvTitle, vgThumbAdLogo);
        }
        // For example, a tree that lacks only the icon id yields the message "Missing required
        // view with ID: icon".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check comes first because bind(parent) would otherwise call findViewById on null. A
        // null root would also make inflate return the new views without attaching them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R$layout.smart_info_barrage_ad_view, parent);
        return bind(parent);
    }
}
