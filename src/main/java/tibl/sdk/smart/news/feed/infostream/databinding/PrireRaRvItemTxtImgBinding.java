/*
 * Holds typed references to a feed item layout made of two ComBox views, a rounded thumbnail and a
 * title text view. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * the four children by ID in order and either builds the binding or throws with the first missing
 * ID. The references are final, so a binding stays tied to the tree it was made from.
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

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemTxtImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemTxtImgBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false means a given parent only contributes layout params at this
    // step.
    View root = inflater.inflate(R$layout.smart_info_rv_item_txt_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the root is appended as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTxtImgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first, so a failed lookup reports which view is missing.
    String id;
    // The labeled block lets a failed lookup skip the return and reach the throw, with id set to
    // that lookup's name.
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

      id = "ivThumb";
      // The generic findViewById casts the result to RoundImageView on assignment. A plain
      // ImageView under this ID throws ClassCastException rather than failing the null check.
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root of another type fails the LinearLayout
      // cast with ClassCastException.
      return new PrireRaRvItemTxtImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    // For example, a layout missing ivThumb yields "Missing required view with ID: ivThumb", and
    // tvTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
