package ssui.ui.app;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import ssui.ui.changecolors.IChangeColors;

/**
 * A primary toolbar within the activity that may display the activity title, application-level
 * navigation affordances, and other interactive items.
 */
public abstract class SsActionBar implements IChangeColors {
    /**
     * @hide
     */
    public abstract int getHeight();

    /**
     * @hide
     */

    public abstract boolean isShowing();

    /**
     * @hide
     */
    public interface OnExtraViewDragListener {

        /**
         * Callbacks for dragging the extra view open and closed. A drag open reports start and
         * end, while a drag close reports only its end. onDragUpdate carries the progress and the
         * current top of the extra view during the drag.
         */
        void onDragOpenStart();

        void onDragOpenEnd();

        void onDragCloseEnd();

        /**
         * dragProgress is a fraction of the drag. extraViewTop is the view's top in pixels as the
         * implementation reports it.
         */
        void onDragUpdate(float dragProgress, int extraViewTop);
    }

    /**
     * The base class returns null, so callers must handle a null context unless a subclass
     * overrides this method.
     */
    public Context getThemedContext() {

        return null;
    }

    /**
     * No-op in the base class. Subclasses that animate show and hide decide what this flag
     * affects.
     */
    public void setShowHideAnimationEnabled(boolean enabled) {

    }

    /**
     * Set the ActionBar's background.
     *
     * @param d Background drawable
     */

    public abstract void setBackgroundDrawable(Drawable d);

    /**
     * No-op by default.
     *
     * @param d Background drawable
     */

    public void setSplitBackgroundDrawable(Drawable d) {

    }

    /**
     * No-op by default.
     *
     * @param d Background drawable
     */

    public void setStackedBackgroundDrawable(Drawable d) {

    }

    /**
     * Abstract with no contract stated here. Each subclass defines when and how the action mode
     * view is refreshed.
     */
    public abstract void updateActionMode();

    /**
     * Listener interface for ActionBar navigation events.
     */
    public interface OnNavigationListener {
        /**
         * This method is called whenever a navigation item in your action bar
         * is selected.
         *
         * @param itemPosition Position of the item clicked.
         * @param itemId       ID of the item clicked.
         * @return True if the event was handled, false otherwise.
         */
        public boolean onNavigationItemSelected(int itemPosition, long itemId);
    }

    /**
     * Standard navigation mode.
     */
    public static final int NAVIGATION_MODE_STANDARD = 0;

    /**
     * List navigation mode.
     */
    public static final int NAVIGATION_MODE_LIST = 1;

    /**
     * Tab navigation mode.
     */
    public static final int NAVIGATION_MODE_TABS = 2;

    /**
     * Set the action bar into custom navigation mode, supplying a view
     * for custom navigation.
     *
     * @param resId Layout resource to inflate into the action bar
     */
    public abstract void setCustomView(int resId);

    /**
     * Set the action bar into custom navigation mode, supplying a view
     * for custom navigation.
     *
     * @param view The custom view to display
     */
    public abstract void setCustomView(View view);

    /**
     * Set the action bar into custom navigation mode, supplying a view
     * for custom navigation.
     *
     * @param view   The custom view to display
     * @param layout LayoutParams for how the custom view should layout.
     */
    public abstract void setCustomView(View view, LayoutParams layout);

    /**
     * Return the current custom view.
     *
     * @return The custom view.
     */
    public abstract View getCustomView();

