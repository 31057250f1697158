/*
 * Gives typed access to an inflated layout whose LinearLayout root holds three CardsItemImageView
 * children, a ComBoxView, a ComBoxDownload and a TextView. The inflate overloads create the tree
 * without letting the inflater attach it, add it to parent afterwards only on request, and
 * delegate to bind. bind resolves the six IDs in a fixed order and throws on the first one
 * missing, so every field of a returned binding is non-null.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaCpuItemThreepicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final CardsItemImageView imageLeft;

  @NonNull
  public final CardsItemImageView imageMid;

  @NonNull
  public final CardsItemImageView imageRight;

  @NonNull
  public final TextView textView;

  /**
   * Private: instances exist only after bind has found all six views.
   */
  private PrireRaCpuItemThreepicsBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload downloadContainer,
      @NonNull CardsItemImageView imageLeft, @NonNull CardsItemImageView imageMid,
      @NonNull CardsItemImageView imageRight, @NonNull TextView textView) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.downloadContainer = downloadContainer;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached and gets no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params for the root; false keeps the inflater
    // from attaching, leaving that to the check below.
    View root = inflater.inflate(R$layout.smart_info_cpu_item_threepics, parent, false);
    // If this is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemThreepicsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Each null lookup jumps past the return to the throw; only when all six views are found does
    // the constructor run.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R$id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "imageLeft";
      CardsItemImageView imageLeft = rootView.findViewById(R$id.image_left);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageMid";
      CardsItemImageView imageMid = rootView.findViewById(R$id.image_mid);
      if (imageMid == null) {
        break missingId;
      }

      missingId = "imageRight";
      CardsItemImageView imageRight = rootView.findViewById(R$id.image_right);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R$id.textView);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all
      // children were found.
      return new PrireRaCpuItemThreepicsBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageLeft, imageMid, imageRight, textView);
    }
    // Because it is assigned just before each search, missingId names the view not found: with
    // image_mid absent, the message ends in imageMid, and image_right and textView are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
