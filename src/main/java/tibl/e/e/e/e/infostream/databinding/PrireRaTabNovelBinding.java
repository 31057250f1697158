/*
 * Binds a small layout with a LinearLayout root holding an ImageView and a TextView, both
 * required. inflate creates the tree, attaches it to the parent only when asked, and passes it to
 * bind. bind throws a NullPointerException naming the first view it cannot find.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaTabNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private PrireRaTabNovelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only shapes the root's layout parameters; if attachToParent is true
    // and parent is null, the addView call fails.
    View root = inflater.inflate(R$layout.smart_info_tab_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaTabNovelBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R$id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R$id.tv);
      if (tv == null) {
        break missingId;
      }

      // Both views were found at this point; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new PrireRaTabNovelBinding((LinearLayout) rootView, iv, tv);
    }
    // For example, a layout lacking tv yields "Missing required view with ID: tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
