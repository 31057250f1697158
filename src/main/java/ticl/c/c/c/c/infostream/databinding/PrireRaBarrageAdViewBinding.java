/*
 * Binds the barrage ad layout, inflated into a caller-given parent, to seven typed fields: an
 * action text, a close image, a content row, an icon, an ad logo image, a title and a frame around
 * the thumbnail logo. inflate attaches the layout to the parent and binds the parent, so the
 * parent becomes the root. bind fetches the seven views one at a time in field order and builds
 * the binding only once every one is found.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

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
    public static PrireRaBarrageAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is attached to it and it becomes the root; a null
        // parent fails here before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R$layout.smart_info_barrage_ad_view, parent);
        // Lookups run from the parent, so any view in it with a matching ID can be picked up,
        // including views it held before this inflate.
        return bind(parent);
    }

    @NonNull
    public static PrireRaBarrageAdViewBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
        // Any null lookup breaks out of this block to the throw below, leaving viewName set to the
        // view that was missing.
        missingId: {
            id = R$id.btnAction;
            viewName = "btnAction";
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R$id.btnClose;
            viewName = "btnClose";
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R$id.content;
            viewName = "content";
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R$id.icon;
            viewName = "icon";
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R$id.ivAdLogo;
            viewName = "ivAdLogo";
            ImageView ivAdLogo = rootView.findViewById(id);
            if (ivAdLogo == null) {
                break missingId;
            }

            id = R$id.tvTitle;
            viewName = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R$id.vgThumbAdLogo;
            viewName = "vgThumbAdLogo";
            FrameLayout vgThumbAdLogo = rootView.findViewById(id);
            if (vgThumbAdLogo == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the arguments follow the
            // constructor's parameter order, which matches the lookup order.
            return new PrireRaBarrageAdViewBinding(rootView, btnAction, btnClose, content, icon,
                    ivAdLogo, tvTitle, vgThumbAdLogo);
        }
        // If, say, the first four views resolve but ivAdLogo does not, viewName is ivAdLogo and
        // the message reads Missing required view with ID: ivAdLogo.
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
