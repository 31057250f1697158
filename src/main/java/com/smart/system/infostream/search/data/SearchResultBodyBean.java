/*
 * Builds the JSON body of a search-result request, which Gson writes from the page number, page
 * size, query title and either a search id or an item id.
 */
package com.smart.system.infostream.search.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResultBodyBean {
    /**
     * Fills searchId and leaves id null; the other constructor does the opposite, so one body
     * carries only one of the two ids.
     */
    public SearchResultBodyBean(int page, int size, String title, String searchId) {
        this.page = page;
        this.size = size;
        this.title = title;
        this.searchId = searchId;
    }

    /**
     * Fills id and leaves searchId null; the argument order differs from the other constructor,
     * with the id first and the title last.
     */
    public SearchResultBodyBean(String id, int page, int size, String title) {
        this.id = id;
        this.page = page;
        this.size = size;
        this.title = title;
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("size")
    private int size;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("searchId")
    private String searchId;

    public String getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
