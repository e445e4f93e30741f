/*
 * Tests the vehicle registration search from input to result. SearchVehicleActivity assembles the
 * number and starts SearchVehicleDetailsLoaderActivity, which fetches the details and finishes
 * after starting VehicleDetailsActivity with the outcome in intent extras. The details helper
 * chains these two screens. Cases covered include a found vehicle, a number not found, no network,
 * a server failure, and details cached for later offline use. Also covered are the history list
 * with tap, delete and clear all, input toasts, both kinds of sharing, and the logger that posts
 * details to the server. Before each test, setUp clears the DatabaseHelper singleton and turns
 * server logging off.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.NativeAdViewHolder;
import com.prireto.adapters.RecentSearchHistoryAdapter;
import com.prireto.database.DatabaseHelper;
import com.prireto.database.SearchVehicleHistoryTableAdapter;
import com.prireto.database.VehicleDetailsTableAdapter;
import com.prireto.datamodels.SearchVehicleHistory;
import com.prireto.datamodels.VehicleDetails;
import com.prireto.datamodels.VehicleDetailsResponse;
import com.prireto.helpers.VehicleDetailsLogger;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {
    /**
     * A number present in the backend data, with every optional value filled.
     */
    private static final String KNOWN = "MH12AB1234";
    /**
     * The application context, refreshed in setUp for each test.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Logging stays off in every test except loggedDetailsAreStoredByTheServer, which turns it
        // on itself.
        GlobalReferenceEngine.isLogServerData = false;
        // The database helper is a singleton; each test has a fresh application and database.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        instance.setAccessible(true);
        instance.set(null, null);
        ctx = RuntimeEnvironment.getApplication();
    }

    private SearchVehicleActivity searchScreen(int heading) {
        // The "heading" extra decides the title the search screen shows.
        Intent intent = new Intent(ctx, SearchVehicleActivity.class).putExtra("heading", ctx.getString(heading));
        return Robolectric.buildActivity(SearchVehicleActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void type(SearchVehicleActivity screen, String first, String last) {
        ((EditText) screen.findViewById(R.id.first_part)).setText(first);
        // The last part goes through the activity's lastPartInput field, the first part through
        // its view id.
        screen.lastPartInput.setText(last);
    }

    private Intent loaderIntent(String regNo) {
        // "SAVE" is the same action the search screen sends, so loads started here also record
        // history.
        return new Intent(ctx, SearchVehicleDetailsLoaderActivity.class)
                .putExtra("REGISTRATION_NO", regNo).putExtra("ACTION", "SAVE");
    }

    /** Runs the loader with the given intent and opens the details screen it hands over to. */
    private VehicleDetailsActivity details(Intent toLoader) throws Exception {
        // Fails early if the given intent does not target the loader.
        assertEquals(SearchVehicleDetailsLoaderActivity.class.getName(), toLoader.getComponent().getClassName());
        SearchVehicleDetailsLoaderActivity loader = Robolectric.buildActivity(SearchVehicleDetailsLoaderActivity.class, toLoader).setup().get();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        Backend.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        // The loader always finishes itself after handing over.
        assertTrue(loader.isFinishing());
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(toLoader.getStringExtra("REGISTRATION_NO"), next.getStringExtra("REGISTRATION_NO"));
        return Robolectric.buildActivity(VehicleDetailsActivity.class, next).setup().get();
    }

    /**
     * Checks the full error panel: content hidden, panel shown, the image by the resource id its
     * drawable was created from, and the title, subtitle and button texts.
     */
    private static void assertErrorPanel(Activity screen, int image, int title, String subtitle, int button) {
        assertEquals(View.VISIBLE, visibility(screen, R.id.errorContainer));
        assertEquals(View.GONE, visibility(screen, R.id.contentLayout));
        assertEquals(image, shadowOf(((ImageView) screen.findViewById(R.id.errorImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(screen.getString(title), text(screen, R.id.titleTextView));
        assertEquals(subtitle, text(screen, R.id.subtitleTextView));
        assertEquals(screen.getString(button), text(screen, R.id.actionButton));
    }

    private static int lookup(String regNo) throws Exception {
        // Makes a direct GET with the number as registrationNo and returns only the status code.
        // 200 means the server knows the number.
        URL url = new URL(GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.VEHICLE_DETAILS_NODE) + "?registrationNo=" + regNo);
        return ((HttpURLConnection) url.openConnection()).getResponseCode();
    }

    @Test
    public void searchShowsKnownVehicles() throws Exception {
        SearchVehicleActivity screen = searchScreen(R.string.activity_rcbook);
        // The activity_rcbook heading is shown as "RC Book Details".
        assertEquals("RC Book Details", text(screen, R.id.title));

        // The first part is upper-cased; everything but letters and digits is dropped.
        type(screen, "mh12ab", "-1234");
        // "mh12ab" and "-1234" become MH12AB and 1234, which join to the known number.
        screen.findViewById(R.id.btnSearchDetails).performClick();
        Intent toLoader = shadowOf(screen).getNextStartedActivity();
        assertEquals(KNOWN, toLoader.getStringExtra("REGISTRATION_NO"));
        assertEquals("SAVE", toLoader.getStringExtra("ACTION"));

        VehicleDetailsActivity car = details(toLoader);
        // The details title shows the registration number.
        assertEquals(KNOWN, text(car, R.id.txtCityName));
        assertEquals(View.VISIBLE, visibility(car, R.id.contentLayout));
        assertEquals(View.GONE, visibility(car, R.id.errorContainer));
        assertEquals("RAHUL V DESHPANDE", text(car, R.id.ownerNameValue));
        assertEquals("MARUTI SUZUKI INDIA LTD / SWIFT VXI", text(car, R.id.makerModelValue));
        assertEquals("05-Mar-2015", text(car, R.id.regDateValue));
        // The age depends on today's date, so the expected value comes from the same helper.
        assertEquals(Utils.getVehicleAge("05-Mar-2015"), text(car, R.id.vehicleAgeValue));
        assertEquals("PETROL", text(car, R.id.fuelTypeValue));
        assertEquals("Motor Car (LMV)", text(car, R.id.vehicleClassValue));
        assertEquals("04-Mar-2027", text(car, R.id.insuranceUptoValue));
        assertEquals("04-Mar-2030", text(car, R.id.fitnessUptoValue));
        assertEquals("10-Jan-2027", text(car, R.id.puccUptoValue));
        assertEquals("Second Owner", text(car, R.id.ownershipValue));
        // Every optional card is shown for this vehicle.
        for (int card : new int[]{R.id.cvVehicleAge, R.id.cvInsuranceUpto, R.id.cvInsuranceCompany, R.id.cvPuccUpto,
                R.id.cvRoadTaxPaidUpto, R.id.cvOwnership, R.id.cvFinancier, R.id.cvVehicleColor, R.id.cvSeatCapacity}) {
            assertEquals(View.VISIBLE, visibility(car, card));
        }
        // The stand-in had counted 4 searches before this run; each lookup adds one.
        int count = ((VehicleDetailsResponse) car.getIntent().getSerializableExtra("VEHICLE_DETAILS_DATA")).getDetails().getSearchCount();
        assertTrue(count >= 5);
        assertEquals(View.VISIBLE, visibility(car, R.id.cvOwnerPopularity));
        // The popularity text formats the count carried in the handed-over response.
        assertEquals(car.getString(R.string.format_views, count), text(car, R.id.ownerPopularityValue));

        // The second number runs from Enter in the last part; its optional values are absent.
        type(screen, "DL3CAB", "0042");
        // Enter in the last part starts the search just as the button does.
        screen.lastPartInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        VehicleDetailsActivity bike = details(shadowOf(screen).getNextStartedActivity());
        assertEquals("PRIYA MEHRA", text(bike, R.id.ownerNameValue));
        assertEquals("M-Cycle/Scooter (2WN)", text(bike, R.id.vehicleClassValue));
        assertEquals(View.VISIBLE, visibility(bike, R.id.cvVehicleAge));
        for (int card : new int[]{R.id.cvInsuranceUpto, R.id.cvInsuranceCompany, R.id.cvPuccUpto, R.id.cvRoadTaxPaidUpto,
                R.id.cvOwnership, R.id.cvFinancier, R.id.cvVehicleColor, R.id.cvSeatCapacity, R.id.cvOwnerPopularity}) {
            assertEquals(View.GONE, visibility(bike, card));
        }
    }

    @Test
    public void loaderHandsOverEveryStatus() throws Exception {
        // Not found: the number still enters the history; the button goes back.
        VehicleDetailsActivity none = details(loaderIntent("ZZ99ZZ0001"));
        // Not found shows the empty-folder image, the oops title, the no-result text and a button
        // that goes back.
        assertErrorPanel(none, R.drawable.empty_folder, R.string.oops, none.getString(R.string.no_result_found_info), R.string.btn_go_back_search_again);
        // The newest entry comes first, and it has no name because no details were found.
        List<SearchVehicleHistory> history = new SearchVehicleHistoryTableAdapter(ctx).getSearchVehicleHistoryList(true, 20);
        assertEquals("ZZ99ZZ0001", history.get(0).getRegistrationNo());
        assertNull(history.get(0).getName());
        none.findViewById(R.id.actionButton).performClick();
        assertTrue(none.isFinishing());

        // No network: Retry stays while offline, then starts the loader again with the same extras.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        VehicleDetailsActivity offline = details(loaderIntent("ZZ99ZZ0002"));
        assertErrorPanel(offline, R.drawable.wifi, R.string.txt_connection_error_title, offline.getString(R.string.no_network_message), R.string.btn_retry);
        // Retry while still offline starts nothing, and the same panel stays.
        offline.findViewById(R.id.actionButton).performClick();
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertErrorPanel(offline, R.drawable.wifi, R.string.txt_connection_error_title, offline.getString(R.string.no_network_message), R.string.btn_retry);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once the network is back, Retry finishes the screen and starts the loader with the same
        // number and action.
        offline.findViewById(R.id.actionButton).performClick();
        assertTrue(offline.isFinishing());
        Intent again = shadowOf(offline).getNextStartedActivity();
        assertEquals("ZZ99ZZ0002", again.getStringExtra("REGISTRATION_NO"));
        assertEquals("SAVE", again.getStringExtra("ACTION"));

        // A screen opened with no status searches again at once.
        VehicleDetailsActivity noStatus = Robolectric.buildActivity(VehicleDetailsActivity.class,
                new Intent(ctx, VehicleDetailsActivity.class).putExtra("REGISTRATION_NO", KNOWN)).setup().get();
        // Without a status extra, the screen finishes in setup and starts a new search.
        assertTrue(noStatus.isFinishing());
        assertEquals(KNOWN, shadowOf(noStatus).getNextStartedActivity().getStringExtra("REGISTRATION_NO"));

        // A found vehicle is cached; with the server gone it is still shown, and other numbers fail.
        details(loaderIntent(KNOWN));
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        // With the server unreachable, the stored details are still shown.
        assertEquals("RAHUL V DESHPANDE", text(details(loaderIntent(KNOWN)), R.id.ownerNameValue));
        VehicleDetailsActivity failed = details(loaderIntent("ZZ99ZZ0003"));
        // The loader passes the failure text in "data_fetch_status_message", and it appears as the
        // subtitle under the bug image with a Try again button.
        String message = failed.getIntent().getStringExtra("data_fetch_status_message");
        assertFalse(Utils.isNullOrEmpty(message));
        assertErrorPanel(failed, R.drawable.bug, R.string.oops, message, R.string.btn_try_again);
        failed.findViewById(R.id.actionButton).performClick();
        // Try again starts the loader for the same number.
        assertEquals("ZZ99ZZ0003", shadowOf(failed).getNextStartedActivity().getStringExtra("REGISTRATION_NO"));
    }

    @Test
    public void historyIsListedSearchedAgainAndDeleted() throws Exception {
        details(loaderIntent(KNOWN));
        SearchVehicleActivity screen = searchScreen(R.string.activity_search_vehicle);
        // Runs the work queued on the main looper so the history list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(screen, R.id.cardViewHistories));
        assertEquals(View.VISIBLE, visibility(screen, R.id.txvClearAll));
        // One saved search gives a total of 1.
        assertEquals(screen.getString(R.string.format_total_recent_searches, 1), text(screen, R.id.txvRecentSearchHistory));
        RecyclerView list = screen.findViewById(R.id.recyclerViewSearchHistories);
        View row = list.getChildAt(0);
        assertEquals(KNOWN, ((TextView) row.findViewById(R.id.txvRegNo)).getText().toString());
        assertEquals("RAHUL V DESHPANDE", ((TextView) row.findViewById(R.id.txvName)).getText().toString());

        // A tap searches again.
        row.performClick();
        assertEquals(KNOWN, shadowOf(screen).getNextStartedActivity().getStringExtra("REGISTRATION_NO"));

        // A long press asks, then deletes the row and the cached details.
        row.performLongClick();
        // Confirms the delete in the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(screen, R.id.cardViewHistories));
        // Deleting a row also removes the cached details, so reading them returns null data.
        assertNull(new VehicleDetailsTableAdapter(ctx).readVehicleDetails(KNOWN).getData());
        assertTrue(new SearchVehicleHistoryTableAdapter(ctx).getSearchVehicleHistoryList(true, 20).isEmpty());

        // Every fifth row of a longer list is an ad slot; clear all empties the list.
        for (int i = 1; i <= 5; i++) {
            SearchVehicleHistory entry = new SearchVehicleHistory();
            entry.setRegistrationNo("KA01AB000" + i);
            new SearchVehicleHistoryTableAdapter(ctx).insertSearchVehicleHistory(entry, true);
        }
        screen = searchScreen(R.string.activity_search_vehicle);
        // Advances the main looper clock by 100 ms so delayed work posted there also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list = screen.findViewById(R.id.recyclerViewSearchHistories);
        assertEquals(screen.getString(R.string.format_total_recent_searches, 5), text(screen, R.id.txvRecentSearchHistory));
        // Five entries plus one ad slot give six items.
        assertEquals(6, list.getAdapter().getItemCount());
        // The newest entry, KA01AB0005, is listed first.
        assertEquals("KA01AB0005", ((TextView) list.getChildAt(0).findViewById(R.id.txvRegNo)).getText().toString());
        // The view type at position 4 creates a NativeAdViewHolder.
        assertTrue(list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(4)) instanceof NativeAdViewHolder);
        // A click on the ad slot's position starts no search and says nothing.
        int toasts = ShadowToast.shownToastCount();
        ((RecentSearchHistoryAdapter) list.getAdapter()).itemClickListener(4);
        // No activity is started and no toast is added.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Clear all also asks first, and the positive button empties the list and the table.
        screen.findViewById(R.id.txvClearAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(screen, R.id.cardViewHistories));
        assertTrue(new SearchVehicleHistoryTableAdapter(ctx).getSearchVehicleHistoryList(true, 20).isEmpty());
    }

    @Test
    public void inputErrorsAndSharing() throws Exception {
        SearchVehicleActivity screen = searchScreen(R.string.activity_search_vehicle);
        assertEquals("Vehicle Details", text(screen, R.id.title));
        // An empty last part is rejected with a toast before any other check.
        type(screen, "MH12AB", "");
        screen.findViewById(R.id.btnSearchDetails).performClick();
        assertEquals("Please enter vehicle registration number", ShadowToast.getTextOfLatestToast());
        // After dropping non-alphanumerics this is M1 and 2, joined as M12, which fails the
        // registration pattern.
        type(screen, "M-1", "2.");
        screen.findViewById(R.id.btnSearchDetails).performClick();
        assertEquals("Please enter the correct vehicle no!", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no network the search shows app_internet_msg and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(screen, "MH12AB", "1234");
        screen.findViewById(R.id.btnSearchDetails).performClick();
        assertEquals(screen.getString(R.string.app_internet_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Share the app.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        // Sharing the app opens a chooser whose inner intent sends a JPEG image with
        // share_app_text.
        Intent shareApp = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", shareApp.getType());
        assertEquals(screen.getString(R.string.share_app_text), shareApp.getStringExtra(Intent.EXTRA_TEXT));

        // Share the details shown, or say there is nothing to share.
        VehicleDetailsActivity car = details(loaderIntent(KNOWN));
        // Details sharing opens a chooser titled "Share with", with text formatted from
        // share_vehicle_detail and the shown fields.
        car.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(car).getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shareDetails = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(car.getString(R.string.share_vehicle_detail, KNOWN, "RAHUL V DESHPANDE", "PUNE RTO, Maharashtra",
                "05-Mar-2015", "MARUTI SUZUKI INDIA LTD / SWIFT VXI", "Motor Car (LMV)", "PETROL", "MA3FJEB1S00XXXXXX",
                "K12MN123XXXX"), shareDetails.getStringExtra(Intent.EXTRA_TEXT));
        VehicleDetailsActivity none = details(loaderIntent("ZZ99ZZ0004"));
        none.findViewById(R.id.menu_share).performClick();
        // A screen without details shows share_error instead of sharing.
        assertEquals(none.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedDetailsAreStoredByTheServer() throws Exception {
        // Turns on logging with an access key, so the logger posts the details to the server.
        GlobalReferenceEngine.isLogServerData = true;
        GlobalReferenceEngine.dataAccessKey = "prireto-log-key1";
        // A plain activity is enough as the logger's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VehicleDetails pushed = new Gson().fromJson("{\"registrationNo\":\"KA05MN7777\",\"ownerName\":\"ASHA RAO\","
                + "\"makerModel\":\"TATA MOTORS / NEXON\",\"registrationDate\":\"12-Aug-2021\"}", VehicleDetails.class);
        // Before logging, the server does not know this number.
        assertNotEquals(200, lookup("KA05MN7777"));
        VehicleDetailsLogger.logVehicleDetails(activity, pushed);
        // The post is asynchronous, so the test polls until the lookup returns 200. A failed
        // request counts as not yet.
        Backend.await(() -> {
            try {
                return lookup("KA05MN7777") == 200;
            } catch (Exception e) {
                return false;
            }
        });
        // The logged vehicle is then found through the normal loader path.
        VehicleDetailsActivity shown = details(loaderIntent("KA05MN7777"));
        assertEquals("ASHA RAO", text(shown, R.id.ownerNameValue));
        assertEquals("TATA MOTORS / NEXON", text(shown, R.id.makerModelValue));
    }
}
