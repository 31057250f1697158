/*
 * Base source of viewer photos whose methods do nothing: loadInitial returns an empty list, and
 * the paging methods never invoke their callbacks, so subclasses override what they need.
 */
package com.smart.system.infostream.ui.imageviewer.core;

import java.util.Collections;
import java.util.List;

public class DataProvider {

    public List<? extends Photo> loadInitial() {
        return Collections.emptyList();
    }

    public void exclude(List<Photo> excluded, Photo before) {
    }

    public void loadAfter(long lastId, Callback<List<Photo>> cb) {
    }

    public void loadBefore(long firstId, Callback<List<Photo>> cb) {
    }

    interface Callback<T> {
        void onResult(T input);
    }
}
