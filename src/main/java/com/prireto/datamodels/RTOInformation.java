/*
 * Groups RTODetail offices under a state name. The constructor keeps the list it is given without
 * copying it.
 */
package com.prireto.datamodels;

import java.util.List;

/** One state with its RTO offices. */
public class RTOInformation {
    private String name;
    private List<RTODetail> rtoList;

    public RTOInformation(String name, List<RTODetail> rtoList) {
        this.name = name;
        this.rtoList = rtoList;
    }

    public String getName() {
        return name;
    }

    public List<RTODetail> getRtoList() {
        return rtoList;
    }
}
