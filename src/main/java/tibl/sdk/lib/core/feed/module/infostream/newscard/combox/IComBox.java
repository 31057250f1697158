/*
 * Contract for a feed card's bottom bar. Getters hand out views for binding and click handling,
 * and setters fill text, visibility, favorite state and text size. Getters may return null where a
 * layout lacks the view.
 */
package tibl.sdk.lib.core.feed.module.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import tibl.f.f.f.f.a.infostream.entity.TextSize;
import tibl.sdk.news.feed.lib.ui.infostream.widget.AvatarImageView;

public interface IComBox {
    AvatarImageView getIvAuthorIcon();
    View getIvCpLogo();
    View getBtnFavorite();
    View getTvMisLike();
    View getVgAuthor();
    void setAuthorText(String author);
    void setChildViewClickListener(@Nullable View.OnClickListener listener);
    void setFavoriteStatus(boolean favorite);
    void setLabelText(String label);
    void setMisLikeVisibility(int visibility);
    void setTextParams(String source, boolean isAd, int playCount);
    void setTextSize(TextSize textSize);
}
