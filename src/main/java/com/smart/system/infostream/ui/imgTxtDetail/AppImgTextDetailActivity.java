/*
 * A detail screen that builds its own layout, places the content view from the base class into a
 * frame, and closes itself when the back button is tapped.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.SwipeBackLayout;

public class AppImgTextDetailActivity extends CustomImgTextDetailActivity
{

    private FrameLayout mContentView;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void addCustomContentView( View contentView )
    {
        // mContentView is only set in setContentView, so that method must run before this one or
        // the call throws NullPointerException; index 0 puts the content beneath any children the
        // frame already holds.
        mContentView.addView( contentView, 0, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ) );

    }

    @Override
    protected void setContentView() {
        setContentView( R.layout.smart_info_activity_custom_detail );

        SwipeBackLayout swipeBackLayout = findViewById( R.id.swipeBackLayout );
        // Swipe-back is turned off on Android 8.0 (API 26) only; on every other version it keeps
        // its default.
        if( Build.VERSION.SDK_INT == Build.VERSION_CODES.O )
        {
            swipeBackLayout.setSwipeEnable( false );
        }

        mContentView = findViewById( R.id.contentView );
        // Registers the activity as the click listener, so taps on the back button reach onClick
        // below.
        findViewById( R.id.btnBack ).setOnClickListener( this );
    }

    @Override
    public void onClick( View v )
    {
        // The base class handles the click first, and only then does the back button close the
        // screen.
        super.onClick( v );
        int id = v.getId();
        if( id == R.id.btnBack )
        {
            finish();
        }
    }


}
