/*
 * Plain checks of the helpers in Utils and of CheckN.getFromDateString: vehicle age text, Indian
 * digit grouping, registration and licence number rules, splitting a number, the cache-age window
 * and date parsing. Expected ages are computed independently with java.time, so the checks hold on
 * any run date.
 */
package com.prireto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prireto.utils.Utils;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds the expected age text, using the singular form for counts of 0 or 1. For example, a
     * Period of 4 years, 2 months and 1 day gives "4 Years 2 Months 1 Day".
     */
    private static String age(Period p) {
        return p.getYears() + (p.getYears() <= 1 ? " Year " : " Years ")
                + p.getMonths() + (p.getMonths() <= 1 ? " Month " : " Months ")
                + p.getDays() + (p.getDays() <= 1 ? " Day" : " Days");
    }

    @Test
    public void vehicleAgeCountsYearsMonthsAndDays() {
        LocalDate today = LocalDate.now();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
        // Earlier and later months of the year, with the day of the month borrowed or not.
        for (int months : new int[]{2, 7, 10}) {
            for (int day : new int[]{1, 28}) {
                // Each date goes back four years plus 2, 7 or 10 months. Day 1 or day 28 then
                // either needs a day borrowed from the month or not, depending on today's day.
                LocalDate registered = today.minusYears(4).minusMonths(months).withDayOfMonth(day);
                assertEquals(registered.toString(), age(Period.between(registered, today)),
                        Utils.getVehicleAge(f.format(registered)));
            }
        }
        // Empty or unparseable input gives an empty string rather than an exception.
        assertEquals("", Utils.getVehicleAge(""));
        assertEquals("", Utils.getVehicleAge("not a date"));
    }

    @Test
    public void pricesAreGroupedTheIndianWay() {
        assertEquals("0", Utils.formatPrice(0));
        assertEquals("999", Utils.formatPrice(999));
        assertEquals("1,000", Utils.formatPrice(1000));
        // Indian grouping puts the last three digits together and then pairs above them: 1234567
        // becomes 12,34,567.
        assertEquals("12,34,567", Utils.formatPrice(1234567));
        assertEquals("1,23,45,678", Utils.formatPrice(12345678));
    }

    @Test
    public void registrationAndLicenceNumbers() {
        assertTrue(Utils.isPatternMatches("MH12AB1234"));
        assertFalse(Utils.isPatternMatches("MH12"));
        assertTrue(Utils.isLicensePatternMatches("GJ0120150001234"));
        assertFalse(Utils.isLicensePatternMatches("GJ01-2015"));

        assertArrayEquals(new String[]{"MH12AB", "1234"}, Utils.splitRegistrationNo("MH12AB1234"));
        // A missing digit part becomes "0", and a null number gives a null first part instead of
        // failing.
        assertArrayEquals(new String[]{"MH12AB", "0"}, Utils.splitRegistrationNo("MH12AB"));
        assertArrayEquals(new String[]{null, "0"}, Utils.splitRegistrationNo(null));

        assertEquals("RC", Utils.getSearchTypeByNo("MH12AB1234"));
        assertEquals("DL", Utils.getSearchTypeByNo("GJ0120150001234"));
        assertEquals("", Utils.getSearchTypeByNo(""));
    }

    @Test
    public void cacheAgeAndDates() {
        long now = System.currentTimeMillis();
        // True only when the time lies within the last given number of hours. Four hours back, the
        // epoch (0) and a future time all give false.
        assertTrue(Utils.isHoursDiff(now - 60 * 60 * 1000L, 3));
        assertFalse(Utils.isHoursDiff(now - 4 * 60 * 60 * 1000L, 3));
        assertFalse(Utils.isHoursDiff(0, 3));
        assertFalse(Utils.isHoursDiff(now + 60 * 60 * 1000L, 3));

        assertEquals(new DateTime(2024, 3, 10, 0, 0).getMillis(),
                CheckN.getFromDateString("10-03-2024").getMillis());
        assertNull(CheckN.getFromDateString("2024/03/10"));
    }
}
