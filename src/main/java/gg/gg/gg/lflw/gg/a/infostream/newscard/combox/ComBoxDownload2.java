/*
 * Builds a vertical download panel by inflating the smart_info_combox_download2 layout into this
 * LinearLayout and keeping references to its child views. Every constructor chains to the
 * four-argument one, so inflation and all view lookups happen once, at construction. The class
 * keeps no state besides these references and sets no text or listeners itself. Callers fill and
 * wire the views through the getters.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxDownload2 extends LinearLayout {
    private final TextView mBtnDownload;
    private final TextView mTvAppName;
    private final View mDownTvMisLike;
    private final TextView mBtnAppPrivacy;
    private final TextView mBtnAppPermission;
    private final TextView mBtnAppFunction;
    private View mCreativeView;
    final TextView mTvAppVersion;
    final TextView mTvAppPublisher;
    

    /**
     * Passes a null attribute set down the constructor chain, so the view gets no XML attributes
     * and default styles of 0.
     */
    public ComBoxDownload2(Context context) {
        this(context, null);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public ComBoxDownload2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists only from API level 21 onward.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        // Using this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.smart_info_combox_download2, this);
        // These lookups must come after inflate. Before it the ids are not in the hierarchy, and
        // the final fields would be fixed to null.
        mBtnDownload = (TextView) findViewById(R.id.download);
        mTvAppName = (TextView) findViewById(R.id.app_name);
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
	
	/**
	 * Unlike the other getters, this one and getTvAppVersion carry no nullness annotation.
	 */
	public TextView getTvAppPublisher() {
        return mTvAppPublisher;
    }

	public TextView getTvAppVersion() {
        return mTvAppVersion;
    }
}
