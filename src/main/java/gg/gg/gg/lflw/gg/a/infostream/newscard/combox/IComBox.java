/*
 * Defines the contract for a feed card's bottom info row. It has nullable getters for the optional
 * child views, and setters for text size, time or ad or play-count text, label, author, mislike
 * visibility, favorite state and the child click listener.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import androidx.annotation.Nullable;
import android.view.View;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;

public interface IComBox {

    @Nullable View getIvCpLogo();

    @Nullable AvatarImageView getIvAuthorIcon();

    @Nullable View getVgAuthor();

    @Nullable View getBtnFavorite();

    @Nullable View getTvMisLike();

    void setTextSize(TextSize mTextSize);
    //设置更新时间、广告标识、播放数
    void setTextParams(String updateTime, boolean showAdLogo, int playCount);
    //设置label
    void setLabelText(String label);

    void setAuthorText(String label);

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    void setMisLikeVisibility(int visibility);

    void setFavoriteStatus(boolean yes);

    void setChildViewClickListener(@Nullable View.OnClickListener l);
}
