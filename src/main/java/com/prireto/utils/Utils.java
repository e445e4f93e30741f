/*
 * Static helpers used across screens: date parsing and formatting, Indian-style digit grouping of
 * prices, checks and splitting of registration and licence numbers, vehicle age text, network and
 * activity checks, and browser, share and intent flows. Most methods stand alone. getVehicleAge
 * parses through formatDateByPattern, openBrowserTabWithCustomFallback falls back to openWebPage,
 * and shareTo3rdPartyApps writes its image through getImageFile. The class has no fields, so no
 * state is kept between calls.
 */
package com.prireto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.prireto.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import saschpe.android.customtabs.CustomTabsHelper;

/**
 * <b>Description : Common Utility Class</b><br>
 */
public class Utils {

    /**
     * Returns a file under the cache's images subfolder and creates that folder on first use. The
     * mkdirs result is only logged, so a failed creation shows up later, when the caller writes
     * the file.
     */
    private static File getImageFile(File cacheDir, String fileName) {
        File imgDir = new File(cacheDir, "images");
        if (!imgDir.exists()) {
            boolean status = imgDir.mkdirs();
            Log.i(Utils.class.getSimpleName(), "Folder created: " + status);
        }
        return new File(imgDir, fileName);
    }

    /**
     * Walks the view tree depth-first and sets the bold typeface on every TextView it finds,
     * recursing into each nested ViewGroup. Subclasses of TextView, such as Button and EditText,
     * pass the instanceof check and get the font too.
     */
    public static void apply(Context context, ViewGroup rootView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View v = rootView.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.SOURCE_SANS_PRO_BOLD.toString()));
            } else if (v instanceof ViewGroup) {
                apply(context, (ViewGroup) v);
            }
        }
    }

    /* date formatting */
    @SuppressWarnings("unused")
    public static Date formatDateByPattern(String pattern, String date_str) {
        SimpleDateFormat sdf;
        Date date = null;
        // Null or empty input yields the current time rather than null. A string that fails to
        // parse yields null, because the exception is swallowed and date keeps its initial value.
        if (null == date_str || date_str.contentEquals("")) {
            return new Date();
        }
        try {
            // Locale.US keeps English month abbreviations such as "Jan" parseable whatever the
            // device language is.
            sdf = new SimpleDateFormat(pattern, Locale.US);
            date = sdf.parse(date_str);
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * Formats the given date, or the current time when date is null, with the pattern in the US
     * locale, so MMM always gives English month abbreviations.
     */
    @SuppressWarnings("unused")
    public static String formatDateByPatternAsString(String pattern, Date date) {
        SimpleDateFormat sdf;
        date = date == null ? new Date() : date;
        sdf = new SimpleDateFormat(pattern, Locale.US);
        return sdf.format(date);
    }

    /**
     * Groups digits the Indian way: the last three digits, then pairs to their left. Zero or
     * negative prices give "0", and values of up to three digits are returned unchanged.
     */
    @SuppressWarnings("unused")
    public static String formatPrice(int price) {
        String property_price = "";
        if (price <= 0) {
            return "0";
        }
        property_price = String.valueOf(price);
        if (property_price.length() <= 3) {
            return property_price;
        }
        try {
            String last_three = property_price
                    .substring(property_price.length() - 3);
            int other_number = property_price.length() - 3;
            // grouped leading digits (Indian numbering: pairs before the last three)
            String formatted = "";
            // Even count of leading digits: a comma follows every second digit. For example,
            // 1234567 has last_three "567" and leading "1234", which builds "12,34," and ends as
            // "12,34,567".
            if (other_number % 2 == 0) {
                for (int i = 1; i <= other_number; i++) {
                    if (i % 2 == 0) {
                        String s = String.valueOf(property_price
                                .charAt(i - 1));
                        formatted = formatted.concat(s).concat(",");
                    } else {
                        String s = String.valueOf(property_price
                                .charAt(i - 1));
                        formatted = formatted.concat(s);
                    }
                }
            } else {
                // Odd count of leading digits: the first digit stands alone, then pairs follow.
                // For example, 123456 has leading "123", which builds "1," then "1,23,", giving
                // "1,23,456".
                for (int i = 0; i < other_number; i++) {
                    if (i == 0) {
                        String s = String.valueOf(property_price.charAt(i));
                        formatted = formatted.concat(s).concat(",");
                    } else if (i % 2 == 0) {
                        String s = String.valueOf(property_price.charAt(i));
                        formatted = formatted.concat(s).concat(",");
                    } else {
                        String s = String.valueOf(property_price.charAt(i));
                        formatted = formatted.concat(s);
                    }
                }
            }
            // Both branches leave a trailing comma on formatted, so last_three is appended
            // directly.
            property_price = formatted.concat(last_three);
        } catch (Exception e) {
            property_price = String.valueOf(price);
        }
        return property_price;
    }

    /**
     * Removes every character outside ASCII letters and digits, so "AB 12-CD 3" becomes "AB12CD3".
     * Null or empty input gives an empty string.
     */
    @SuppressWarnings("unused")
    public static String formatString(String string) {
        String formattedString = "";
        if (isNullOrEmpty(string))
            return formattedString;
        formattedString = string.replaceAll("[^A-Za-z0-9]", "");
        return formattedString;
    }

    /**
     * Classifies by length alone: up to 11 characters gives "RC", anything longer gives "DL", and
     * null or empty gives an empty string.
     */
    @SuppressWarnings("unused")
    public static String getSearchTypeByNo(String registrationNo) {
        if(Utils.isNullOrEmpty(registrationNo)){
            return "";
        }else if(registrationNo.length() <= 11){
            return "RC";
        }else{
            return "DL";
        }
    }

    /**
     * Parses a dd-MMM-yyyy date such as 15-Jan-2020 and returns the time elapsed since then as
     * years, months and days in one string. Null, empty or unparseable input gives an empty
     * string.
     */
    @SuppressWarnings("unused")
    public static String getVehicleAge(String dateOfRegistration) {
        String stringDate = "";
        int bYear, bMonth, currYear, currMonth;
        Calendar birthDay;
        if (isNullOrEmpty(dateOfRegistration))
            return stringDate;

        Date dateOfBirth = formatDateByPattern("dd-MMM-yyyy",
                dateOfRegistration);
        if (dateOfBirth != null) {
            birthDay = Calendar.getInstance();
            birthDay.setTime(dateOfBirth);
            bYear = birthDay.get(Calendar.YEAR);
            bMonth = birthDay.get(Calendar.MONTH) + 1;
        } else {
            return stringDate;
        }
        Calendar todayDay = Calendar.getInstance();
        currYear = todayDay.get(Calendar.YEAR);
        currMonth = todayDay.get(Calendar.MONTH) + 1;
        int year = currYear - bYear;
        int month = currMonth - bMonth;
        // The current month is earlier than the registration month, so a year is borrowed. For
        // example, registered in March and now January: year drops by one and month becomes 1 + 12
        // - 3 = 10, then loses one more if today's day is still before the registration day.
        if (month < 0) {
            year--;
            month = (currMonth + 12) - bMonth;

            // Day
            if (todayDay.get(Calendar.DAY_OF_MONTH) < birthDay
                    .get(Calendar.DAY_OF_MONTH))
                month--;
        } else if (month == 0
                && todayDay.get(Calendar.DAY_OF_MONTH) < birthDay
                        .get(Calendar.DAY_OF_MONTH)) {
            // Same month, but the registration day has not been reached yet, so the last year is
            // incomplete and counts as 11 months.
            year--;
            month = 11;
        } else if (month > 0
                && todayDay.get(Calendar.DAY_OF_MONTH) < birthDay
                        .get(Calendar.DAY_OF_MONTH)) {
            // A later month, but the registration day has not been reached yet, so the current
            // month is not yet complete.
            month--;
        }
        int day = 0;
        if (todayDay.get(Calendar.DAY_OF_MONTH) > birthDay
                .get(Calendar.DAY_OF_MONTH)) {
            day = todayDay.get(Calendar.DAY_OF_MONTH)
                    - birthDay.get(Calendar.DAY_OF_MONTH);
        } else if (todayDay.get(Calendar.DAY_OF_MONTH) < birthDay
                .get(Calendar.DAY_OF_MONTH)) {
            // Borrows days from the previous month: that month's length minus the registration day
            // plus today's day. For example, registered on the 25th and today is 10 March in a
            // 28-day February: 28 - 25 + 10 = 13. todayDay is moved back a month here and is not
            // read again afterwards.
            int today = todayDay.get(Calendar.DAY_OF_MONTH);
            todayDay.add(Calendar.MONTH, -1);
            day = todayDay.getActualMaximum(Calendar.DAY_OF_MONTH)
                    - birthDay.get(Calendar.DAY_OF_MONTH) + today;
        } else {
            day = 0;
            if (month == 12) {
                year++;
                month = 0;
            }
        }

        stringDate = "";
        // Counts of 0 or 1 take the singular word, so a zero count reads "0 Year", "0 Month" or "0
        // Day".
        stringDate = year <= 1 ? stringDate.concat(String.valueOf(year))
                .concat(" Year ") : stringDate.concat(String
                .valueOf(year)).concat(" Years ");
        stringDate = month <= 1 ? stringDate.concat(String
                .valueOf(month)).concat(" Month ") : stringDate
                .concat(String.valueOf(month)).concat(" Months ");
        stringDate = day <= 1 ? stringDate.concat(
                String.valueOf(day)).concat(" Day") : stringDate.concat(
                String.valueOf(day)).concat(" Days");
        return stringDate;

    }

    /**
     * Only an Activity can count as alive; any other Context, such as the application context,
     * returns false. isDestroyed exists only from API 17, so older versions check isFinishing
     * alone.
     */
    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 17) {
            return !((Activity) context).isFinishing();
        } else {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    /**
     * True only when the stamp lies in the past by no more than the given hours. Zero or negative
     * stamps, the current instant and future stamps all give false. With hours 2, the window is
     * 7,200,000 ms.
     */
    public static boolean isHoursDiff(long lastAppliedTimeStamp, int hours) {

        long diff = 0;
        if (lastAppliedTimeStamp <= 0) {
            return false;
        }
        long currentTimeStamp = System.currentTimeMillis();
        diff = currentTimeStamp - lastAppliedTimeStamp;
        if (diff > 0 && diff <= (hours * 60 * 60 * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The whole string must be 10 to 20 word characters (letters, digits or underscore), so any
     * space or hyphen makes the match fail.
     */
    public static boolean isLicensePatternMatches(String licenseNo) {
        String regex = "(\\w{10,20})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(licenseNo);
        return matcher.matches();
    }

    /**
     * Reports whether the active network is connected. A missing ConnectivityManager, no active
     * network, or an exception while querying each give false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            NetworkInfo activeNetwork = connectivityManager
                    .getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception ex) {
            Log.e(Utils.class.getSimpleName(), " " + ex.getMessage());
        }
        return false;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The whole string must be six word characters followed by one to four digits. For example,
     * "AB12CD3456" matches as "AB12CD" plus "3456". Since \w also matches digits, backtracking
     * decides where the split falls.
     */
    public static boolean isPatternMatches(String registrationNo) {
        String regex = "(\\w{6})(\\d{1,4})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(registrationNo);
        return matcher.matches();
    }

    /**
     * Builds a Custom Tab in the app's primary colours that shows the page title and hides the URL
     * bar on scroll. The context only supplies the colours, while the activity launches the tab.
     */
    public static void openBrowserTabWithCustomFallback(Context context, Activity activity, String url){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int primaryDarkColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);

        builder.setToolbarColor(primaryColor);
        builder.setSecondaryToolbarColor(primaryDarkColor);
        builder.setShowTitle(true);
        builder.enableUrlBarHiding();
        CustomTabsIntent customTabsIntent = builder.build();

        // Falls back to the default browser when no Custom Tabs provider is available
        CustomTabsHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), new CustomTabsHelper.CustomTabFallback() {
                @Override
                public void openUri(Context context, Uri uri) {
                    // The fallback reuses the original url string rather than the Uri it is given,
                    // so openWebPage's scheme prefixing still applies.
                    openWebPage(context, url);
                }
            });
    }

    public static void openWebPage(Context context, String url) {
        Uri webpage = Uri.parse(url);

        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("market://")) {
            webpage = Uri.parse("http://" + url);
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.no_browser_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Puts a loader's outcome on the details screen's intent. Precedence is as follows. A false
     * hideShowElements means "no_internet", not found wins over error, and anything else is
     * "data_available".
     */
    public static void putFetchStatus(Intent intent, boolean hideShowElements, boolean isErrorOccurred, boolean isNotFound, String message) {
        if (!hideShowElements)
            intent.putExtra("data_fetch_status", "no_internet");
        else if (isNotFound) {
            // Only the not-found and error outcomes carry the message extra, so readers of the
            // other two states get no message.
            intent.putExtra("data_fetch_status", "no_data_available");
            intent.putExtra("data_fetch_status_message", message);
        } else if (isErrorOccurred) {
            intent.putExtra("data_fetch_status", "error");
            intent.putExtra("data_fetch_status_message", message);
        } else
            intent.putExtra("data_fetch_status", "data_available");
    }

    /**
     * Reads the raw resource one byte at a time into memory and returns it decoded with the
     * platform default charset.
     */
    @SuppressWarnings("unused")
    public static String readJsonFileFromAsset(Activity activity, int rawResId) throws IOException {
        InputStream is = activity.getResources().openRawResource(rawResId);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;

        while (true) {
            try {
                // A read result of -1 marks the end of the stream and ends the loop.
                if (!((i = is.read()) != -1)) break;
                outputStream.write(i);
            } catch(IOException ioe) {
                continue;
            }
        }

        // free resources
        try {
            is.close();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }

        return outputStream.toString();
    }

    /**
     * Decodes the drawable named app_share_image, writes it as a quality-100 JPEG into the cache
     * images folder, and shares it through a FileProvider content URI whose authority is the
     * package name plus ".provider". Any failure along the way, such as a failed write, is logged
     * and no chooser is shown.
     */
    public static void shareTo3rdPartyApps(Activity activity) {
        // Load the share image
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("app_share_image", "drawable", activity.getPackageName()));

        // Save this bitmap to a file.
        File cache = activity.getCacheDir();
        // Naming the file by the current milliseconds gives each share its own file instead of
        // overwriting the previous image.
        File sharePath = getImageFile(cache, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(sharePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Now send it out to share
            Uri bmpUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName()+".provider", sharePath);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_app_subject));
            share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text));
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // The image/jpeg type lets the chooser offer apps that accept images, while the
            // subject and text extras travel with the stream.
            share.setType("image/jpeg");
            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_txt)));
        } catch (Exception e) {
            Log.e(activity.getClass().getSimpleName(), "Error writing bitmap", e);
        }

    }

    /**
     * Splits a number into its leading part and its trailing run of digits. For example, splitting
     * "AB12CD3456" on \d*$ gives "AB12CD", and removing that leaves "3456". With no trailing
     * digits the second part is "0". On any exception, such as null input, the input itself goes
     * in the first slot with "0" in the second.
     */
    public static String[] splitRegistrationNo(String registrationNo) {
        String[] arr = new String[2];

        try{
            String[] fNos = registrationNo.split("\\d*$");
            arr[0] = fNos[0];
            arr[1] = registrationNo.replace(arr[0], "");
            if(Utils.isNullOrEmpty(arr[1])){
                arr[1] = "0";
            }

        }catch (Exception ex){
            arr[0] = registrationNo;
            arr[1] = "0";
        }

        return arr;
    }

}
