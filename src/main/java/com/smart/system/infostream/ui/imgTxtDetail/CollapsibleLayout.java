/*
 * An empty class with no fields or methods.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

public class CollapsibleLayout
{

}
