/*
 * A mutable key-value holder whose public fields Gson writes as key and value. Equality and hash
 * both come from the two fields, so changing either through the chaining setters after the pair is
 * placed in a hash set or used as a map key breaks lookups. create builds the platform
 * android.util.Pair, not this class.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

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

    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is checked against another object of this class's key and value fields.
        if (!(obj instanceof Pair)) {
            return false;
        } else {
            Pair<?, ?> p = (Pair<?, ?>) obj;
            return Objects.equals(p.key, this.key) && Objects.equals(p.value, this.value);
        }
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes with null counted as 0, so equal pairs always give equal hashes.
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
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
        return "Pair{" + this.key + " " + this.value + "}";
    }
}
