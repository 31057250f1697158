/*
 * Lets callers pass a text string, which both implementing layouts hand to DrawTextHelper.
 */
package com.smart.system.infostream.ui.widget;

public interface IDebugMsgLayout {
    void setDrawText(String text);
}