    /**
     * Set the adapter and navigation callback for list navigation mode.
     *
     * @param adapter  An adapter that will provide views both to display
     *                 the current navigation selection and populate views within
     *                 the dropdown navigation menu.
     * @param callback An OnNavigationListener that will receive events when the user
     *                 selects a navigation item.
     */
    public abstract void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback);

    /**
     * Get the number of navigation items present in the current navigation mode.
     *
     * @return Number of navigation items.
     */
    public abstract int getNavigationItemCount();

    /**
     * Set the selected navigation item in list or tabbed navigation modes.
     *
     * @param position Position of the item to select.
     */
    public abstract void setSelectedNavigationItem(int position);

    /**
     * Get the position of the selected navigation item in list or tabbed navigation modes.
     *
     * @return Position of the selected item.
     */
    public abstract int getSelectedNavigationIndex();

    /**
     * Return the current navigation mode. The result will be one of:
     * <ul>
     * <li>{@link #NAVIGATION_MODE_STANDARD}</li>
     * <li>{@link #NAVIGATION_MODE_LIST}</li>
     * <li>{@link #NAVIGATION_MODE_TABS}</li>
     * </ul>
     *
     * @return The current navigation mode.
     */
    public abstract int getNavigationMode();

    /**
     * Set the current navigation mode.
     *
     * @param mode The new mode to set.
     * @see #NAVIGATION_MODE_STANDARD
     * @see #NAVIGATION_MODE_LIST
     * @see #NAVIGATION_MODE_TABS
     */
    public abstract void setNavigationMode(int mode);

    /**
     * Display option bits. They are OR-combined into one int for setDisplayOptions, and each
     * constant occupies a distinct bit so that any combination can be expressed.
     */
    public static final int DISPLAY_USE_LOGO = 0x1;

    public static final int DISPLAY_SHOW_HOME = 0x2;

    public static final int DISPLAY_HOME_AS_UP = 0x4;

    public static final int DISPLAY_SHOW_TITLE = 0x8;

    public static final int DISPLAY_SHOW_CUSTOM = 0x10;

    /**
     * Written as a shift but equal to 0x20, the next free bit after DISPLAY_SHOW_CUSTOM (0x10). A
     * new option must take 1 << 6 or higher so that it does not collide with an existing bit.
     */
    public static final int DISPLAY_SHOW_EXTRA_VIEW = 1 << 5;

    /**
     * Set display options. This changes all display option bits at once. To change
     * a limited subset of display options, see {@link #setDisplayOptions(int, int)}.
     *
     * @param options A combination of the bits defined by the DISPLAY_ constants
     *                defined in SsActionBar.
     */
    public abstract void setDisplayOptions(int options);

    /**
     * Set selected display options. Only the options specified by mask will be changed.
     * To change all display option bits at once, see {@link #setDisplayOptions(int)}.
     *
     * @param options A combination of the bits defined by the DISPLAY_ constants
     *                defined in SsActionBar.
     * @param mask    A bit mask declaring which display options should be changed.
     */
    public abstract void setDisplayOptions(int options, int mask);

    /**
     * Set whether to display the activity logo rather than the activity icon.
     *
     * @param useLogo true to use the activity logo, false to use the activity icon.
     * @see #setDisplayOptions(int)
     * @see #setDisplayOptions(int, int)
     */
    public abstract void setDisplayUseLogoEnabled(boolean useLogo);

    /**
     * Set whether to include the application home affordance in the action bar.
     *
     * @param showHome true to show home, false otherwise.
     * @see #setDisplayOptions(int)
     * @see #setDisplayOptions(int, int)
     */
    public abstract void setDisplayShowHomeEnabled(boolean showHome);

    /**
     * Set whether home should be displayed as an "up" affordance.
     *
     * @param showHomeAsUp true to show the user that selecting home will return one
     *                     level up rather than to the top level of the app.
     * @see #setDisplayOptions(int)
     * @see #setDisplayOptions(int, int)
     */
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    /**
     * Set whether an activity title/subtitle should be displayed.
     *
     * @param showTitle true to display a title/subtitle if present.
     * @see #setDisplayOptions(int)
     * @see #setDisplayOptions(int, int)
     */
    public abstract void setDisplayShowTitleEnabled(boolean showTitle);

    /**
     * Set whether a custom view should be displayed, if set.
     *
     * @param showCustom true if the currently set custom view should be displayed, false otherwise.
     * @see #setDisplayOptions(int)
     * @see #setDisplayOptions(int, int)
     */
    public abstract void setDisplayShowCustomEnabled(boolean showCustom);

    /**
     * @hide Set extra view show status.
     */
    public abstract void setDisplayShowExtraViewEnabled(boolean showAdd);

    /**
     * Set the ActionBar's title.
     *
     * @param title Title to set
     * @see #setTitle(int)
     */
    public abstract void setTitle(CharSequence title);

    /**
     * Set the ActionBar's title.
     *
     * @param resId Resource ID of title string to set
     * @see #setTitle(CharSequence)
     */
    public abstract void setTitle(int resId);

    /**
     * Set the ActionBar's subtitle.
     *
     * @param subtitle Subtitle to set
     * @see #setSubtitle(int)
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Set the action bar's subtitle.
     *
     * @param resId Resource ID of subtitle string to set
     * @see #setSubtitle(CharSequence)
     */
    public abstract void setSubtitle(int resId);

    /**
     * @return The current custom title.
     */
    public abstract CharSequence getTitle();

    /**
     * @return The current subtitle.
     */
    public abstract CharSequence getSubtitle();

    /**
     * @return The current set of display options.
     */
    public abstract int getDisplayOptions();

    /**
     * A tab in the action bar.
     */
    public static abstract class Tab {
        /**
         * Sentinel returned by getPosition for a tab that has not been added to the bar. Valid
         * positions start at 0.
         */
        public static final int INVALID_POSITION = -1;

        /**
         * @return This Tab's customized view
         */

        public abstract View getCustomView();

        /**
         * Set a custom view to be used for this tab.
         *
         * @param layoutResId A layout resource to inflate and use as a custom tab view
         * @return The current instance for call chaining
         */

        public abstract Tab setCustomView(int layoutResId);

        /**
         * Set a custom view to be used for this tab.
         *
         * @param view Custom view to be used as a tab
         * @return The current instance for call chaining
         */

        public abstract Tab setCustomView(View view);

        /**
         * Give this Tab an icon.
         *
         * @param resId A resource ID referring to the icon that should be displayed
         * @return The current instance for call chaining
         */

        public abstract Tab setIcon(int resId);

        /**
         * Give this Tab an icon.
         *
         * @param icon The icon to display
         * @return The current instance for call chaining
         */

        public abstract Tab setIcon(Drawable icon);

        /**
         * @return The icon associated with this tab
         */

        public abstract Drawable getIcon();

        /**
         * @return This Tab's text, or null if no text has been set
         */

        public abstract CharSequence getText();

        /**
         * Give this Tab descriptive text
         *
         * @param text Text to use as this tab's description
         * @return The current instance for call chaining
         */

        public abstract Tab setText(CharSequence text);

        /**
         * Give this Tab descriptive text
         *
         * @param resId A resource ID referring to the desired tab description
         * @return The current instance for call chaining
         */

        public abstract Tab setText(int resId);

        /**
         * @return The position that this Tab currently occupies
         */

        public abstract int getPosition();

        /**
         * Set the secondary text color of this tab.
         *
         * @return The current instance for call chaining
         */

        public abstract Tab setTextColor(ColorStateList textColor);

        /**
         * Retrieve the secondary text color of this tab.
         *
         * @return The secondary text color of this tab
         */

        public abstract ColorStateList getTextColor();

        /**
         * Select this tab.
         */
        public abstract void select();

        /**
         * Set a tag object associated with this tab.
         *
         * @param tag to set
         * @return The current instance for call chaining
         */

        public abstract Tab setTag(Object tag);

        /**
         * Retrieve the tag associated with this tab.
         *
         * @return The tab's current tag
         * @see Tab#setTag(Object)
         */
        public abstract Object getTag();

        /**
         * Set the {@link TabListener} that will handle switching to and from this tab.
         *
         * @param listener A listener to handle switching tabs
         * @return The current instance for call chaining
         */

        public abstract Tab setTabListener(TabListener listener);

        /**
         * Set a description of this tab's content for use in accessibility support.
         *
         * @param resId A resource ID referring to the description text
         * @return The current instance for call chaining
         * @see #setContentDescription(CharSequence)
         * @see #getContentDescription()
         */

        public abstract Tab setContentDescription(int resId);

        /**
         * Set a description of this tab's content for use in accessibility support.
         *
         * @param contentDesc Description text
         * @return The current instance for call chaining
         * @see #setContentDescription(int)
         * @see #getContentDescription()
         */

        public abstract Tab setContentDescription(CharSequence contentDesc);

        /**
         * Gets a brief description of this tab's content for use in accessibility support.
         *
         * @return Description of this tab's content
         * @see #setContentDescription(CharSequence)
         * @see #setContentDescription(int)
         */

        public abstract CharSequence getContentDescription();
    }

    /**
     * Callback interface invoked when a tab is selected, unselected or reselected.
     */
    public interface TabListener {
        /**
         * Called when a tab enters the selected state.
         *
         * @param tab The tab that was selected
         * @param ft  A {@link FragmentTransaction} for queuing fragment operations
         */
        public void onTabSelected(Tab tab, FragmentTransaction ft);

        /**
         * Called when a tab exits the selected state.
         *
         * @param tab The tab that was unselected
         * @param ft  A {@link FragmentTransaction} for queuing fragment operations
         */
        public void onTabUnselected(Tab tab, FragmentTransaction ft);

        /**
         * Called when a tab that is already selected is chosen again by the user.
         *
         * @param tab The tab that was reselected.
         * @param ft  A {@link FragmentTransaction} for queuing fragment operations
         */
        public void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    /**
     * Create and return a new {@link Tab}.
     *
     * @return A new Tab
     */
    public abstract Tab newTab();

    /**
     * Add a tab for use in tabbed navigation mode. The tab will be added at the end of the list.
     *
     * @param tab Tab to add
     */
    public abstract void addTab(Tab tab);

    /**
     * Add a tab for use in tabbed navigation mode. The tab will be inserted at
     * <code>position</code>.
     *
     * @param tab      The tab to add
     * @param position The new position of the tab
     */
    public abstract void addTab(Tab tab, int position);

    /**
     * Add a tab for use in tabbed navigation mode. The tab will be added at the end of the list.
     *
     * @param tab         Tab to add
     * @param setSelected True if the added tab should become the selected tab.
     */
    public abstract void addTab(Tab tab, boolean setSelected);

    /**
     * Add a tab for use in tabbed navigation mode. The tab will be inserted at
     * <code>position</code>.
     *
     * @param tab         The tab to add
     * @param position    The new position of the tab
     * @param setSelected True if the added tab should become the selected tab.
     */
    public abstract void addTab(Tab tab, int position, boolean setSelected);

    /**
     * Remove a tab from the action bar.
     *
     * @param tab The tab to remove
     */
    public abstract void removeTab(Tab tab);

    /**
     * Remove a tab from the action bar.
     *
     * @param position Position of the tab to remove
     */
    public abstract void removeTabAt(int position);

    /**
     * Remove all tabs from the action bar and deselect the current tab.
     */
    public abstract void removeAllTabs();

    /**
     * Select the specified tab.
     *
     * @param tab Tab to select
     */
    public abstract void selectTab(Tab tab);

    /**
     * Returns the currently selected tab.
     *
     * @return The currently selected tab
     */
    public abstract Tab getSelectedTab();

    /**
     * Returns the tab at the specified index.
     *
     * @param index Index of the tab
     * @return the tab at the specified position
     */
    public abstract Tab getTabAt(int index);

    /**
     * Returns the number of tabs currently registered with the action bar.
     *
     * @return Tab count
     */
    public abstract int getTabCount();

    /**
     * Enable or disable the "home" button in the corner of the action bar.
     * No-op by default.
     *
     * @param enabled true to enable the home button, false to disable the home button.
     */
    public void setHomeButtonEnabled(boolean enabled) {
    }

    /**
     * Every subclass must implement this method, because there is no default like the one for
     * setHomeButtonEnabled.
     */
    public abstract void setElevation(float elevation);

    /**
     * Callback interface invoked when the options menu visibility changes.
     */
    public interface OnMenuVisibilityListener {
        /**
         * Called when the options menu visibility changes.
         *
         * @param isVisible true if an options menu is now visible, false if
         *                  it is no longer visible.
         */
        public void onMenuVisibilityChanged(boolean isVisible);
    }

    /**
     * Add a listener that will respond to menu visibility change.
     *
     * @param listener The new listener to add
     */
    public abstract void addOnMenuVisibilityListener(OnMenuVisibilityListener listener);

    /**
     * Remove a menu visibility listener. This listener will no longer receive menu
     * visibility change events.
     *
     * @param listener A listener to remove that was previously added
     */
    public abstract void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener);

    /**
     * Layout information for a custom view in the action bar.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Reads margins and sizes from XML attributes. The gravity field keeps NO_GRAVITY here,
         * because this constructor does not read gravity from the attributes.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Without an explicit gravity, the custom view defaults to being aligned at the start edge
         * and centered vertically. START follows layout direction, so in right-to-left layouts it
         * sits on the right.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        /**
         * The caller's gravity is taken as given, including NO_GRAVITY, so the implementation must
         * handle a view with no gravity.
         */
        public LayoutParams(int width, int height, int gravity) {
            super(width, height);

            this.gravity = gravity;
        }

        /**
         * Width wraps the content and height fills the bar. For example, new
         * LayoutParams(Gravity.END) gives a view that is as tall as the bar and aligned at the end
         * edge.
         */
        public LayoutParams(int gravity) {
            this(WRAP_CONTENT, MATCH_PARENT, gravity);
        }

        /**
         * Copies the margins and the gravity from another action bar LayoutParams.
         */
        public LayoutParams(LayoutParams source) {
            super(source);

            this.gravity = source.gravity;
        }

        /**
         * A generic ViewGroup.LayoutParams carries no gravity, so the result keeps NO_GRAVITY. Use
         * the LayoutParams overload to preserve gravity.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * The field initializer runs before the constructor bodies. The constructors that set
         * gravity overwrite it, and the others leave it as NO_GRAVITY.
         */
        public int gravity = Gravity.NO_GRAVITY;
    }

    /**
     * Show the ActionBar.
     */
    public abstract void show();

    /**
     * Hide the ActionBar.
     */
    public abstract void hide();

    /**
     * onPageScrolled
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param offset               Value from [0, 1) indicating the offset from the page at position.
     * @param offsetPixels         Value in pixels indicating the offset from position.
     */
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * onScrollToEnd
     *
     * @param list onScrollToEnd View
     * @param event onScrollToEnd MotionEvent
     */
    public void onScrollToEnd(View list, MotionEvent event) {
    }

    /**
     * setOnActionBarDoubleClickListener
     *
     * @param listener OnClickListener
     */
    public abstract void setOnActionBarDoubleClickListener(View.OnClickListener listener);

    /**
     * setOnBackClickListener
     *
     * @param listener OnClickListener
     */
    public abstract void setOnBackClickListener(View.OnClickListener listener);

    /**
     * setOnExtraViewDragListener
     *
     * @param listener OnExtraViewDragListener
     */
    public abstract void setOnExtraViewDragListener(OnExtraViewDragListener listener);

    /**
     * setIcon
     *
     * @param resId int
     */
    public abstract void setIcon(int resId);

    /**
     * setIcon
     *
     * @param icon Drawable
     */
    public abstract void setIcon(Drawable icon);

    /**
     * setLogo
     *
     * @param resId int
     */
    public abstract void setLogo(int resId);

    /**
     * setLogo
     *
     * @param logo Drawable
     */
    public abstract void setLogo(Drawable logo);

    /**
     * setExtraView
     *
     * @param View
     */
    public abstract void setExtraView(View View);

    /**
     * setIndicatorBackgroundColor
     *
     * @param color int
     */
    public void setIndicatorBackgroundColor(int color) {
    }

}
