/*
 * Declares an empty class with no fields or methods.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

public class InfoAdShowRules {
}
