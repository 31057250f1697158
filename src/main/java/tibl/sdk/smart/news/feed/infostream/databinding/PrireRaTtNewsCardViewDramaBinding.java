/*
 * Binds the smart_info_tt_news_card_view_drama layout, which is inflated directly into a required
 * parent. The parent then serves as the root for bind and getRoot. bind looks up three required
 * children in a fixed order and constructs the binding only when all three are present.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaTtNewsCardViewDramaBinding implements ViewBinding {
    @NonNull
    public final TextView btnChasingDrama;

    @NonNull
    public final NewsCardPagerErrorView errorPage;

    /**
     * Refers to the caller's parent container, because this layout's content is merged into that
     * parent instead of having a root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout ttNewsCardCntr;

    private PrireRaTtNewsCardViewDramaBinding(@NonNull View rootView,
            @NonNull TextView btnChasingDrama, @NonNull NewsCardPagerErrorView errorPage,
            @NonNull FrameLayout ttNewsCardCntr) {
        this.rootView = rootView;
        this.btnChasingDrama = btnChasingDrama;
        this.errorPage = errorPage;
        this.ttNewsCardCntr = ttNewsCardCntr;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaTtNewsCardViewDramaBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime, so this test makes a null parent fail
        // with the message "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This call attaches the inflated children to parent and discards the returned view. bind
        // then searches parent.
        inflater.inflate(R$layout.smart_info_tt_news_card_view_drama, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.btnChasingDrama;
            missingId = "btnChasingDrama";
            // Looked up first, so if this view is absent, "btnChasingDrama" is reported even when
            // other IDs are also missing.
            TextView btnChasingDrama = rootView.findViewById(id);
            if (btnChasingDrama == null) {
                break missingId;
            }

            id = R$id.errorPage;
            missingId = "errorPage";
            NewsCardPagerErrorView errorPage = rootView.findViewById(id);
            if (errorPage == null) {
                break missingId;
            }

            id = R$id.ttNewsCardCntr;
            missingId = "ttNewsCardCntr";
            FrameLayout ttNewsCardCntr = rootView.findViewById(id);
            if (ttNewsCardCntr == null) {
                break missingId;
            }

            // The root is stored uncast, so any container type works as long as the three children
            // are found beneath it.
            return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
                ttNewsCardCntr);
        }
        // missingId holds the last name assigned before the break, which is the first view not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
