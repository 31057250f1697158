/*
 * Holds one page of search results as Gson reads it: the items, the search id for this search and
 * whether more pages can be fetched.
 */
package com.smart.system.infostream.search.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultBean {
    @Expose
    @SerializedName("more")
    private boolean more;
    @Expose
    @SerializedName("searchId")
    private String searchId;
    @Expose
    @SerializedName("results")
    private List<SearchResultItemBean> results;

    public List<SearchResultItemBean> getResults() {
        return results;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Returns the same "more" field as isMore, so the two getters are interchangeable.
     */
    public boolean hasMore() {
        return more;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setResults(List<SearchResultItemBean> results) {
        this.results = results;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
