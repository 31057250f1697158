/*
 * Contract for a card's bottom bar: getters expose its child views so callers can bind images and
 * listeners, and setters push feed data, dislike visibility and text size into it.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.entity.TextSize;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

public interface IComBox {
    /**
     * An implementation may return null when its layout has no favourite button.
     */
    View getBtnFavorite();

    AvatarImageView getIvAuthorIcon();

    View getIvCpLogo();

    View getTvMisLike();

    View getVgAuthor();

    void setAuthorText(String text);

    void setChildViewClickListener(@Nullable View.OnClickListener l);

    void setFavoriteStatus(boolean isFavorite);

    void setLabelText(String text);

    void setMisLikeVisibility(int visibility);

    /**
     * The shown implementations prefer the ad marker over desc, and desc over readCount.
     */
    void setTextParams(String desc, boolean hasAd, int readCount);

    void setTextSize(TextSize textSize);
}
