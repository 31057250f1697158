package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Android自带的类{@link android.util.Pair}，不支持JSON解析
 */
@Keep
public class Pair<K, V> {
    /**
     * The first element of this <code>Pair</code>
     */
    @SerializedName("key")
    @Expose
    public K key;

    /**
     * The second element of this <code>Pair</code>
     */
    @SerializedName("value")
    @Expose
    public V value;

    /**
     * Constructor for a Pair
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public Pair(K first, V second) {
        // Fields are public and mutable and are serialized as "key" and "value".
        this.key = first;
        this.value = second;
    }

    /**
     * Convenience method for creating an appropriately typed pair.
     *
     * @param a the first object in the Pair
     * @param b the second object in the pair
     * @return a Pair that is templatized with the types of a and b
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(p.key, key)
                && Objects.equals(p.value, value);
    }

    @Override
    public int hashCode() {
        // Null counts as 0, and equal hashes cancel, for example key and value both hashing to 7
        // give 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    /**
     * Returns this so calls can be chained.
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
        return "Pair{" + key + " " + value + '}';
    }
}
