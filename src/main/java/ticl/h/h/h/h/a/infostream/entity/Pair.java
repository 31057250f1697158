/*
 * Mutable key/value pair that Gson writes under "key" and "value". Equality and hash use both
 * fields and allow nulls, and the setters return the instance for chaining.
 */
package ticl.h.h.h.h.a.infostream.entity;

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
     * Builds the platform android.util.Pair, not an instance of this class.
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
        // The hash depends on the mutable fields, so changing key or value while the pair is a
        // hash set element or map key breaks lookups.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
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
        return "Pair{" +
                key +
                " " + value +
                '}';
    }
}
