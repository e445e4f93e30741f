/*
 * Holds a vehicle registration record as plain getters over string fields, dates included, plus
 * searchCount as an int. isEmptyResponse tells a reply that found a vehicle from one that did not.
 */
package com.prireto.datamodels;

import com.prireto.utils.Utils;

import java.io.Serializable;

/**
 * A vehicle's registration (RC) details as the server sends them.
 */
public class VehicleDetails implements Serializable {
    private String registrationNo;
    private String ownerName;
    private String makerModel;
    /**
     * Dates such as registrationDate, insuranceUpto and pucUpto are strings kept as received, so
     * comparing or formatting them needs parsing first.
     */
    private String registrationDate;
    private String fuelType;
    private String vehicleClass;
    private String registrationAuthority;
    private String engineNo;
    private String chassisNo;
    private String insuranceUpto;
    private String insuranceCompany;
    private String fitnessUpto;
    private String fuelNorms;
    /**
     * ownership and ownershipDesc are separate strings, and nothing here ties one to the other.
     */
    private String ownership;
    private String ownershipDesc;
    private String financierName;
    private String vehicleColor;
    /**
     * seatCapacity is a string, not a number, so it holds the value as received.
     */
    private String seatCapacity;
    private String roadTaxPaidUpto;
    private String pucUpto;
    /**
     * searchCount is the only number here, and it reads 0 when never filled.
     */
    private int searchCount;

    public String getRegistrationNo() {
        return registrationNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getMakerModel() {
        return makerModel;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getRegistrationAuthority() {
        return registrationAuthority;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getFitnessUpto() {
        return fitnessUpto;
    }

    public String getFuelNorms() {
        return fuelNorms;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getOwnershipDesc() {
        return ownershipDesc;
    }

    public String getFinancierName() {
        return financierName;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getSeatCapacity() {
        return seatCapacity;
    }

    public String getRoadTaxPaidUpto() {
        return roadTaxPaidUpto;
    }

    public String getPucUpto() {
        return pucUpto;
    }

    public int getSearchCount() {
        return searchCount;
    }

    /**
     * True when the reply names no vehicle.
     */
    public boolean isEmptyResponse() {
        // Only registrationNo is checked. A reply with an owner name but an empty registration
        // number still counts as empty.
        return Utils.isNullOrEmpty(registrationNo);
    }
}
