/*
 * Mutable key/value pair whose fields Gson writes as "key" and "value". equals compares both
 * fields with Objects.equals and hashCode XORs their hashes, with null counting as 0, so equal
 * pairs hash alike.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class Pair<K, V> {

    @Expose
    @SerializedName(value = "key")
    public K key;
    @Expose
    @SerializedName(value = "value")
    public V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns an android.util.Pair, not an instance of this class.
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair other = (Pair) o;
            return Objects.equals(other.key, key) && Objects.equals(other.value, value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((key == null) ? 0 : key.hashCode())
                ^ ((value == null) ? 0 : value.hashCode());
    }

    /**
     * Both setters change this pair in place and return it for chaining.
     */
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
