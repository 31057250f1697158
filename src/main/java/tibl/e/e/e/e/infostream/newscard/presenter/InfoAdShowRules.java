/*
 * Declares a class with no fields or methods.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

public class InfoAdShowRules {
}
