/*
 * Mutable key and value holder that Gson maps to "key" and "value". Two pairs are equal when both
 * members are equal, with nulls allowed.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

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
     * Builds the platform android.util.Pair, not this class, so the result never equals an
     * instance of this Pair.
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b) {
        return new android.util.Pair<A, B>(a, b);
    }

    //覆盖equals方法
    @Override
    public boolean equals(Object o) {
        // Equal only to another instance of this class with matching key and value.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> objectPair = (Pair<?, ?>) o;
        return (Objects.equals(objectPair.key, this.key) && Objects.equals(objectPair.value, this.value));
    }

    //覆盖hashcode方法
    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0. For example, (a, b) and (b, a) hash
        // alike, and a pair whose key equals its value hashes to 0.
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
    }

    /**
     * Both setters return this for chaining. Changing either member after the pair is used as a
     * map key changes its hashCode.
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
