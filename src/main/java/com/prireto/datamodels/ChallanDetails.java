/*
 * Holds one challan as the server reports it. The amount is a whole int, and the issue and payment
 * dates are kept as unparsed strings.
 */
package com.prireto.datamodels;

import java.io.Serializable;

public class ChallanDetails implements Serializable {
    private String challanNo;
    private String challanStatus;
    private int amount;
    private String challanDate;
    private String paymentDate;

    public String getChallanNo() {
        return challanNo;
    }

    public String getChallanStatus() {
        return challanStatus;
    }

    public int getAmount() {
        return amount;
    }

    public String getChallanDate() {
        return challanDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
}
