/*
 * Mutable key/value holder whose fields Gson writes as "key" and "value", with value-based
 * equality and chainable setters.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class Pair<K,V> {
    @Expose
    @SerializedName("key")
    public K key;
    @Expose
    @SerializedName("value")
    public V value;

    public Pair(K key, V value){
        this.key = key;
        this.value = value;
    }

    /**
     * Builds an android.util.Pair, not an instance of this class.
     */
    public static <A,B> android.util.Pair<A,B> create(A a,B b){
        return new android.util.Pair<>(a,b);
    }

    /**
     * Equal to another instance of this class with matching key/value.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Pair<?,?>))return false;
        Pair<?,?> pair = (Pair<?,?>) obj;
        return Objects.equals(pair.key,key)&&Objects.equals(pair.value,value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the XOR of both hashes, with null counted as 0. Because the setters
        // change key and value, a Pair changed after it has been put into a hash set or used as a
        // map key is no longer found there.
        return (key == null?0:key.hashCode()) ^ (value == null?0:value.hashCode());
    }

    public Pair<K,V> setKey(K key){
        this.key = key;
        return this;
    }

    public Pair<K,V> setValue(V value){
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{"+key+" "+value+"}";
    }
}
