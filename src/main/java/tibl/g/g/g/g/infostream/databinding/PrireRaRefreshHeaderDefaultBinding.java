/*
 * Finds a ProgressBar and a text view for the default refresh header by ID and keeps them as final
 * fields. inflate attaches the layout's views to a given parent and binds that parent, so getRoot
 * returns the parent rather than a view from the layout.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file smart_info_refresh_header_default.xml.
 */
public final class PrireRaRefreshHeaderDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ProgressBar here, while the same ID is bound as a LottieAnimationView in the animated
   * header layout.
   */
  @NonNull
  public final ProgressBar headerProgressbar;

  @NonNull
  public final TextView headerText;

  private PrireRaRefreshHeaderDefaultBinding(@NonNull View rootView,
      @NonNull ProgressBar headerProgressbar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerProgressbar = headerProgressbar;
    this.headerText = headerText;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks the progress bar first, then the text; the first null stores its field name and leaves
   * the labeled block for the throw.
   */
  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      ProgressBar headerProgressbar = rootView.findViewById(R$id.header_progressbar);
      if (headerProgressbar == null) {
        id = "headerProgressbar";
        break missingId;
      }
      TextView headerText = rootView.findViewById(R$id.header_text);
      if (headerText == null) {
        id = "headerText";
        break missingId;
      }
      return new PrireRaRefreshHeaderDefaultBinding(rootView, headerProgressbar, headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaRefreshHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails early with the message "parent"; after inflation, the lookups search all
    // of parent's subtree.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_refresh_header_default, parent);
    return bind(parent);
  }
}
