/*
 * Holds a driving licence record: number, holder, dates, status, class, gender and RTO code, all
 * as unparsed strings. It also checks for a reply that names no licence.
 */
package com.prireto.datamodels;

import com.prireto.utils.Utils;

import java.io.Serializable;

/**
 * A driving licence as the server and the local source give it.
 */
public class LicenseDetails implements Serializable {
    private String licenseNo;
    private String holderName;
    private String dob;
    private String dateOfIssue;
    private String currentStatus;
    private String lastTransactionAt;
    private String validFrom;
    private String validTo;
    private String vehicleClass;
    private String gender;
    private String rtoCode;

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getDob() {
        return dob;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getLastTransactionAt() {
        return lastTransactionAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getGender() {
        return gender;
    }

    public String getRtoCode() {
        return rtoCode;
    }

    /** True when neither a licence number nor a holder was read. */
    public boolean isEmptyResponse() {
        // Both checks must pass for true, so a reply with only a holder name, for example, counts
        // as not empty. Other fields such as validTo are never looked at.
        return Utils.isNullOrEmpty(licenseNo) && Utils.isNullOrEmpty(holderName);
    }
}
