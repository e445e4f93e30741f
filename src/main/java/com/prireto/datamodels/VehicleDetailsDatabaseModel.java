/*
 * Set field by field from a VehicleDetailsHistory row. readVehicleDetails leaves data null when no
 * row matched, and getData is the only getter.
 */
package com.prireto.datamodels;

/**
 * A cached row of VehicleDetailsHistory; data is the server's reply as JSON.
 */
public class VehicleDetailsDatabaseModel {
    private int id;
    private String regNo;
    private String data;

    public void setId(int id) {
        this.id = id;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
