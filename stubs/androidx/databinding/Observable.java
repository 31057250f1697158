/*
 * Stand-in for androidx.databinding:databinding-common (not served on Maven Central): an object
 * whose bindable properties can be watched.
 */
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId is a BR id; 0 (BR._all) means every property changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
