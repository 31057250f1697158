/*
 * Contract for a news card's bottom bar, used to reach its author, logo, dislike and favorite
 * views and to set its texts, sizes and click listener.
 */
package tibl.sdk.feed.news.base.core.infostream.newscard.combox;

import android.view.View;

import androidx.annotation.Nullable;

import tibl.e.e.e.e.a.infostream.entity.TextSize;
import tibl.sdk.news.feed.core.main.infostream.widget.AvatarImageView;

/**
 * 新闻列表的底部接口
 */
public interface IComBox {
    /**
     * May return null when the bar has no favorite button, as the default bar does.
     */
    View getBtnFavorite();

    AvatarImageView getIvAuthorIcon();

    View getIvCpLogo();

    View getTvMisLike();

    View getVgAuthor();

    void setAuthorText(String text);

    void setChildViewClickListener(@Nullable View.OnClickListener listener);

    void setFavoriteStatus(boolean isFavorited);

    void setLabelText(String text);

    //设定不喜欢按钮的显示状态
    void setMisLikeVisibility(int visibility);

    //设置底部第二段文字及广告标识
    void setTextParams(String time, boolean isAd, int playCount);


    void setTextSize(TextSize textSize);
}
