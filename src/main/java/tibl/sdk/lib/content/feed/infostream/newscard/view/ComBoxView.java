/*
 * Presents a horizontal, vertically centred row whose content and behavior come from one IComBox
 * implementation chosen by an integer type. The type comes from the smart_info_type attribute
 * during construction or from a later inflate call. Every getter and setter forwards to that
 * implementation. Each one does nothing, or returns null, until an implementation exists, so a
 * type must be chosen before the forwarded calls take effect.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.entity.TextSize;
import tibl.d.d.d.d.infostream.newscard.combox.ComBoxViewFavoriteImpl;
import tibl.d.d.d.d.infostream.newscard.combox.ComBoxViewImpl;
import tibl.d.d.d.d.infostream.newscard.combox.ComBoxViewTopImpl;
import tibl.d.d.d.d.infostream.newscard.combox.ComBoxViewVideo2Impl;
import tibl.d.d.d.d.infostream.newscard.combox.ComBoxViewVideoImpl;
import tibl.d.d.d.d.infostream.newscard.combox.IComBox;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public class ComBoxView extends LinearLayout {

	private IComBox mIComBox;

	public ComBoxView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaComBox);
		// With no smart_info_type attribute, getInt yields the -1 fallback and no implementation
		// is made here, which leaves the choice to a later inflate call.
		int type = typedArray.getInt(R.styleable.PrireRaComBox_smart_info_type, -1);
		if (type != -1) {
			inflate(type);
		}
		typedArray.recycle();
	}

	public View getBtnFavorite() {
		if (mIComBox != null) {
			return mIComBox.getBtnFavorite();
		}
		return null;
	}

	@Nullable
	public AvatarImageView getIvAuthorIcon() {
		if (mIComBox != null) {
			return mIComBox.getIvAuthorIcon();
		}
		return null;
	}

	@Nullable
	public View getIvCpLogo() {
		if (mIComBox != null) {
			return mIComBox.getIvCpLogo();
		}
		return null;
	}

	@Nullable
	public View getTvMisLike() {
		if (mIComBox != null) {
			return mIComBox.getTvMisLike();
		}
		return null;
	}

	@Nullable
	public View getVgAuthor() {
		if (mIComBox != null) {
			return mIComBox.getVgAuthor();
		}
		return null;
	}

	/**
	 * Builds the implementation for a type and passes this view to it as its host. Once an
	 * implementation exists, further calls are ignored. A value outside 0 to 4 matches no case and
	 * leaves the field null, so a later call can still choose. For example, inflate(2) creates
	 * ComBoxViewVideoImpl, and a following inflate(0) does nothing.
	 */
	public void inflate(@ComBoxType int type) {
		if (mIComBox != null) {
			return;
		}

		switch (type) {

			case ComBoxType.news_img_txt:
				mIComBox = new ComBoxViewImpl(getContext(), this);
				break;
			case ComBoxType.news_video:
				mIComBox = new ComBoxViewVideoImpl(getContext(), this);

				break;
			case ComBoxType.news_video2:
				mIComBox = new ComBoxViewVideo2Impl(getContext(), this);
				break;
			case ComBoxType.news_top:
				mIComBox = new ComBoxViewTopImpl(getContext(), this);
				break;
			case ComBoxType.news_favorite:
				mIComBox = new ComBoxViewFavoriteImpl(getContext(), this);
				break;
		}
	}

	public void setAuthorText(String authorText) {
		if (mIComBox != null) {
			mIComBox.setAuthorText(authorText);
		}
	}

	public void setChildViewClickListener(@Nullable View.OnClickListener l) {
		if (mIComBox != null) {
			mIComBox.setChildViewClickListener(l);
		}
	}

	public void setFavoriteStatus(boolean hasFavorited) {
		if (mIComBox != null) {
			mIComBox.setFavoriteStatus(hasFavorited);
		}
	}

	public void setLabelText(String label) {
		if (mIComBox != null) {
			mIComBox.setLabelText(label);
		}
	}

	public void setMisLikeVisibility(int visibility) {
		if (mIComBox != null) {
			mIComBox.setMisLikeVisibility(visibility);
		}
	}

	public void setTextParams(String text, boolean boldText, int fontSize) {
		if (mIComBox != null) {
			mIComBox.setTextParams(text, boldText, fontSize);
		}
	}

	public void setTextSize(TextSize textSize) {
		if (mIComBox != null) {
			mIComBox.setTextSize(textSize);
		}
	}

	/**
	 * SOURCE retention keeps this annotation for compile-time checks on int arguments only. An
	 * attribute value read in the constructor must equal one of these numbers to select an
	 * implementation.
	 */
	@IntDef({ComBoxType.news_top, ComBoxType.news_img_txt, ComBoxType.news_video, ComBoxType.news_video2,
			ComBoxType.news_favorite})
	@Retention(RetentionPolicy.SOURCE)

	public @interface ComBoxType {
		int news_top = 0;
		int news_img_txt = 1;
		int news_video = 2;
		int news_video2 = 3;
		int news_favorite = 4;
	}
}
