/*
 * Holds its own id and searchOrder rather than extending RegistrationSearchHistory, and adds a
 * date of birth and a name to the DL number. Every field has a setter, so a row can be built up
 * step by step.
 */
package com.prireto.datamodels;

/**
 * One row of the licence search history. A row with a null DL number is a list placeholder.
 */
public class SearchLicenseHistory {
    private int id;
    private String dlNo;
    private String dob;
    private String name;
    /**
     * searchOrder, like id, stays 0 until set.
     */
    private int searchOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDlNo() {
        return dlNo;
    }

    public void setDlNo(String dlNo) {
        this.dlNo = dlNo;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(int searchOrder) {
        this.searchOrder = searchOrder;
    }
}
