/*
 * Mutable key and value pair, written to JSON as "key" and "value". Equality is null-safe, and the
 * hash is built from both parts.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 二元组
 */
@Keep
public class Pair<K, V> {

    @SerializedName("key")
    @Expose
    public K key;

    @SerializedName("value")
    @Expose
    public V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns android.util.Pair, not this class.
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(p.key, key) && Objects.equals(p.value, value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with 0 for a null part; a pair whose key and value hash alike
        // gives 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    /**
     * Setters return this for chaining. Changing a pair that is held in a hash set, or used as a
     * map key, alters its hash.
     */
    public Pair<K, V> setKey(K k) {
        this.key = k;
        return this;
    }

    public Pair<K, V> setValue(V v) {
        this.value = v;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{" +
                "" + key + " " + value +
                '}';
    }
}
