package com.kepler.sdk;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/** Kepler helpers: empty-text check and a string list stored as Base64 of its Java serialization. */
public final class ListCodec {
    private ListCodec() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static String serialize(List<String> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        try {
            // Copying into an ArrayList means the stored form is always an ArrayList, whatever
            // list was passed. A null list throws.
            out.writeObject(new ArrayList<>(list));
        } finally {
            out.close();
        }
        // NO_WRAP gives one line with no newlines, and decode must use the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public static List<String> deserialize(String text) throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Malformed Base64 throws IllegalArgumentException, which is unchecked and not among the
        // declared exceptions.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        try {
            // The cast is unchecked, so element types are not verified here.
            return (List<String>) in.readObject();
        } finally {
            in.close();
        }
    }
}
