/*
 * Contract for an embedded content page: its fragment, load step, back handling and teardown.
 */
package com.smart.system.infostream.ks;

import androidx.fragment.app.Fragment;

public interface KsContentWrapper {
	Fragment getFragment();

	boolean initContentPage();

	boolean onBackPress();

	void onDestroy();
}
