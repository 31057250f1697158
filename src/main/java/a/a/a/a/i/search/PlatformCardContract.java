/*
 * Supplies the caller's platform name, current keyword and a per-platform search check.
 */
package a.a.a.a.i.search;

import app.bean.PlatformBean;

public interface PlatformCardContract {

    String getPlatform();

    String getKeyword();

    boolean canSearch(PlatformBean platform);
}
