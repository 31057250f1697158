/*
 * Gives typed references to the five required children of the smart_info_small_video_crystal_ball
 * layout, whose root is a LinearLayout. The inflate overloads create the tree and then call bind,
 * and bind can also wrap an existing view. bind checks every child before it constructs anything,
 * so a binding that exists always has all five fields non-null.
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

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaSmallVideoCrystalBallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivIcon;

    /**
     * Private, but returned by getRoot as a LinearLayout so callers can attach or size the whole
     * layout without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView tv;

    private PrireRaSmallVideoCrystalBallBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content, @NonNull ImageView ivClose, @NonNull RoundImageView ivIcon,
            @NonNull LinearLayout textLayout, @NonNull TextView tv) {
        this.rootView = rootView;
        this.content = content;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.textLayout = textLayout;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaSmallVideoCrystalBallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is kept false here so that adding to the parent happens in one place, below. The
        // parent still supplies layout params when it is non-null. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R$layout.smart_info_small_video_crystal_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaSmallVideoCrystalBallBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.content;
            missingId = "content";
            // The order of these lookups decides which name is reported when several IDs are
            // absent. For example, with both ivIcon and tv missing, only "ivIcon" appears in the
            // message.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R$id.ivClose;
            missingId = "ivClose";
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R$id.ivIcon;
            missingId = "ivIcon";
            RoundImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R$id.textLayout;
            missingId = "textLayout";
            LinearLayout textLayout = rootView.findViewById(id);
            if (textLayout == null) {
                break missingId;
            }

            id = R$id.tv;
            missingId = "tv";
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // Casting here means a root of any type other than LinearLayout throws
            // ClassCastException even when every child is present.
            return new PrireRaSmallVideoCrystalBallBinding((LinearLayout) rootView, content,
                ivClose, ivIcon, textLayout, tv);
        }
        // missingId was set just before the failing lookup, so it always matches the first absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
