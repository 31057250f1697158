/*
 * Mutable generic key-value pair with Gson-exposed field names. equals and hashCode compare the
 * contents, and the setters return this so calls can be chained. The static create helper builds
 * an android.util.Pair, not this class.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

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

    public static <A, B> android.util.Pair<A, B> create(A first, B second) {
        // Returns the platform android.util.Pair, which has no setters and no Gson annotations, so
        // don't mistake it for this class.
        return new android.util.Pair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Equal to another instance of this class with an equal key and value.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        // Objects.equals lets a null key or null value equal another null.
        return Objects.equals(p.key, key) && Objects.equals(p.value, value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with 0 for null, which matches equals. Changing the key or value
        // through a setter changes the hash, so don't mutate a pair while it sits in a hash-based
        // collection.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    public Pair<K, V> setKey(K key) {
        // Changes this pair in place and returns it for chaining.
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
