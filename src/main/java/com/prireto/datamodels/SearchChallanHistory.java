/*
 * Adds a searchType string to a registration search history row, read and written through its
 * getter and setter.
 */
package com.prireto.datamodels;

public class SearchChallanHistory extends RegistrationSearchHistory {
    private String searchType;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
