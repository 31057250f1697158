/*
 * Inspects a card view produced by the SDK, checking both its class name and the layout id. It
 * detects on-screen load-failure messages and collects title and label TextViews for later
 * resizing. The constructor does all the work at once: it walks the whole view tree recursively,
 * matches text views by resource entry name, and replaces a 16 dp side padding with the app's card
 * padding. Results are read later through the getters. The lists stay null when the view's class
 * is not the one expected for the layout.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DouYinEntryViewAnalysis {
     final String TAG;
     //标题文本view
     private List<TextView> mTitleViews;
     //卡片描述文本view，如：标签、作者、评论点赞数
     private List<TextView> mLabelViews;
     /**
      * Set by either tree walk when any text view shows one of the failure messages; it is never
      * cleared.
      */
     private boolean mIsLoadDataError = false;
     private View view;

     public DouYinEntryViewAnalysis(String TAG,View view, long code) {
          this.view = view;
          this.TAG = TAG;
          // A null view leaves both lists null and the error flag false.
          if (view != null) {
               this.analysis(view, code);
          }
     }

     private void analysis(View view, long code) {
          Resources resources = view.getResources();
          DebugLogUtil.d(TAG, "analysis %s, code:%d", view, code);
          if (DouYinContentId.HORIZONTAL_SCROLL_VIDEO_CARD == code) {//左右滑动卡片
               String name = view.getClass().getName();
               // Requires the exact class name; any other class skips the analysis, so the lists
               // stay null.
               boolean isScrollViewCard = (view instanceof ViewGroup) && "com.bytedance.awemeopen.apps.framework.card.view.AosHorScrollVideoCardView".equals(name);
               if (isScrollViewCard) {
                    DebugLogUtil.d(TAG, "analysisHorizontal_scroll_video_card");
                    // The lists are created before the walk because the walk only adds to lists
                    // that are non-null.
                    mTitleViews = new ArrayList<>();
                    mLabelViews = new ArrayList<>();
                    analysisHorizontal_scroll_video_card(resources, view, this);
                    View childAt = ((ViewGroup) view).getChildAt(0);
                    // Only the first child's left padding is replaced, and only when it is exactly
                    // 16 dp in pixels, for example 32 px at density 2; other values are left
                    // alone.
                    if(childAt instanceof LinearLayout && childAt.getPaddingLeft() == ViewUtils.dip2px(view.getContext(),16)){
                         childAt.setPadding(resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd),childAt.getPaddingTop(),childAt.getPaddingRight(),childAt.getPaddingBottom());
                    }
               }
          } else if (DouYinContentId.MIDDLE_HORIZONTAL_VIDEO_CARD == code || DouYinContentId.MIDDLE_PORTRAIT_VIDEO_CARD == code) {//横屏-卡片。竖屏
               String name = view.getClass().getName();
               boolean isMiddleHorizontalViewCard = (view instanceof ViewGroup) && "com.bytedance.awemeopen.apps.framework.card.view.AosMiddleVideoCardView".equals(name);
               if (isMiddleHorizontalViewCard) {
                    DebugLogUtil.d(TAG, "analysisMiddle_horizontal_video_card");
                    mTitleViews = new ArrayList<>();
                    mLabelViews = new ArrayList<>();
                    analysisMiddle_horizontal_video_card(resources, view, this);
                    int dp16 = ViewUtils.dip2px(view.getContext(),16);
                    // 左右内边距为16dp时，替换为卡片统一的左右边距
                    if(view.getPaddingLeft() == dp16 && view.getPaddingRight() == dp16){
                         int paddingLeftThenRight = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                         view.setPadding(paddingLeftThenRight,view.getPaddingTop(),paddingLeftThenRight,view.getPaddingBottom());
                    }
               }
          }
     }

     private void analysisHorizontal_scroll_video_card(Resources resources, View view, DouYinEntryViewAnalysis viewAnalysis) {
          if (view instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup) view;
               // Depth-first walk: children are visited in order, leaf TextViews are checked, and
               // other leaf views are ignored.
               for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    analysisHorizontal_scroll_video_card(resources, viewGroup.getChildAt(i), viewAnalysis);
               }
          } else if (view instanceof TextView) {
               TextView textView = (TextView) view;

               CharSequence text = textView.getText();
               String string = text != null ? text.toString() : null;
               if (string != null) {
                    // Requires exact equality with one of the two failure texts; text that merely
                    // contains them does not count.
                    if ("加载失败".equals(string) || "内容加载失败，请稍后重试".equals(string)
                    ) {
                         viewAnalysis.mIsLoadDataError = true;
                    }
               }
               // This walk adds only label views, so the title list stays empty for the scroll
               // card.
               if ("aos_card_hor_scroll_video_tag".equals(getResourceEntryName(resources, textView.getId()))) {
                    if (viewAnalysis.mLabelViews != null) {
                         viewAnalysis.mLabelViews.add(textView);
                    }
               }
          }
     }

     private void analysisMiddle_horizontal_video_card(Resources resources, View view, DouYinEntryViewAnalysis viewAnalysis) {
          if (view instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup) view;
               for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    analysisMiddle_horizontal_video_card(resources, viewGroup.getChildAt(i), viewAnalysis);
               }
          } else if (view instanceof TextView) {
               TextView textView = (TextView) view;

               CharSequence text = textView.getText();
               String string = text != null ? text.toString() : null;
               if (string != null) {
                    if ("加载失败".equals(string) || "内容加载失败，请稍后重试".equals(string)
                    ) {
                         viewAnalysis.mIsLoadDataError = true;
                    }
               }
               // The title id goes to titles; author name and comment or praise count go to
               // labels; any other entry name is skipped.
               String entryName = getResourceEntryName(resources, textView.getId());
               if ("aos_card_middle_video_title".equals(entryName)) {
                    if (viewAnalysis.mTitleViews != null) {
                         viewAnalysis.mTitleViews.add(textView);
                    }
               } else if ("aos_card_middle_video_author_name".equals(entryName) || "aos_card_middle_video_comment_or_praise_count".equals(entryName)) {
                    if (viewAnalysis.mLabelViews != null) {
                         viewAnalysis.mLabelViews.add(textView);
                    }
               }
          }
     }

     public static String getResourceEntryName(Resources resources, int id) {
          String entryName = null;
          // An id of -1 (View.NO_ID) or any other non-positive value gives null without a lookup;
          // a failed lookup also gives null.
          if (id != -1 && id > 0) {
               try {
                    entryName = resources.getResourceEntryName(id);
               } catch (Exception e) {
                    return null;
               }
          }
          return entryName;
     }

     public List<TextView> getLabelViews() {
          return mLabelViews;
     }

     public List<TextView> getTitleViews() {
          return mTitleViews;
     }

     public boolean isLoadDataError() {
          return mIsLoadDataError;
     }

     @Override
     public String toString() {
          return "DouYinEntryViewAnalysis{" +
                  "mTitleViews=" + mTitleViews +
                  ", mLabelViews=" + mLabelViews +
                  ", view=" + view +
                  ", mIsLoadDataError=" + mIsLoadDataError +
                  '}';
     }
}
