/*
 * Holds typed references to a feed item layout made of two ComBox views and a title text view.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up the three
 * children by ID in order and either returns the binding or throws with the first missing ID. The
 * single-argument inflate is shorthand for inflating with no parent and no attaching.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemPureTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemPureTxtBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false lets a given parent supply layout params without adding the
    // root yet.
    View root = inflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required; the root is appended as its
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureTxtBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first, so a failed lookup reports which view is missing.
    String id;
    // A null result from any lookup breaks here, skipping the return, so only a fully found set of
    // views builds a binding.
    missingId: {
      id = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      id = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when comBox, comBoxDownload and tvTitle were all found. A non-LinearLayout
      // root fails this cast with ClassCastException.
      return new PrireRaRvItemPureTxtBinding((LinearLayout) rootView, comBox, comBoxDownload,
          tvTitle);
    }
    // For example, if only tvTitle is absent, the message reads "Missing required view with ID:
    // tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
