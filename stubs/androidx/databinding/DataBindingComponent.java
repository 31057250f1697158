/*
 * Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central): the
 * component interface handed to bindings. This app declares no instance binding adapters, so it
 * has no methods.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
