/*
 * Base row type for histories keyed by registration number. SearchVehicleHistory and
 * SearchChallanHistory extend it to add their own column.
 */
package com.prireto.datamodels;

/**
 * One row of a search history kept by registration number. A null registration number marks a
 * placeholder row.
 */
public class RegistrationSearchHistory {
    private int id;
    private String registrationNo;
    /**
     * id and searchOrder stay 0 until their setters are called, and this class puts no rule on
     * either value.
     */
    private int searchOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public int getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(int searchOrder) {
        this.searchOrder = searchOrder;
    }
}
