/*
 * Plain holder for one record of six string fields, id_rtoDetails, state, contactno, district,
 * address and code, each with a getter and a setter that store values without any checks.
 */
package com.prireto;

public class rtodetails {

    /**
     * Package-private, so classes in com.prireto can also read and write these fields directly,
     * bypassing the setters; all start as null.
     */
    String id_rtoDetails, state, contactno, district, address, code;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getContactno() {
        return contactno;
    }

    public String getDistrict() {
        return district;
    }

    public String getId_rtoDetails() {
        return id_rtoDetails;
    }

    public String getState() {
        return state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId_rtoDetails(String id_rtoDetails) {
        this.id_rtoDetails = id_rtoDetails;
    }

    public void setState(String state) {
        this.state = state;
    }
}
