/*
 * Contract for a card's bottom bar. It lets card code set the label, author, ad or play-count
 * text, favorite state, text size and click handling without knowing which layout is behind it.
 */
package com.smart.system.infostream.newscard.combox;

import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.widget.AvatarImageView;

public interface IComBox {
    /**
     * 设置Buttons可点击
     */
    void setChildViewClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * 不喜欢按钮
     */
    void setMisLikeVisibility(int visible);
    View getTvMisLike();

    /**
     * 收藏按钮
     */
    View getBtnFavorite();

    /**
     * The base implementation ignores this call; only an implementation with a favorite button
     * reacts to it.
     */
    void setFavoriteStatus(boolean isFavorite);

    /**
     * 标签文字
     */
    void setLabelText(String text);

    void setAuthorText(String text);

    /**
     * 第二个文本: 广告标记或文字
     */
    void setTextParams(String text, boolean isAd, int readCount);
    void setTextSize(TextSize size);

    View getVgAuthor();
    @Nullable AvatarImageView getIvAuthorIcon();
    View getIvCpLogo();
}
