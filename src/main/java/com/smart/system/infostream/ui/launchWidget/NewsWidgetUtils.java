/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.smart.system.infostream.ui.launchWidget;

public class NewsWidgetUtils {


}
