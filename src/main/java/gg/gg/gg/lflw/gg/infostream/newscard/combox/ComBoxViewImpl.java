/*
 * Bottom bar of a news card: it inflates a layout into a given parent, looks up the label, author,
 * time, mislike, ad logo, avatar and source logo views, and fills them from feed data. Subclasses
 * swap the layout by overriding getLayoutResId and find extra views by overriding setupViews, and
 * both run during construction. Any view field may be null when a layout lacks its id, so the
 * direct setters check for null first.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

/**
 * 底部视图
 */
public class ComBoxViewImpl implements IComBox {
	protected final ViewGroup mParentView;
	@Nullable
	protected TextView mTvLabel;
	@Nullable
	protected TextView mTvFirst;
	@Nullable
	protected TextView mTvSecond;
	@Nullable
	protected View mTvMisLike;
	@Nullable
	protected ImageView mIvAdLogo;
	@Nullable
	protected View mVgAuthor;
	@Nullable
	protected AvatarImageView mIvAuthorIcon;
	@Nullable
	protected View mIvCpLogo;
	
	/**
	 * setupViews is called from this constructor, so a subclass override runs before that
	 * subclass's own constructor body and field initializers. Values the subclass sets in its
	 * constructor, such as a default color, are not yet available there.
	 */
	public ComBoxViewImpl(Context context, ViewGroup parentView) {
		mParentView = parentView;
		setupViews(context, parentView);
	}
	
	protected void setupViews(Context context, ViewGroup parentView) {
		// The layout is attached to mParentView, and the lookups then search the parent's whole
		// subtree, not just the views inflated here.
		LayoutInflater.from(context).inflate(getLayoutResId(), mParentView);
		mTvLabel = parentView.findViewById(R.id.bottom_00first_text);
		mTvFirst = parentView.findViewById(R.id.bottom_first_text);
		mTvSecond = parentView.findViewById(R.id.bottom_second_text);
		mTvMisLike = parentView.findViewById(R.id.bottom_container_mislike);
		mIvAdLogo = parentView.findViewById(R.id.bottom_container_adlogo);
		mVgAuthor = parentView.findViewById(R.id.vgAvatar);
		mIvAuthorIcon = parentView.findViewById(R.id.avatar);
		mIvCpLogo = parentView.findViewById(R.id.ivCpLogo);
	}
	
	protected int getLayoutResId() {
		return R.layout.smart_info_combox;
	}
	
	@Nullable
	@Override
	public View getIvCpLogo() {
		return mIvCpLogo;
	}
	
	@Nullable
	@Override
	public AvatarImageView getIvAuthorIcon() {
		return mIvAuthorIcon;
	}
	
	@Nullable
	@Override
	public View getVgAuthor() {
		return mVgAuthor;
	}
	
	public void setTextSize(TextSize textSize) {
		CommonUtils.setTextSize(mTvLabel, textSize);
		CommonUtils.setTextSize(mTvFirst, textSize);
		CommonUtils.setTextSize(mTvSecond, textSize);
	}
	
	@Override
	public void setTextParams(String updateTime, boolean showAdLogo, int playCount) {
		if(showAdLogo) {
			ViewUtils.setText(mTvSecond, "广告");
		} else if(!TextUtils.isEmpty(updateTime)) {
			ViewUtils.setText(mTvSecond, updateTime);
		} else {
			ViewUtils.setText(mTvSecond, null);
		}
		
		ViewUtils.setVisibility(mIvAdLogo, showAdLogo ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * An empty or null label clears the text and hides the view, so a previous label does not
	 * remain visible.
	 */
	public void setLabelText(String label) {
		if(mTvLabel != null) {
			if (!TextUtils.isEmpty(label)) {
				mTvLabel.setText(label);
				mTvLabel.setVisibility(View.VISIBLE);
			} else {
				mTvLabel.setText(null);
				mTvLabel.setVisibility(View.GONE);
			}
		}
	}
	
	public void setAuthorText(String author) {
		if(mTvFirst != null) {
			if (!TextUtils.isEmpty(author)) {
				mTvFirst.setText(author);
				mTvFirst.setVisibility(View.VISIBLE);
			} else {
				mTvFirst.setText(null);
				mTvFirst.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void setMisLikeVisibility(int visibility) {
		if(mTvMisLike != null) {
			if(mTvMisLike.getVisibility() != visibility) {
				mTvMisLike.setVisibility(visibility);
			}
		}
	}
	
	@Override
	public void setFavoriteStatus(boolean yes) {
	
	}
	
	@Override
	public void setChildViewClickListener(@Nullable View.OnClickListener l) {
		if(mTvMisLike != null) {
			mTvMisLike.setOnClickListener(l);
		}
	}
	
	@Override
	public View getBtnFavorite() {
		return null;
	}
	
	@Override
	public View getTvMisLike() {
		return mTvMisLike;
	}
	
}
