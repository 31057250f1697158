/*
 * A vertical download bar that inflates its own layout once and hands out its child views, such as
 * the download button, the app name and the app info texts, so a caller can bind data and click
 * listeners to them. It holds no data of its own, and each getter returns the same child view that
 * was found during construction.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 下载条
 */
public class ComBoxDownload2 extends LinearLayout {
	private final TextView mBtnDownload;
	private final TextView mTvAppName;
	private final View mDownTvMisLike;
	private final TextView mBtnAppPrivacy;
	private final TextView mBtnAppPermission;
	private final TextView mBtnAppFunction;
	final TextView mTvAppPublisher;
	final TextView mTvAppVersion;
	private View mCreativeView;
	
	public ComBoxDownload2(Context context) {
		this(context, null);
	}
	
	public ComBoxDownload2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	/**
	 * Every shorter constructor ends up here, so all of them set vertical orientation and inflate
	 * the layout. The four-argument LinearLayout constructor called here exists from API 21.
	 */
	public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setOrientation(VERTICAL);
		// Inflating with this bar as the root attaches the layout's children directly to it, so
		// the lookups below search this view's subtree. An id missing from the layout leaves its
		// field null.
		inflate(context, R.layout.smart_info_combox_download2, this);
		mBtnDownload = findViewById(R.id.download);
		mTvAppName = findViewById(R.id.app_name);
		mCreativeView = findViewById(R.id.creativeView);
		mDownTvMisLike = findViewById(R.id.downTvMisLike);
		mBtnAppPrivacy = findViewById(R.id.tvAppPrivacy);
		mBtnAppPermission = findViewById(R.id.tvAppPermission);
		mBtnAppFunction = findViewById(R.id.tvAppFunction);
		mTvAppPublisher = findViewById(R.id.tvAppPublisher);
		mTvAppVersion = findViewById(R.id.tvAppVersion);
	}
	
	public View getCreativeView() {
		return mCreativeView;
	}
	
	@NonNull
	public TextView geTvAppName() {
		return mTvAppName;
	}
	
	@NonNull
	public TextView getBtnDownload() {
		return mBtnDownload;
	}
	
	@NonNull
	public View getBtnMisLike() {
		return mDownTvMisLike;
	}
	
	@NonNull
	public TextView getBtnAppFunction() {
		return mBtnAppFunction;
	}
	
	@NonNull
	public TextView getBtnAppPermission() {
		return mBtnAppPermission;
	}
	
	@NonNull
	public TextView getBtnAppPrivacy() {
		return mBtnAppPrivacy;
	}
	
	public TextView getTvAppPublisher() {
		return mTvAppPublisher;
	}
	
	public TextView getTvAppVersion() {
		return mTvAppVersion;
	}
}
