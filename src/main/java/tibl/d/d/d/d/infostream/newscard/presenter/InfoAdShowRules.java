/*
 * Declares a public class in this package whose body is empty.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

public class InfoAdShowRules {

}
