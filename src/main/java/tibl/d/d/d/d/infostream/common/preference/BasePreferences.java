/*
 * Reads and writes one SharedPreferences file, chosen by the name and mode given at construction,
 * through typed getters and setters that subclasses build on. Every accessor reopens the file from
 * the stored Context, and every setter writes through an editor with apply(). Objects are stored
 * as strings: Java-serialized, Base64-encoded, and decoded back on read.
 */
package tibl.d.d.d.d.infostream.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * It's base sp class. you can extends this class.
 */
public class BasePreferences {
    /**
     * The Context, file name and mode are kept so each accessor can open the same preferences file
     * again.
     */
    private Context mContext;
    private String mPreferenceName;
    private int mMode;
    protected BasePreferences(Context context, String preferenceName, int mode) {
        mContext = context;
        mPreferenceName = preferenceName;
        mMode = mode;
    }

    /**
     * Serializes the object and Base64-encodes the bytes with DEFAULT flags, which wrap the output
     * in lines; returns null when writing throws an IOException, such as NotSerializableException
     * for an object graph that is not Serializable.
     */
    private static String Object2String(Object object) {
        String string = null;
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64 output is ASCII, so building the String with the default charset loses
            // nothing.
            string = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally even after a failure, the wrapping object stream
            // first.
            CommonUtils.close(objectOutputStream);
            CommonUtils.close(byteArrayOutputStream);
        }
        return string;
    }

    /**
     * Reverses Object2String by decoding the Base64 text and then reading one object back; any
     * exception while reading, such as ClassNotFoundException or corrupt stream data, is printed
     * and yields null.
     */
    private static Object String2Object(String objectString) {
        Object object = null;
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteInputStream = null;
        byte[] base64 = Base64.decode(objectString.getBytes(),Base64.DEFAULT);
        try {
            byteInputStream = new ByteArrayInputStream(base64);
            objectInputStream = new ObjectInputStream(byteInputStream);
            object = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(objectInputStream);
            CommonUtils.close(byteInputStream);
        }
        return object;
    }
    /**
     * Getters open the file with the stored name and mode and return defValue when the key is
     * absent.
     */
    public boolean getBooleanPreferences(String key, Boolean defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getBoolean(key, defValue);
    }

    public int getIntPreferences(String key, int defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getInt(key, defValue);
    }

    public long getLongPreferences(String key, long defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getLong(key, defValue);
    }

    /**
     * The default is serialized first and passed as the string default, so an absent key
     * round-trips defValue and returns a deserialized copy; for ordinary Serializable classes that
     * is a new instance rather than defValue itself.
     */
    public Object getObjectPreferences(String key, Object defValue) {
        SharedPreferences preferences = mContext.getSharedPreferences(mPreferenceName, mMode);
        // When the key is absent and defValue cannot be serialized, objectString is null and
        // defValue is returned as it is.
        String objectString = preferences.getString(key, Object2String(defValue));
        return objectString == null ? defValue : String2Object(objectString);
    }

    /*package*/SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mPreferenceName, mMode);
    }

    public String getStringPreferences(String key, String defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getString(key, defValue);
    }

    /**
     * The returned set should not be modified, since SharedPreferences may hand back its internal
     * instance.
     */
    public Set<String> getStringSetPreferences(String key, Set<String> defValue) {
        return mContext.getSharedPreferences(mPreferenceName, mMode).getStringSet(key, defValue);
    }

    /**
     * Setters use apply(), so the in-memory value changes at once and the disk write runs in the
     * background with no success result.
     */
    public void setBooleanPreferences(String key, Boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setIntPreferences(String key, int value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLongPreferences(String key, long value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setObjectPreferences(String key, Object value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        // A value that fails to serialize gives null here, and putString with null removes the
        // key.
        String objectString = Object2String(value);
        editor.putString(key, objectString);
        editor.apply();
    }

    public void setStringPreferences(String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setStringSetPreferences(String key, Set<String> value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(mPreferenceName, mMode).edit();
        editor.putStringSet(key, value);
        editor.apply();
    }
}
