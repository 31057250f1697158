/*
 * Contract for a news card's bottom bar, letting card code bind text, author, favorite and mislike
 * state and click listeners without knowing which layout variant is in use.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import androidx.annotation.Nullable;
import android.view.View;

import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

public interface IComBox {

	AvatarImageView getIvAuthorIcon();

	View getVgAuthor();

	View getIvCpLogo();

	View getBtnFavorite();

	View getTvMisLike();

	void setTextSize(TextSize textSize);

	/**
	 * playCount matters only in the video implementations, and showAdLogo takes precedence over
	 * updateTime in every implementation shown.
	 */
	void setTextParams(String updateTime, boolean showAdLogo, int playCount);

	void setLabelText(String label);

	void setAuthorText(String author);

	void setMisLikeVisibility(int visibility);

	void setFavoriteStatus(boolean yes);

	void setChildViewClickListener(@Nullable View.OnClickListener listener);
}
