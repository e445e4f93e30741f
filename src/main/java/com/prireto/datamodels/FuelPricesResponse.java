/*
 * Wraps a fuel price reply whose data is one FuelPrice for a single city.
 */
package com.prireto.datamodels;

public class FuelPricesResponse {
    private int statusCode;
    private String statusMessage;
    private FuelPrice data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public FuelPrice getData() {
        return data;
    }

    /** Today's petrol and diesel price of one city. */
    public static class FuelPrice {
        private String city;
        private String state;
        private String petrol;
        private String diesel;

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        /**
         * Prices are strings kept as received, so any arithmetic on them needs parsing first.
         */
        public String getPetrol() {
            return petrol;
        }

        public String getDiesel() {
            return diesel;
        }
    }
}
