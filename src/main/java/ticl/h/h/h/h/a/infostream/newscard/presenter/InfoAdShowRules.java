/*
 * Declares an empty rules class that has no fields or methods.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

public class InfoAdShowRules {

}
