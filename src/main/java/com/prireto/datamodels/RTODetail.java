/*
 * Holds one RTO office's district, code, address, phone and website, all as strings read through
 * getters.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/** One RTO office; it travels to RTODetailsActivity in an extra. */
public class RTODetail implements Serializable {
    private String district;
    private String rtoCode;
    private String address;
    private String phone;
    private String website;

    public String getDistrict() {
        return district;
    }

    public String getRtoCode() {
        return rtoCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }
}
