/*
 * The contract for a card's bottom info bar. Card code uses it to reach the bar's child views and
 * to set the label, author, source text, favorite state, mislike visibility and text size without
 * knowing which layout variant backs it. Variants without a favorite button return null from
 * getBtnFavorite.
 */
package tibl.e.e.e.e.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.entity.TextSize;
import tibl.e.e.e.e.infostream.widget.AvatarImageView;

public interface IComBox {

    @Nullable
    AvatarImageView getIvAuthorIcon();

    @Nullable
    View getIvCpLogo();

    View getBtnFavorite();

    View getTvMisLike();

    @Nullable
    View getVgAuthor();

    void setAuthorText(String text);

    void setChildViewClickListener(@Nullable View.OnClickListener listener);

    void setFavoriteStatus(boolean isFav);

    void setLabelText(String text);

    void setMisLikeVisibility(int visibility);

    void setTextParams(String source, boolean isAd, int playCount);

    void setTextSize(TextSize textSize);
}
