/*
 * Carries one category's id, name and showFilter value, read from JSON by Gson or built with the
 * three-argument constructor, plus a typed equals that compares id and name.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CategoryBean {
    @Expose
    @SerializedName("categoryId")
    public int categoryId;
    @Expose
    @SerializedName("categoryName")
    public String categoryName;
    @Expose
    @SerializedName("showFilter")
    public int showFilter;

    public CategoryBean() {
    }

    public CategoryBean(int categoryId, String categoryName, int showFilter) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.showFilter = showFilter;
    }

    /**
     * This overloads equals for a CategoryBean argument rather than overriding equals(Object), so
     * it is chosen only when the argument's static type is CategoryBean. It is true when the ids
     * match and this name is non-null and equal. Two beans with id 3 and null names therefore
     * differ unless they are the same instance.
     */
    public boolean equals(CategoryBean bean) {
        if (this == bean) return true;
        if (bean == null) return false;
        if (this.categoryId == bean.categoryId
                && this.categoryName != null
                && this.categoryName.equals(bean.categoryName)) {
            return true;
        }
        return false;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getShowFilter() {
        return showFilter;
    }

    @Override
    public String toString() {
        return "CategoryBean{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

}
