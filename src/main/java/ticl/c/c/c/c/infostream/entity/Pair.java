/*
 * Mutable key-value holder whose fields Gson writes as "key" and "value". Equality and hash both
 * cover key and value, and the setters return the same instance so calls can be chained.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class Pair<K, V>
{
    @SerializedName("key")
    @Expose
    public K key;

    @SerializedName("value")
    @Expose
    public V value;

    public Pair(K k, V v)
    {
        this.key = k;
        this.value = v;
    }

    /**
     * Builds an android.util.Pair, not an instance of this class, so this class's equals rejects
     * the result.
     */
    public static <A, B> android.util.Pair<A, B> create(A a, B b)
    {
        return new android.util.Pair<>(a, b);
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality is checked against another Pair of this class, matching key and value. Null
        // fields compare equal to null.
        if (!(o instanceof Pair))
        {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) o;
        return Objects.equals(pair.key, this.key) && Objects.equals(pair.value, this.value);
    }

    @Override
    public int hashCode()
    {
        // Null counts as 0 and the two hashes are XORed, which keeps the hash consistent with
        // equals; a key and value that are both "a" hash to 0. Changing key or value changes the
        // hash, so a Pair inside a hash-based collection must not be changed.
        int hashcode1 = this.key == null ? 0 : this.key.hashCode();
        int hashcode2 = this.value == null ? 0 : this.value.hashCode();

        return hashcode1 ^ hashcode2;
    }

    public Pair<K, V> setKey(K k)
    {
        this.key = k;
        return this;
    }

    public Pair<K, V> setValue(V v)
    {
        this.value = v;
        return this;
    }

    @Override
    public String toString()
    {
        return "Pair{" + this.key + " " + this.value + "}";
    }
}
