/*
 * Filled through setters from one cached licence row. data is the only field with a getter, so it
 * is the part callers get back.
 */
package com.prireto.datamodels;

/**
 * One cached row of LicenseDetailsHistory; data is the stored LicenseDetailsResponse JSON.
 */
public class LicenseDetailsDatabaseModel {
    private int id;
    private String dlNo;
    private String dob;
    private String data;

    public void setId(int id) {
        this.id = id;
    }

    public void setDlNo(String dlNo) {
        this.dlNo = dlNo;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
