/*
 * Defines the three card layout ids used as content position ids, and turns an id into a readable
 * label for log tags. Any other value falls back to the plain number, so 7 gives "7".
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

public interface DouYinContentId {
     //横滑卡片
     int HORIZONTAL_SCROLL_VIDEO_CARD = 1;
     //横屏卡片
     int MIDDLE_HORIZONTAL_VIDEO_CARD = 2;
     //竖屏卡片
     int MIDDLE_PORTRAIT_VIDEO_CARD = 3;

     static String toString(long contentId) {
          if (contentId == HORIZONTAL_SCROLL_VIDEO_CARD) {
               return "横滑卡片";
          } else if (contentId == MIDDLE_HORIZONTAL_VIDEO_CARD) {
               return "横屏卡片";
          } else if (contentId == MIDDLE_PORTRAIT_VIDEO_CARD) {
               return "竖屏卡片";
          } else {
               return String.valueOf(contentId);
          }
     }
}
