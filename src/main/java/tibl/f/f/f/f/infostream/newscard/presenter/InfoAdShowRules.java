/*
 * Declares an empty class that holds no state and no behavior.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

public class InfoAdShowRules {
}
