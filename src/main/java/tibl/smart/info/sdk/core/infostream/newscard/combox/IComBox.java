/*
 * Contract between card code and its bottom bar: getters give out child views for binding and
 * click handling, and setters update text, visibility, favorite state and text size.
 */
package tibl.smart.info.sdk.core.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

public interface IComBox {
    View getBtnFavorite();
    View getTvMisLike();

    AvatarImageView getIvAuthorIcon();
    View getIvCpLogo();

    View getVgAuthor();

    void setAuthorText(String authorText);
    void setChildViewClickListener(@Nullable View.OnClickListener listener);

    void setLabelText(String labelText);

    void setFavoriteStatus(boolean collect);

    void setMisLikeVisibility(int visibility);

    /**
     * In the implementations shown, isAd takes precedence over the comment count, and playCount is
     * used only by the video variants.
     */
    void setTextParams(String commentCountString, boolean isAd, int playCount);
    void setTextSize(TextSize textSize);
}
