/*
 * Mutable key-value pair with public fields, serialized by Gson under the names key and value.
 * equals and hashCode use both fields and accept nulls. The setters return this so calls can
 * chain. The static create builds an android.util.Pair rather than an instance of this class.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 类似于{@link java.util.Map.Entry}
 */
@Keep
public class Pair<K, V> {
    @Expose
    @SerializedName("key")
    public K key;
    @Expose
    @SerializedName("value")
    public V value;

    public Pair(K k, V v) {
        key = k;
        value = v;
    }

    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<A, B>(a, b);
    }

    /**
     * Equal only to another instance of this class with matching key and value, consistent with
     * hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair))
            return false;
        Pair<?, ?> p = (Pair<?, ?>) obj;
        return Objects.equals(p.key, key) && Objects.equals(p.value, value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0, so swapping key and value gives the same
        // hash. The fields are public, so changing them after the pair is put into a hash-based
        // collection changes its hash.
        return (key == null ? 0 : key.hashCode()) ^
                (value == null ? 0 : value.hashCode());
    }

    public Pair<K, V> setKey(K key) {
        this.key = key;
        return this;
    }

    public Pair<K, V> setValue(V v) {
        value = v;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{" +
                key +
                " " +
                value +
                "}";
    }
}
