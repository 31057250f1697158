/*
 * Declares an empty class with no fields or methods.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

public class InfoAdShowRules {

}
