/*
 * Gives typed access to four buttons of the smart_info_detail_page_buttons layout: collect, font
 * scale, full screen and a VoiceBtnView for voice. inflate adds the layout's views into a
 * caller-supplied parent, then bind looks up all four under that parent. The parent becomes the
 * root returned by getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

import java.util.Objects;

public final class PrireRaDetailPageButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageButton btnFontScale;

  @NonNull
  public final ImageButton btnFullScreen;

  @NonNull
  public final VoiceBtnView btnVoice;

  private PrireRaDetailPageButtonsBinding(@NonNull View rootView,
      @NonNull ImageButton btnCollect, @NonNull ImageButton btnFontScale,
      @NonNull ImageButton btnFullScreen, @NonNull VoiceBtnView btnVoice) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnFontScale = btnFontScale;
    this.btnFullScreen = btnFullScreen;
    this.btnVoice = btnVoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDetailPageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_detail_page_buttons, parent);
    // Binds parent, not a separate root, because the two-argument inflate places the layout's
    // views directly under it.
    return bind(parent);
  }

  @NonNull
  public static PrireRaDetailPageButtonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order collect, font scale, full screen, voice. For example, if
    // btnFullScreen is absent, id is left at R.id.btnFullScreen, the voice lookup never runs, and
    // the exception names btnFullScreen's resource.
    missingId: {
      id = R.id.btnCollect;
      ImageButton btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnFontScale;
      ImageButton btnFontScale = rootView.findViewById(id);
      if (btnFontScale == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      ImageButton btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      VoiceBtnView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      return new PrireRaDetailPageButtonsBinding(rootView, btnCollect, btnFontScale,
          btnFullScreen, btnVoice);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // the view without the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
