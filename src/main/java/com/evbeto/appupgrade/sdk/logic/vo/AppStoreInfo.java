package com.evbeto.appupgrade.sdk.logic.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * An app store the new version can be installed from: its name and the package names it may
 * be installed under.
 */
public class AppStoreInfo {
    private String name;
    private List<String> packages = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPackageNames() {
        // Returns the live list, so changes to it change this object.
        return packages;
    }

    public void setPackages(List<String> packages) {
        // Null becomes an empty list, so getPackageNames never returns null.
        this.packages = packages == null ? new ArrayList<String>() : packages;
    }

    @Override
    public String toString() {
        return "AppStoreInfo{name=" + name + ", packages=" + packages + '}';
    }
}
