/*
 * Holds four string fields, licenceId, licenceName, dlNumber and doi, each with a plain getter and
 * setter that do no checks.
 */
package com.prireto;

public class licence {

    String licenceId;
    String licenceName;
    String dlNumber;
    String doi;

    public String getDOI() {
        return doi;
    }

    /**
     * The accessor names differ from the fields: getDl_no and setDl_no use dlNumber, and getId
     * uses licenceId.
     */
    public String getDl_no() {
        return dlNumber;
    }

    public String getId() {
        return licenceId;
    }

    public String getName() {
        return licenceName;
    }

    public void setDOI(String doi) {
        this.doi = doi;
    }

    public void setDl_no(String dlNumber) {
        this.dlNumber = dlNumber;
    }

    public void setId(String licenceId) {
        this.licenceId = licenceId;
    }

    public void setName(String licenceName) {
        this.licenceName = licenceName;
    }

}
