/*
 * Declares an empty public class with no fields or methods.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

public class InfoAdShowRules {
}
