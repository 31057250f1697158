/*
 * Holds typed references to the views of the smart_info_activity_custom_detail_tools layout, whose
 * root is a ScrollView. Callers get an instance in one of two ways: inflate inflates the layout
 * and hands its root to bind, or bind is called directly with a view that is already inflated.
 * bind looks up all 25 child views by resource ID in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. Only when every lookup succeeds does it call the
 * private constructor, after which the views are public final fields and the root is reachable
 * through getRoot.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;

/**
 * Every field is final and set once by the private constructor, so each reference stays fixed for
 * the life of the binding and points into the view tree it was bound from.
 */
public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
     * than as a plain View.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnOpenH5;

    @NonNull
    public final TextView labelPlayUrl;

    @NonNull
    public final Spinner spinnerBottomAdType;

    @NonNull
    public final Switch switchBottomAutoHideOrShow;

    /**
     * The EditText fields hold the input views themselves, not their text, so reading a value
     * means calling getText on the field each time.
     */
    @NonNull
    public final EditText tvBottomAdStartDelay;

    @NonNull
    public final EditText tvBottomBannerAdId;

    @NonNull
    public final EditText tvBottomFeedAdId;

    /**
     * Despite the tv prefix this field is typed Button, as are tvGetPushJson and tvStartDeeplink,
     * so code using these fields must follow the declared types rather than the prefix.
     */
    @NonNull
    public final Button tvCopyPushJson;

    @NonNull
    public final TextView tvDeviceToken;

    @NonNull
    public final Button tvGetPushJson;

    @NonNull
    public final TextView tvH5Url;

    @NonNull
    public final EditText tvListAdId;

    @NonNull
    public final EditText tvListAdPos;

    @NonNull
    public final EditText tvPlayCount;

    @NonNull
    public final TextView tvPlayUrl;

    @NonNull
    public final TextView tvPushJson;

    @NonNull
    public final TextView tvPushJsonLen;

    @NonNull
    public final Button tvStartDeeplink;

    @NonNull
    public final TextView tvThumbUrl;

    @NonNull
    public final EditText tvVideoBottomAdId;

    @NonNull
    public final EditText tvVideoDur;

    @NonNull
    public final TextView tvVideoId;

    @NonNull
    public final EditText tvVideoInnerAdId;

    @NonNull
    public final EditText tvVideoSize;

    @NonNull
    public final EditText tvVideoTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor itself stores the references without any checks.
     */
    private PrireRaActivityCustomDetailToolsBinding(@NonNull ScrollView rootView,
            @NonNull TextView btnOpenH5, @NonNull TextView labelPlayUrl,
            @NonNull Spinner spinnerBottomAdType, @NonNull Switch switchBottomAutoHideOrShow,
            @NonNull EditText tvBottomAdStartDelay, @NonNull EditText tvBottomBannerAdId,
            @NonNull EditText tvBottomFeedAdId, @NonNull Button tvCopyPushJson,
            @NonNull TextView tvDeviceToken, @NonNull Button tvGetPushJson, @NonNull TextView tvH5Url,
            @NonNull EditText tvListAdId, @NonNull EditText tvListAdPos,
            @NonNull EditText tvPlayCount, @NonNull TextView tvPlayUrl,
            @NonNull TextView tvPushJson, @NonNull TextView tvPushJsonLen,
            @NonNull Button tvStartDeeplink, @NonNull TextView tvThumbUrl,
            @NonNull EditText tvVideoBottomAdId, @NonNull EditText tvVideoDur,
            @NonNull TextView tvVideoId, @NonNull EditText tvVideoInnerAdId,
            @NonNull EditText tvVideoSize, @NonNull EditText tvVideoTitle) {
        this.rootView = rootView;
        this.btnOpenH5 = btnOpenH5;
        this.labelPlayUrl = labelPlayUrl;
        this.spinnerBottomAdType = spinnerBottomAdType;
        this.switchBottomAutoHideOrShow = switchBottomAutoHideOrShow;
        this.tvBottomAdStartDelay = tvBottomAdStartDelay;
        this.tvBottomBannerAdId = tvBottomBannerAdId;
        this.tvBottomFeedAdId = tvBottomFeedAdId;
        this.tvCopyPushJson = tvCopyPushJson;
        this.tvDeviceToken = tvDeviceToken;
        this.tvGetPushJson = tvGetPushJson;
        this.tvH5Url = tvH5Url;
        this.tvListAdId = tvListAdId;
        this.tvListAdPos = tvListAdPos;
        this.tvPlayCount = tvPlayCount;
        this.tvPlayUrl = tvPlayUrl;
        this.tvPushJson = tvPushJson;
        this.tvPushJsonLen = tvPushJsonLen;
        this.tvStartDeeplink = tvStartDeeplink;
        this.tvThumbUrl = tvThumbUrl;
        this.tvVideoBottomAdId = tvVideoBottomAdId;
        this.tvVideoDur = tvVideoDur;
        this.tvVideoId = tvVideoId;
        this.tvVideoInnerAdId = tvVideoInnerAdId;
        this.tvVideoSize = tvVideoSize;
        this.tvVideoTitle = tvVideoTitle;
    }

    /**
     * Returns the same view object that bind received, so for an instance made by inflate it is
     * the freshly inflated layout root.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is created without a container to size it against and is left
     * unattached; the caller must place getRoot into a window or parent itself.
     */
    @NonNull
    public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. This makes inflate return the
        // layout root itself rather than the parent, and the addView below then does the
        // attaching.
        View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws while the root is already added
        // to parent.
        return bind(root);
    }

    /**
     * Resolves each view under rootView with findViewById and fails on the first one missing. The
     * cast of rootView to ScrollView happens only after all lookups succeed, so a root of another
     * type passes every lookup and then throws ClassCastException.
     */
    @NonNull
    public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, so a missing one can be reported.
        int id;
        // Overwritten just before each lookup, so whenever the block is left by break it holds the
        // name of the view that was just found missing.
        String missingId;
        // A labelled block gives one exit for every failure: each failed check breaks out to the
        // throw below, while full success returns from inside, so the throw is reached only when a
        // view is missing.
        missingId: {
            // Example: if btnOpenH5 is absent, missingId is "btnOpenH5" when the break runs, the
            // message reads "Missing required view with ID: btnOpenH5", and no later lookup runs.
            id = R.id.btnOpenH5;
            missingId = "btnOpenH5";
            // findViewById takes its return type from the variable, so a view of another class
            // under this ID throws ClassCastException here instead of the missing-view error.
            TextView btnOpenH5 = rootView.findViewById(id);
            if (btnOpenH5 == null) {
                break missingId;
            }

            id = R.id.labelPlayUrl;
            missingId = "labelPlayUrl";
            TextView labelPlayUrl = rootView.findViewById(id);
            if (labelPlayUrl == null) {
                break missingId;
            }

            id = R.id.spinnerBottomAdType;
            missingId = "spinnerBottomAdType";
            Spinner spinnerBottomAdType = rootView.findViewById(id);
            if (spinnerBottomAdType == null) {
                break missingId;
            }

            id = R.id.switchBottomAutoHideOrShow;
            missingId = "switchBottomAutoHideOrShow";
            Switch switchBottomAutoHideOrShow = rootView.findViewById(id);
            if (switchBottomAutoHideOrShow == null) {
                break missingId;
            }

            id = R.id.tvBottomAdStartDelay;
            missingId = "tvBottomAdStartDelay";
            EditText tvBottomAdStartDelay = rootView.findViewById(id);
            if (tvBottomAdStartDelay == null) {
                break missingId;
            }

            id = R.id.tvBottomBannerAdId;
            missingId = "tvBottomBannerAdId";
            EditText tvBottomBannerAdId = rootView.findViewById(id);
            if (tvBottomBannerAdId == null) {
                break missingId;
            }

            id = R.id.tvBottomFeedAdId;
            missingId = "tvBottomFeedAdId";
            EditText tvBottomFeedAdId = rootView.findViewById(id);
            if (tvBottomFeedAdId == null) {
                break missingId;
            }

            id = R.id.tvCopyPushJson;
            missingId = "tvCopyPushJson";
            Button tvCopyPushJson = rootView.findViewById(id);
            if (tvCopyPushJson == null) {
                break missingId;
            }

            id = R.id.tvDeviceToken;
            missingId = "tvDeviceToken";
            TextView tvDeviceToken = rootView.findViewById(id);
            if (tvDeviceToken == null) {
                break missingId;
            }

            id = R.id.tvGetPushJson;
            missingId = "tvGetPushJson";
            Button tvGetPushJson = rootView.findViewById(id);
            if (tvGetPushJson == null) {
                break missingId;
            }

            id = R.id.tvH5Url;
            missingId = "tvH5Url";
            TextView tvH5Url = rootView.findViewById(id);
            if (tvH5Url == null) {
                break missingId;
            }

            id = R.id.tvListAdId;
            missingId = "tvListAdId";
            EditText tvListAdId = rootView.findViewById(id);
            if (tvListAdId == null) {
                break missingId;
            }

            id = R.id.tvListAdPos;
            missingId = "tvListAdPos";
            EditText tvListAdPos = rootView.findViewById(id);
            if (tvListAdPos == null) {
                break missingId;
            }

            id = R.id.tvPlayCount;
            missingId = "tvPlayCount";
            EditText tvPlayCount = rootView.findViewById(id);
            if (tvPlayCount == null) {
                break missingId;
            }

            id = R.id.tvPlayUrl;
            missingId = "tvPlayUrl";
            TextView tvPlayUrl = rootView.findViewById(id);
            if (tvPlayUrl == null) {
                break missingId;
            }

            id = R.id.tvPushJson;
            missingId = "tvPushJson";
            TextView tvPushJson = rootView.findViewById(id);
            if (tvPushJson == null) {
                break missingId;
            }

            id = R.id.tvPushJsonLen;
            missingId = "tvPushJsonLen";
            TextView tvPushJsonLen = rootView.findViewById(id);
            if (tvPushJsonLen == null) {
                break missingId;
            }

            id = R.id.tvStartDeeplink;
            missingId = "tvStartDeeplink";
            Button tvStartDeeplink = rootView.findViewById(id);
            if (tvStartDeeplink == null) {
                break missingId;
            }

            id = R.id.tvThumbUrl;
            missingId = "tvThumbUrl";
            TextView tvThumbUrl = rootView.findViewById(id);
            if (tvThumbUrl == null) {
                break missingId;
            }

            id = R.id.tvVideoBottomAdId;
            missingId = "tvVideoBottomAdId";
            EditText tvVideoBottomAdId = rootView.findViewById(id);
            if (tvVideoBottomAdId == null) {
                break missingId;
            }

            id = R.id.tvVideoDur;
            missingId = "tvVideoDur";
            EditText tvVideoDur = rootView.findViewById(id);
            if (tvVideoDur == null) {
                break missingId;
            }

            id = R.id.tvVideoId;
            missingId = "tvVideoId";
            TextView tvVideoId = rootView.findViewById(id);
            if (tvVideoId == null) {
                break missingId;
            }

            id = R.id.tvVideoInnerAdId;
            missingId = "tvVideoInnerAdId";
            EditText tvVideoInnerAdId = rootView.findViewById(id);
            if (tvVideoInnerAdId == null) {
                break missingId;
            }

            id = R.id.tvVideoSize;
            missingId = "tvVideoSize";
            EditText tvVideoSize = rootView.findViewById(id);
            if (tvVideoSize == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle;
            missingId = "tvVideoTitle";
            EditText tvVideoTitle = rootView.findViewById(id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. Many parameters
            // share a type such as EditText or TextView, so swapping two would still compile but
            // bind the wrong view.
            return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
                    labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow,
                    tvBottomAdStartDelay, tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson,
                    tvDeviceToken, tvGetPushJson, tvH5Url, tvListAdId, tvListAdPos, tvPlayCount,
                    tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartDeeplink, tvThumbUrl,
                    tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId, tvVideoSize,
                    tvVideoTitle);
        }
        // Failing with an exception rather than returning null means callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
