package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Mutable key/value pair that Gson can serialize. Both fields are public and may be null.
 */
@Keep
public class Pair<K, V> {


    @Expose
    @SerializedName("key")
    public K key;

    @Expose
    @SerializedName("value")
    public V value;

    /**
     * Constructor for a Pair.
     *
     * @param key   the key for this pair
     * @param value the value to use for this pair
     */
    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Convenience method for creating an appropriately typed pair
     *
     * @param a   the first object in the <code>Pair</code>
     * @param b   the second object in the pair
     * @param <A> the type of the first object in the <code>Pair</code>
     * @param <B> the type of the second object in the pair
     * @return a <code>Pair</code> that is templatized with the types of a and b
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<>(a, b);
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        // The type arguments are not checked. Any two Pairs with equal key and value are equal.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(p.key, key) && Objects.equals(p.value, value);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // XOR of the two hashes. Null counts as 0, and a pair whose key and value hash alike gets
        // 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    /**
     * Sets the key and returns this pair
     */
    public Pair<K, V> setKey(K key) {
        this.key = key;
        return this;
    }

    /**
     * Sets the value and returns this pair
     */
    public Pair<K, V> setValue(V value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{" +
                "" + key +
                " " + value +
                '}';
    }
}
