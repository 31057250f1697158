/*
 * Wraps the smart_info_download_dialog layout so callers get its file-name, save-path,
 * network-state and remember text views as typed fields. Either inflate method builds the view
 * tree and passes it to bind, and bind can also take a tree inflated elsewhere. bind checks the
 * four IDs in order and throws on the first one absent, so it never returns a partly filled
 * binding.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaDownloadDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView downloadFileName;

    @NonNull
    public final TextView downloadFileSavePath;

    @NonNull
    public final TextView netstate;

    /**
     * Typed as TextView, so bind accepts any view with this ID that is a TextView or a subclass of
     * it, and callers see only TextView methods.
     */
    @NonNull
    public final TextView rememberCheckBox;

    private PrireRaDownloadDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView downloadFileName, @NonNull TextView downloadFileSavePath,
            @NonNull TextView netstate, @NonNull TextView rememberCheckBox) {
        this.rootView = rootView;
        this.downloadFileName = downloadFileName;
        this.downloadFileSavePath = downloadFileSavePath;
        this.netstate = netstate;
        this.rememberCheckBox = rememberCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it size the root through layout params
        // without adding it. When attachToParent is true, the following addView adds the root, and
        // parent must not be null.
        View root = inflater.inflate(R.layout.smart_info_download_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaDownloadDialogBinding bind(@NonNull View rootView) {
        // Holds the field name reported in the exception message and is set only just before a
        // throw.
        @NonNull String missingId;
        TextView downloadFileName = rootView.findViewById(R.id.download_file_name);
        if (downloadFileName == null) {
            missingId = "downloadFileName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView downloadFileSavePath = rootView.findViewById(R.id.download_file_save_path);
        if (downloadFileSavePath == null) {
            missingId = "downloadFileSavePath";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView netstate = rootView.findViewById(R.id.netstate);
        if (netstate == null) {
            missingId = "netstate";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView rememberCheckBox = rootView.findViewById(R.id.rememberCheckBox);
        if (rememberCheckBox == null) {
            missingId = "rememberCheckBox";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new PrireRaDownloadDialogBinding((LinearLayout) rootView, downloadFileName,
                downloadFileSavePath, netstate, rememberCheckBox);
    }
}
