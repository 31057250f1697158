/*
 * Mutable key/value holder whose fields Gson reads and writes as key and value. The setters return
 * the same instance so calls can be chained, and equality and hash code both use key and value.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class Pair<K, V> {

    @Expose
    @SerializedName("key")
    public K key;

    @Expose
    @SerializedName("value")
    public V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the platform android.util.Pair, not an instance of this class, so the result never
     * equals a Pair built by the constructor.
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another instance of this Pair class with an equal key and value.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> n = (Pair<?, ?>) o;
        return Objects.equals(n.key, key) && Objects.equals(n.value, value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hash codes, using 0 for a null part, e.g. a key and value with equal
        // hashes give 0; pairs that are equal always share a hash, since equals compares the same
        // two parts.
        return ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
    }

    public Pair<K, V> setKey(K key) {
        this.key = key;
        return this;
    }

    public Pair<K, V> setValue(V value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{" + key + " " + value + "}";
    }
}
