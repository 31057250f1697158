/*
 * Empty type; an instance in the adapter's items stands for the load-more footer.
 */
package app.home.ui;

public class LoadMoreMarker {
}
