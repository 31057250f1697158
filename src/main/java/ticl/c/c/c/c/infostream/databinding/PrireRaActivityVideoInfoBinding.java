/*
 * Gives typed access to the views of the video info layout, whose top view is a ScrollView. The
 * inflate methods create the tree and pass it to bind, which can also be called directly on an
 * existing tree. bind looks up sixteen IDs in order and builds the instance only when all are
 * present. Otherwise it throws a NullPointerException naming the first ID that is absent. Every
 * field is final and set once in the private constructor.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaActivityVideoInfoBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, this private rootView is the top ScrollView itself and not a
     * child found by ID. No lookup uses a rootView ID.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Although the name begins with tv, this is typed Button, so the view with this ID must be a
     * Button or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final Button tvCopyPlayUrl;

    @NonNull
    public final Button tvCopyPushJson;

    @NonNull
    public final Button tvCopyThumbUrl;

    @NonNull
    public final Button tvCopyWebUrl;

    /**
     * Also typed Button despite its tv prefix. Six of the sixteen fields are Buttons, checked the
     * same way at their lookup.
     */
    @NonNull
    public final Button tvCustomDetailTools;

    @NonNull
    public final TextView tvDeviceToken;

    @NonNull
    public final TextView tvPlayCount;

    @NonNull
    public final TextView tvPlayUrl;

    @NonNull
    public final TextView tvPushJson;

    @NonNull
    public final TextView tvPushJsonLen;

    @NonNull
    public final Button tvStartBrowser;

    @NonNull
    public final TextView tvThumbUrl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVDur;

    @NonNull
    public final TextView tvWebUrl;

    /**
     * The constructor is private, so instances exist only through bind, after all sixteen views
     * have been found.
     */
    private PrireRaActivityVideoInfoBinding(@NonNull ScrollView rootView,
        @NonNull ImageView ivThumb, @NonNull Button tvCopyPlayUrl, @NonNull Button tvCopyPushJson,
        @NonNull Button tvCopyThumbUrl, @NonNull Button tvCopyWebUrl,
        @NonNull Button tvCustomDetailTools, @NonNull TextView tvDeviceToken,
        @NonNull TextView tvPlayCount, @NonNull TextView tvPlayUrl, @NonNull TextView tvPushJson,
        @NonNull TextView tvPushJsonLen, @NonNull Button tvStartBrowser,
        @NonNull TextView tvThumbUrl, @NonNull TextView tvTitle, @NonNull TextView tvVDur,
        @NonNull TextView tvWebUrl) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvCopyPlayUrl = tvCopyPlayUrl;
        this.tvCopyPushJson = tvCopyPushJson;
        this.tvCopyThumbUrl = tvCopyThumbUrl;
        this.tvCopyWebUrl = tvCopyWebUrl;
        this.tvCustomDetailTools = tvCustomDetailTools;
        this.tvDeviceToken = tvDeviceToken;
        this.tvPlayCount = tvPlayCount;
        this.tvPlayUrl = tvPlayUrl;
        this.tvPushJson = tvPushJson;
        this.tvPushJsonLen = tvPushJsonLen;
        this.tvStartBrowser = tvStartBrowser;
        this.tvThumbUrl = tvThumbUrl;
        this.tvTitle = tvTitle;
        this.tvVDur = tvVDur;
        this.tvWebUrl = tvWebUrl;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the ScrollView is detached and gets no container layout
     * params.
     */
    @NonNull
    public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that this returns the ScrollView rather than the parent, and
        // bind receives the right tree.
        View root = inflater.inflate(R$layout.smart_info_activity_video_info, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById result is cast to its local's type. A view found by ID but of another
     * class throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public static PrireRaActivityVideoInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        String missingId;
        // missingId changes before each lookup, so a break always names the failed one. If
        // tvPlayCount and tvWebUrl are both absent, the message names only tvPlayCount, since the
        // search stops there.
        missingId: {
            missingId = "ivThumb";
            ImageView ivThumb = rootView.findViewById(R$id.ivThumb);
            if (ivThumb == null) {
                break missingId;
            }

            missingId = "tvCopyPlayUrl";
            Button tvCopyPlayUrl = rootView.findViewById(R$id.tvCopyPlayUrl);
            if (tvCopyPlayUrl == null) {
                break missingId;
            }

            missingId = "tvCopyPushJson";
            Button tvCopyPushJson = rootView.findViewById(R$id.tvCopyPushJson);
            if (tvCopyPushJson == null) {
                break missingId;
            }

            missingId = "tvCopyThumbUrl";
            Button tvCopyThumbUrl = rootView.findViewById(R$id.tvCopyThumbUrl);
            if (tvCopyThumbUrl == null) {
                break missingId;
            }

            missingId = "tvCopyWebUrl";
            Button tvCopyWebUrl = rootView.findViewById(R$id.tvCopyWebUrl);
            if (tvCopyWebUrl == null) {
                break missingId;
            }

            missingId = "tvCustomDetailTools";
            Button tvCustomDetailTools = rootView.findViewById(R$id.tvCustomDetailTools);
            if (tvCustomDetailTools == null) {
                break missingId;
            }

            missingId = "tvDeviceToken";
            TextView tvDeviceToken = rootView.findViewById(R$id.tvDeviceToken);
            if (tvDeviceToken == null) {
                break missingId;
            }

            missingId = "tvPlayCount";
            TextView tvPlayCount = rootView.findViewById(R$id.tvPlayCount);
            if (tvPlayCount == null) {
                break missingId;
            }

            missingId = "tvPlayUrl";
            TextView tvPlayUrl = rootView.findViewById(R$id.tvPlayUrl);
            if (tvPlayUrl == null) {
                break missingId;
            }

            missingId = "tvPushJson";
            TextView tvPushJson = rootView.findViewById(R$id.tvPushJson);
            if (tvPushJson == null) {
                break missingId;
            }

            missingId = "tvPushJsonLen";
            TextView tvPushJsonLen = rootView.findViewById(R$id.tvPushJsonLen);
            if (tvPushJsonLen == null) {
                break missingId;
            }

            missingId = "tvStartBrowser";
            Button tvStartBrowser = rootView.findViewById(R$id.tvStartBrowser);
            if (tvStartBrowser == null) {
                break missingId;
            }

            missingId = "tvThumbUrl";
            TextView tvThumbUrl = rootView.findViewById(R$id.tvThumbUrl);
            if (tvThumbUrl == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "tvVDur";
            TextView tvVDur = rootView.findViewById(R$id.tvVDur);
            if (tvVDur == null) {
                break missingId;
            }

            missingId = "tvWebUrl";
            TextView tvWebUrl = rootView.findViewById(R$id.tvWebUrl);
            if (tvWebUrl == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups return a view. The top view is cast to
            // ScrollView last, so a top view of another type throws ClassCastException only after
            // every child is confirmed.
            return new PrireRaActivityVideoInfoBinding((ScrollView) rootView, ivThumb, tvCopyPlayUrl, tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools, tvDeviceToken, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartBrowser, tvThumbUrl, tvTitle, tvVDur, tvWebUrl);
        }
        // For example, a missing tvVDur gives the message "Missing required view with ID: tvVDur".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
