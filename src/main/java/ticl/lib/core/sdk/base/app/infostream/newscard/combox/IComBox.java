/*
 * Contract for the info bar shown on a card: getters expose child views that callers may wire up,
 * and setters fill text, visibility, favorite state and text size. In the shown implementations, a
 * getter returns null when the layout lacks that view.
 */
package ticl.lib.core.sdk.base.app.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.h.h.h.h.a.infostream.widget.AvatarImageView;

public interface IComBox {

    AvatarImageView getIvAuthorIcon();

    View getIvCpLogo();

    View getTvMisLike();

    View getVgAuthor();

    View getBtnFavorite();

    void setAuthorText(String publisher);

    void setChildViewClickListener(@Nullable View.OnClickListener listener);

    void setFavoriteStatus(boolean isCollected);

    void setLabelText(String label);

    void setMisLikeVisibility(int visibility);

    /**
     * Implementations choose what to show from these values; in the shown ones the ad flag takes
     * priority over the author.
     */
    void setTextParams(String author, boolean showAdLogo, int playCount);

    void setTextSize(TextSize textSize);

}
