/*
 * Drives the driving-licence search end to end with Robolectric: input checks on the search
 * screen, the loader that picks a data source and the details screen. The loader tries the
 * configured local source, a form page and a result page under siteUrl, first unless licenseScreen
 * is new, and otherwise asks the server first. Results are read back through the details views and
 * through the analytics lines logged under the FirebaseAnalytics tag. Each test starts from empty
 * history and cache tables with the optional features switched off. Tests switch them on or move
 * siteUrl and the network state as they go, and later steps depend on what earlier loads saved.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.NativeAdViewHolder;
import com.prireto.database.LicenseDetailsTableAdapter;
import com.prireto.database.SearchLicenseHistoryTableAdapter;
import com.prireto.datamodels.SearchLicenseHistory;
import com.prireto.helpers.EncryptionHandler;
import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LicenseSearchTest {
    /**
     * ASHA with 05-03-1990 and RAHUL with 21-11-1985 return full details; KARAN with 30-07-1978
     * returns a licence without the optional values.
     */
    private static final String ASHA = "GJ0120150001234";
    private static final String RAHUL = "MH1220180004567";
    private static final String KARAN = "DL0420100009876";
    /** The loader's local-source attempts in the last load. */
    private static int lastCounter;

    @Before
    public void setUp() throws Exception {
        // Backend.start() is called before every test, including those that follow tests pointing
        // siteUrl at an unreachable port.
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // Both tables are emptied so that no test sees another's history rows or cached details,
        // which would turn a lookup into a LOCAL_DB hit.
        new SearchLicenseHistoryTableAdapter(app).deleteAllHistory(true);
        new LicenseDetailsTableAdapter(app).deleteAllHistory(true);
        // An empty value means the local source is asked first.
        GlobalReferenceEngine.licenseScreen = "";
        localSource("license/source/form");
        // Challan card, rating prompt and server logging start off; only the test that checks them
        // turns them on.
        GlobalReferenceEngine.showSearchChallanButton = false;
        GlobalReferenceEngine.showRatingDialog = false;
        GlobalReferenceEngine.isLogLicenseServerData = false;
        // Clearing the log makes events() start empty for this test.
        ShadowLog.clear();
    }

    /** Points the licence local source at the stand-in's pages, opening the form at initUrl. */
    private static void localSource(String initUrl) {
        // Reads siteUrl at the moment of the call, so it must be called again after siteUrl is
        // changed.
        GlobalReferenceEngine.localSourceHostUrl = GlobalReferenceEngine.siteUrl;
        GlobalReferenceEngine.licenseLocalSourceInitUrl = initUrl;
        GlobalReferenceEngine.licenseLocalSourceFinalUrl = "license/source/result";
        GlobalReferenceEngine.licenseLocalSourceField1 = "licence_number";
        GlobalReferenceEngine.licenseLocalSourceField2 = "date_of_birth";
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static SearchLicenseActivity openSearch() {
        // The heading extra gives the search screen its title, which the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchLicenseActivity.class)
                .putExtra("heading", RuntimeEnvironment.getApplication().getString(R.string.activity_search_license));
        return Robolectric.buildActivity(SearchLicenseActivity.class, intent).setup().get();
    }

    /** Types the DL number and date of birth and presses Search; returns the intent it started. */
    private static Intent searchFrom(SearchLicenseActivity screen, String dlNo, String dob) {
        ((EditText) screen.findViewById(R.id.etDlNumber)).setText(dlNo);
        ((EditText) screen.findViewById(R.id.etDob)).setText(dob);
        screen.findViewById(R.id.btnSearchDetails).performClick();
        // Returns null when validation stopped the search and nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the loader with the intent until it hands over, and opens the details screen. */
    private static LicenseDetailsActivity load(Intent loaderIntent) throws Exception {
        // Fails at once if the search started something other than the loader.
        assertEquals(SearchLicenseDetailsLoaderActivity.class.getName(), loaderIntent.getComponent().getClassName());
        SearchLicenseDetailsLoaderActivity loader = Robolectric.buildActivity(SearchLicenseDetailsLoaderActivity.class, loaderIntent).setup().get();
        // The loader finishes only after handing over to the details screen, so its finishing
        // marks the end of the lookup.
        Backend.await(loader::isFinishing);
        // Saved before the loader is dropped, so that tests can check the attempts made by the
        // load just run.
        lastCounter = loader.localSourceAttempts;
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(LicenseDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LicenseDetailsActivity.class, next).setup().get();
    }

    private static Intent loaderIntent(String dlNo, String dob) {
        // Built directly, so tests can skip the search screen; "SAVE" is the ACTION extra the
        // search screen itself sends.
        return new Intent(RuntimeEnvironment.getApplication(), SearchLicenseDetailsLoaderActivity.class)
                .putExtra("DL_NO", dlNo).putExtra("DOB", dob).putExtra("ACTION", "SAVE");
    }

    /** The analytics events logged so far. */
    private static String events() {
        StringBuilder all = new StringBuilder();
        // Joins every message logged under the FirebaseAnalytics tag, one per line, so checks can
        // look for an event name or make sure a licence number or date never appears.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window through the decor view, so any view in it can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int shown(Activity activity, int id) {
        // Returns the raw visibility code, to be compared with View.VISIBLE or View.GONE.
        return activity.findViewById(id).getVisibility();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewSearchHistories);
        // The list is measured 1080 wide exactly and at most 4000 tall, then laid out, because
        // view holders exist only after layout; without this the lookup below gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void validSearchShowsDetailsEntersHistoryAndComesFromCacheNextTime() throws Exception {
        SearchLicenseActivity screen = openSearch();
        assertEquals("Driving Licence Details", text(screen, R.id.title));
        // The search screen sends "SAVE" as its action, the same value loaderIntent uses.
        Intent intent = searchFrom(screen, ASHA, "05-03-1990");
        assertEquals("SAVE", intent.getStringExtra("ACTION"));
        LicenseDetailsActivity details = load(intent);

        // The local source is read first (licenseScreen is not NEW); analytics gets neither the
        // number nor the date of birth.
        assertTrue(events().contains("LOCAL_SOURCE 200 Success"));
        assertFalse(events().contains("INTERNAL_SERVER"));
        assertFalse(events().contains(ASHA));
        assertFalse(events().contains("05-03-1990"));
        assertEquals(View.VISIBLE, shown(details, R.id.contentLayout));
        assertEquals(View.GONE, shown(details, R.id.errorContainer));
        assertEquals(ASHA, text(details, R.id.licenseNoValue));
        assertEquals("ASHA PATEL", text(details, R.id.holderNameValue));
        assertEquals("05-03-1990", text(details, R.id.dobValue));
        assertEquals("12-06-2015", text(details, R.id.dateOfIssueValue));
        assertEquals("ACTIVE", text(details, R.id.currentStatusValue));
        assertEquals("RTO, AHMEDABAD", text(details, R.id.lastTransactionAtValue));
        assertEquals("04-03-2040", text(details, R.id.validToValue));
        assertEquals("MCWG, LMV", text(details, R.id.vehicleClassValue));
        assertEquals("GJ01", text(details, R.id.rtoCodeValue));
        assertEquals("Female", text(details, R.id.genderValue));
        assertEquals(View.GONE, shown(details, R.id.cvChallan));
        // Three seconds pass with the rating setting off, and no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());

        // The search is in the history with the holder's name, once.
        screen.onResume();
        assertEquals("Recent searches (1)", text(screen, R.id.txvRecentSearchHistory));
        assertEquals(ASHA, text(row(screen, 0), R.id.txvRegNo));
        assertEquals("ASHA PATEL", text(row(screen, 0), R.id.txvName));

        // The same number again comes from the cache and adds no history row.
        ShadowLog.clear();
        // The details cached by the first load answer this search.
        details = load(searchFrom(screen, ASHA, "05-03-1990"));
        assertTrue(events().contains("LOCAL_DB"));
        assertFalse(events().contains(ASHA));
        assertFalse(events().contains("LOCAL_SOURCE"));
        assertEquals("ASHA PATEL", text(details, R.id.holderNameValue));
        screen.onResume();
        // Still one row: a repeated number is not added to the history again.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerViewSearchHistories)).getAdapter().getItemCount());
    }

    @Test
    public void serverFirstWhenNewOtherwiseLocalSourceThenServer() throws Exception {
        // NEW: the server is asked and the local source is not.
        GlobalReferenceEngine.licenseScreen = "new";
        LicenseDetailsActivity details = load(loaderIntent(RAHUL, "21-11-1985"));
        assertTrue(events().contains("INTERNAL_SERVER 200 Success"));
        assertFalse(events().contains(RAHUL));
        assertFalse(events().contains("LOCAL_SOURCE"));
        // Zero attempts shows that the local source was never tried.
        assertEquals(0, lastCounter);
        assertEquals("RAHUL DESHMUKH", text(details, R.id.holderNameValue));
        // The server's answer still enters the history with the holder's name.
        assertEquals("RAHUL DESHMUKH", new SearchLicenseHistoryTableAdapter(details).getSearchLicenseHistoryList(true, 0).get(0).getName());

        // Local source first: its page fails, so the server answers; a licence without the
        // optional values hides their cards.
        GlobalReferenceEngine.licenseScreen = "";
        // This form page is not served, so the single local attempt fails and the server answers.
        localSource("license/source/missing");
        details = load(loaderIntent(KARAN, "30-07-1978"));
        assertEquals(1, lastCounter);
        assertTrue(events().contains("INTERNAL_SERVER 200 Success"));
        assertEquals("KARAN SINGH", text(details, R.id.holderNameValue));
        assertEquals("EXPIRED", text(details, R.id.currentStatusValue));
        // Each of these cards is hidden when its value is missing from the licence.
        for (int card : new int[]{R.id.cvValidFrom, R.id.cvValidTo, R.id.cvVehicleClass, R.id.cvGender, R.id.cvRtoCode}) {
            assertEquals(View.GONE, shown(details, card));
        }

        // The local source not set at all: the server after its error too.
        ShadowLog.clear();
        localSource("");
        // KARAN was cached by the previous load; without this delete the answer would come from
        // LOCAL_DB and the source order would go untested.
        new LicenseDetailsTableAdapter(details).deleteAllHistory(true);
        details = load(loaderIntent(KARAN, "30-07-1978"));
        // An empty form path still counts as one local attempt before the server is asked.
        assertEquals(1, lastCounter);
        assertTrue(events().contains("INTERNAL_SERVER 200 Success"));
    }

    @Test
    public void notFoundErrorAndNoNetworkShowTheirPanels() throws Exception {
        // A wrong date of birth: the local source finds none; the server answers 404 likewise.
        LicenseDetailsActivity details = load(loaderIntent(ASHA, "06-03-1990"));
        assertEquals(View.VISIBLE, shown(details, R.id.errorContainer));
        assertEquals(View.GONE, shown(details, R.id.contentLayout));
        assertEquals(details.getString(R.string.no_result_found_license_info), text(details, R.id.subtitleTextView));
        assertEquals(details.getString(R.string.btn_go_back_search_again), text(details, R.id.actionButton));
        // On a not-found result the action button goes back to the search screen by finishing.
        details.findViewById(R.id.actionButton).performClick();
        assertTrue(details.isFinishing());
        GlobalReferenceEngine.licenseScreen = "NEW";
        details = load(loaderIntent(ASHA, "06-03-1990"));
        assertTrue(events().contains("INTERNAL_SERVER 404"));
        assertEquals(details.getString(R.string.no_result_found_license_info), text(details, R.id.subtitleTextView));
        // Sharing without details says so.
        shadowOf(details).clickMenuItem(R.id.action_share);
        assertEquals(details.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());

        // Server down and local source failing: they take turns, three local attempts at most,
        // then the error panel; Try Again runs the same search again.
        GlobalReferenceEngine.licenseScreen = "";
        localSource("license/source/missing");
        // Both sources now fail: the form page is missing and nothing answers on port 1.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        details = load(loaderIntent(ASHA, "05-03-1990"));
        // The loader stops after three local attempts, alternating with the server, and shows the
        // error panel.
        assertEquals(3, lastCounter);
        assertEquals(View.VISIBLE, shown(details, R.id.errorContainer));
        assertEquals(details.getString(R.string.no_license_info), text(details, R.id.subtitleTextView));
        assertEquals(details.getString(R.string.btn_try_again), text(details, R.id.actionButton));
        // Try Again starts a new loader with the same DL_NO and DOB and finishes this screen.
        details.findViewById(R.id.actionButton).performClick();
        Intent again = shadowOf(details).getNextStartedActivity();
        assertEquals(ASHA, again.getStringExtra("DL_NO"));
        assertEquals("05-03-1990", again.getStringExtra("DOB"));
        assertTrue(details.isFinishing());

        // No network: the connection-error panel with Retry, which stays until the network is back.
        Backend.start();
        GlobalReferenceEngine.licenseScreen = "NEW";
        goOffline();
        details = load(loaderIntent(ASHA, "05-03-1990"));
        assertEquals(View.VISIBLE, shown(details, R.id.errorContainer));
        assertEquals(View.GONE, shown(details, R.id.contentLayout));
        assertEquals(details.getString(R.string.txt_connection_error_title), text(details, R.id.titleTextView));
        assertEquals(details.getString(R.string.btn_retry), text(details, R.id.actionButton));
        details.findViewById(R.id.actionButton).performClick();
        // Retry starts nothing while offline, and the panel stays.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(View.VISIBLE, shown(details, R.id.errorContainer));
    }

    @Test
    public void inputErrorsAreToldAndNothingStarts() {
        SearchLicenseActivity screen = openSearch();
        // An empty number and an empty date get the same message.
        assertNull(searchFrom(screen, "", "05-03-1990"));
        assertEquals("Please provide valid driving license or DL Number", ShadowToast.getTextOfLatestToast());
        assertNull(searchFrom(screen, ASHA, ""));
        assertEquals("Please provide valid driving license or DL Number", ShadowToast.getTextOfLatestToast());
        // A number with hyphens and one that is too short are both refused with the format
        // message.
        for (String bad : new String[]{"GJ01-2015-0001", "GJ0120"}) {
            assertNull(searchFrom(screen, bad, "05-03-1990"));
            assertEquals("Please enter the valid driving license no!", ShadowToast.getTextOfLatestToast());
        }
        goOffline();
        // The network is checked only after the input is valid, so valid input while offline gets
        // the internet message.
        assertNull(searchFrom(screen, ASHA, "05-03-1990"));
        assertEquals(screen.getString(R.string.app_internet_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyTapSearchesAgainLongPressDeletesOneClearAllEmptiesBoth() throws Exception {
        // Loading ASHA puts it into the history before the four rows added by hand.
        load(loaderIntent(ASHA, "05-03-1990"));
        SearchLicenseHistoryTableAdapter history = new SearchLicenseHistoryTableAdapter(RuntimeEnvironment.getApplication());
        for (String dlNo : new String[]{"KA0520190001111", "TN0920170002222", "UP7020160003333", "RJ1420210004444"}) {
            SearchLicenseHistory entry = new SearchLicenseHistory();
            entry.setDlNo(dlNo);
            entry.setDob("01-01-2000");
            history.insertSearchLicenseHistory(entry, true);
        }
        SearchLicenseActivity screen = openSearch();
        RecyclerView list = screen.findViewById(R.id.recyclerViewSearchHistories);
        // Five searches give six items, because one ad slot is added to the list.
        assertEquals("Recent searches (5)", text(screen, R.id.txvRecentSearchHistory));
        assertEquals(6, list.getAdapter().getItemCount());
        // The fifth row is an ad slot: a tap on it starts nothing.
        row(screen, 4).performClick();
        // Position 4 holds the ad, so ASHA, added first, is shown last: the list runs from newest
        // to oldest.
        assertTrue(list.findViewHolderForAdapterPosition(4) instanceof NativeAdViewHolder);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A tap searches again with the stored number and date of birth.
        assertEquals(ASHA, text(row(screen, 5), R.id.txvRegNo));
        row(screen, 5).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(ASHA, again.getStringExtra("DL_NO"));
        assertEquals("05-03-1990", again.getStringExtra("DOB"));

        // A long press deletes the row and its cached details after Yes.
        row(screen, 5).performLongClick();
        // The deletion happens only after the dialog's positive button is pressed, and the idle
        // lets it finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new LicenseDetailsTableAdapter(screen).readLicenseDetails(ASHA).getData());
        // Only ASHA's row goes; the four added by hand remain.
        assertEquals(4, history.getSearchLicenseHistoryList(true, 0).size());

        // Clear all empties the history and hides it.
        load(loaderIntent(RAHUL, "21-11-1985"));
        screen.findViewById(R.id.txvClearAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getSearchLicenseHistoryList(true, 0).size());
        assertNull(new LicenseDetailsTableAdapter(screen).readLicenseDetails(RAHUL).getData());
        // With no history left, both the history card and the clear-all link are hidden.
        assertEquals(View.GONE, shown(screen, R.id.cardViewHistories));
        assertEquals(View.GONE, shown(screen, R.id.txvClearAll));
    }

    @Test
    public void shareChallanRatingAndLoggerWhenTheirSettingsAreOn() throws Exception {
        GlobalReferenceEngine.isLogLicenseServerData = true;
        // The key used to encrypt the logged details.
        GlobalReferenceEngine.dataAccessKey = "prireto-log-key1";
        GlobalReferenceEngine.showSearchChallanButton = true;
        GlobalReferenceEngine.showRatingDialog = true;
        LicenseDetailsActivity details = load(loaderIntent(ASHA, "05-03-1990"));
        // The scraped details are pushed to the server, encrypted with the key it holds; analytics
        // is told of it without the number.
        Backend.await(() -> events().contains("Success in logging license details"));
        assertFalse(events().contains(ASHA));
        // A sample payload makes the round trip: decrypting with the configured key gives it back,
        // and a different key gives null.
        String pushed = EncryptionHandler.encrypt("{\"licenseNo\":\"" + ASHA + "\"}");
        assertEquals("{\"licenseNo\":\"" + ASHA + "\"}", EncryptionHandler.decrypt(pushed, "prireto-log-key1"));
        assertNull(EncryptionHandler.decrypt(pushed, "prireto-log-key2"));

        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The share action starts a chooser; the text being shared sits in the intent wrapped
        // inside it.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("Holder: ASHA PATEL"));
        assertTrue(shared.contains("Valid to: 04-03-2040"));

        assertEquals(View.VISIBLE, shown(details, R.id.cvChallan));
        details.findViewById(R.id.btnCheckChallan).performClick();
        Intent challans = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchResultLoaderActivity.class.getName(), challans.getComponent().getClassName());
        assertEquals(ASHA, challans.getStringExtra("REGISTRATION_NO"));
        // The challan check uses the licence number as REGISTRATION_NO, with search type DL.
        assertEquals("DL", challans.getStringExtra("SEARCH_TYPE"));

        // The rating prompt comes three seconds later; its Rate button opens the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(details.getString(R.string.rating_redirect_toast_message), ShadowToast.getTextOfLatestToast());
        // Rate shows a toast and opens the app's Play Store page.
        assertEquals("market://details?id=com.prireto", shadowOf(details).getNextStartedActivity().getDataString());

        // Rotated within the three seconds: only the recreated screen prompts.
        Intent shownIntent = details.getIntent();
        // Resetting forgets the dialogs shown so far, so the count below covers only the recreated
        // screen.
        ShadowDialog.reset();
        ActivityController<LicenseDetailsActivity> rotated = Robolectric.buildActivity(LicenseDetailsActivity.class, shownIntent).setup();
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Exactly one prompt appears, so the one scheduled by the instance destroyed on recreate
        // never shows.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backDuringTheLookupOpensNoDetails() throws Exception {
        // The local source's form page answers only once the user has gone back.
        CountDownLatch wentBack = new CountDownLatch(1);
        // A second server is built from the same stub data, started with port 0 and its port read
        // back through port().
        BackendServer other = new BackendServer(Paths.get("stubs/server/data")).start(0);
        try {
            other.route("license/source/form", request -> {
                // The handler blocks until the latch is released, so the page is still pending
                // when back is pressed.
                wentBack.await();
                return BackendServer.html("<html></html>");
            });
            GlobalReferenceEngine.siteUrl = "http://localhost:" + other.port() + "/";
            localSource("license/source/form");
            SearchLicenseDetailsLoaderActivity loader = Robolectric.buildActivity(SearchLicenseDetailsLoaderActivity.class, loaderIntent(ASHA, "05-03-1990")).setup().get();
            loader.onBackPressed();
            wentBack.countDown();
            // Waiting for the success event shows that the lookup did finish after the user had
            // left.
            Backend.await(() -> events().contains("LOCAL_SOURCE 200 Success"));
            shadowOf(Looper.getMainLooper()).idle();
            // Even so, no details screen is started from the loader the user left.
            assertNull(shadowOf(loader).getNextStartedActivity());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the second server
            // running.
            other.stop();
        }
    }
}
