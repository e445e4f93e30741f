/*
 * Robolectric tests for the challan search flow. SearchChallanActivity checks the typed number and
 * starts SearchResultLoaderActivity, which queries the local BackendServer and hands the result to
 * ChallanDetailsActivity; searched numbers go into the SearchChallanHistory table and are listed
 * as recent searches. Helpers type and submit a number, run the loader until it finishes, and lay
 * lists out by hand. setUp resets the backend and empties the history table, so each test starts
 * with no recent searches.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.prireto.database.DatabaseHelper;
import com.prireto.utils.GlobalReferenceEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChallanSearchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Deleting every row makes history counts and order depend only on the current test's
        // searches.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .delete("SearchChallanHistory", null, null);
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is removed and no broadcast is sent, so only code that checks
        // connectivity when it runs sees the change.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Types the number in the search screen and presses Search; returns the intent it started. */
    private static Intent searchFrom(SearchChallanActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.first_part)).setText(number);
        screen.findViewById(R.id.btnSearchDetails).performClick();
        // Null when the screen rejects the input or finds no network, which the empty and offline
        // cases check.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the loader with the intent and opens the challan screen it hands over to. */
    private static ChallanDetailsActivity load(Intent loaderIntent) throws Exception {
        assertEquals(SearchResultLoaderActivity.class.getName(), loaderIntent.getComponent().getClassName());
        SearchResultLoaderActivity loader = Robolectric.buildActivity(SearchResultLoaderActivity.class, loaderIntent).setup().get();
        // The loader finishes after starting the details screen, so its started intent is read
        // only after that.
        Backend.await(loader::isFinishing);
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(ChallanDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChallanDetailsActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Lays the list out by hand so that findViewHolderForAdapterPosition finds rows; AT_MOST
        // gives the list only the height its rows need, up to 4000 px, at a width of 1080 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rcAndDlNumbersListTheirChallans() throws Exception {
        // The counter is read first because its start value depends on earlier tests; the end
        // check compares the difference.
        int views = BaseApplication.CHALLAN_DETAILS_SCREEN_VIEW_COUNTER;
        SearchChallanActivity screen = Robolectric.buildActivity(SearchChallanActivity.class).setup().get();
        Intent loaderIntent = searchFrom(screen, "mh12ab1234");
        // "mh12ab1234" goes out upper-cased with type RC, while "GJ0120150001234" below goes out
        // as DL.
        assertEquals("MH12AB1234", loaderIntent.getStringExtra("REGISTRATION_NO"));
        assertEquals("RC", loaderIntent.getStringExtra("SEARCH_TYPE"));
        ChallanDetailsActivity challans = load(loaderIntent);

        assertEquals("MH12AB1234", text(challans, R.id.title));
        assertEquals(View.GONE, challans.findViewById(R.id.errorContainer).getVisibility());
        // Exactly two challans for this number: the pending one at position 0 and the paid one at
        // position 1.
        assertEquals(2, ((RecyclerView) challans.findViewById(R.id.recyclerViewChallans)).getAdapter().getItemCount());
        View pending = row(challans, R.id.recyclerViewChallans, 0);
        assertEquals("Challan No: MH4512300012", text(pending, R.id.txvChallanNoValue));
        assertEquals("Pending", text(pending, R.id.txvChallanStatus));
        assertEquals("₹ 500", text(pending, R.id.txvChallanAmount));
        assertEquals("12-01-2024", text(pending, R.id.txvChallanDate));
        // A pending challan hides the payment-date row; the paid one below shows it.
        assertEquals(View.GONE, pending.findViewById(R.id.layoutPaymentDate).getVisibility());
        View paid = row(challans, R.id.recyclerViewChallans, 1);
        assertEquals("Paid", text(paid, R.id.txvChallanStatus));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layoutPaymentDate).getVisibility());
        assertEquals("15-09-2023", text(paid, R.id.txvPaymentDate));

        loaderIntent = searchFrom(screen, "GJ0120150001234");
        assertEquals("DL", loaderIntent.getStringExtra("SEARCH_TYPE"));
        challans = load(loaderIntent);
        View dl = row(challans, R.id.recyclerViewChallans, 0);
        assertEquals("Challan No: GJ2210400031", text(dl, R.id.txvChallanNoValue));
        assertEquals("₹ 2000", text(dl, R.id.txvChallanAmount));
        assertEquals("30-06-2023", text(dl, R.id.txvPaymentDate));
        // Two ChallanDetailsActivity screens were opened, one per search, so the counter rose by
        // 2.
        assertEquals(views + 2, BaseApplication.CHALLAN_DETAILS_SCREEN_VIEW_COUNTER);
    }

    @Test
    public void emptyInputNoNetworkAndUnknownNumber() throws Exception {
        SearchChallanActivity screen = Robolectric.buildActivity(SearchChallanActivity.class).setup().get();
        // Empty input starts nothing and explains why in a toast.
        assertNull(searchFrom(screen, ""));
        assertEquals("Please enter valid RC/DL No. to get challan details", ShadowToast.getTextOfLatestToast());

        // An unknown number: the server answers 404 and the none-found panel goes back.
        ChallanDetailsActivity none = load(searchFrom(screen, "UP70DT9999"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.errorContainer).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerViewChallans).getVisibility());
        assertEquals(none.getString(R.string.no_challan_found_info), text(none, R.id.subtitleTextView));
        // On the none-found panel the action button closes the screen.
        none.findViewById(R.id.actionButton).performClick();
        assertTrue(none.isFinishing());

        goOffline();
        // Offline, the search screen starts nothing and shows the internet toast instead.
        assertNull(searchFrom(screen, "MH12AB1234"));
        assertEquals(screen.getString(R.string.app_internet_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyIsSavedSearchedAgainAndDeleted() throws Exception {
        SearchChallanActivity screen = Robolectric.buildActivity(SearchChallanActivity.class).setup().get();
        // The recent-searches card is hidden while the table is empty.
        assertEquals(View.GONE, screen.findViewById(R.id.cvRecentSearches).getVisibility());
        // Seven searches with MH12AB1234 twice leave six distinct numbers: five rows, the ad slot
        // at position 5, then one more row, which makes 7 items.
        String[] numbers = {"MH12AB1234", "GJ0120150001234", "KA05MN4321", "DL01AA0001", "TN09BB0002", "UP70DT1020", "MH12AB1234"};
        for (String number : numbers) {
            searchFrom(screen, number);
        }
        // onResume is called directly so that the screen reloads its history from the database.
        screen.onResume();
        // Newest first, a repeated number moved to the top, an ad slot after five rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvRecentSearches).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerViewSearchHistories);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("MH12AB1234", text(row(screen, R.id.recyclerViewSearchHistories, 0), R.id.txvRegNo));
        assertEquals("RC", text(row(screen, R.id.recyclerViewSearchHistories, 0), R.id.txvSearchType));
        assertEquals("KA05MN4321", text(row(screen, R.id.recyclerViewSearchHistories, 4), R.id.txvRegNo));
        assertTrue(list.findViewHolderForAdapterPosition(5) instanceof NativeAdViewHolder);
        assertEquals("GJ0120150001234", text(row(screen, R.id.recyclerViewSearchHistories, 6), R.id.txvRegNo));

        // A tap searches that number again.
        row(screen, R.id.recyclerViewSearchHistories, 1).performClick();
        // Row 1 is UP70DT1020; searching it again moves it to the top after the next onResume.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("UP70DT1020", again.getStringExtra("REGISTRATION_NO"));
        screen.onResume();
        assertEquals("UP70DT1020", text(row(screen, R.id.recyclerViewSearchHistories, 0), R.id.txvRegNo));

        // A long press deletes one after Yes.
        row(screen, R.id.recyclerViewSearchHistories, 0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the Yes click queued runs before the list is
        // reloaded.
        shadowOf(Looper.getMainLooper()).idle();
        screen.onResume();
        assertEquals("MH12AB1234", text(row(screen, R.id.recyclerViewSearchHistories, 0), R.id.txvRegNo));
        // Five numbers remain and the count is 5, so no ad slot is added when no row follows the
        // fifth.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void loaderBranchesAndRetries() throws Exception {
        // From a licence: ACTION=SAVE stores the number; a known number without challans is none found.
        Intent fromLicence = new Intent(RuntimeEnvironment.getApplication(), SearchResultLoaderActivity.class)
                .putExtra("REGISTRATION_NO", "KA05MN4321").putExtra("SEARCH_TYPE", "RC").putExtra("ACTION", "SAVE");
        ChallanDetailsActivity none = load(fromLicence);
        assertEquals(none.getString(R.string.no_challan_found_info), text(none, R.id.subtitleTextView));
        // A new search screen shows the number the loader saved, the only entry after setUp
        // cleared the table.
        SearchChallanActivity screen = Robolectric.buildActivity(SearchChallanActivity.class).setup().get();
        assertEquals("KA05MN4321", text(row(screen, R.id.recyclerViewSearchHistories, 0), R.id.txvRegNo));

        // Server down: the error panel with the message; Try Again runs the loader again.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        Intent rc = new Intent(RuntimeEnvironment.getApplication(), SearchResultLoaderActivity.class)
                .putExtra("REGISTRATION_NO", "MH12AB1234").putExtra("SEARCH_TYPE", "RC");
        ChallanDetailsActivity error = load(rc);
        assertEquals(View.VISIBLE, error.findViewById(R.id.errorContainer).getVisibility());
        assertEquals(error.getString(R.string.btn_try_again), text(error, R.id.actionButton));
        assertTrue(text(error, R.id.subtitleTextView).length() > 0);
        // Backend.start() points siteUrl back at the shared server, so the loader that Try Again
        // starts can succeed.
        Backend.start();
        error.findViewById(R.id.actionButton).performClick();
        // Try Again closes the error screen and starts the loader again, and that intent is loaded
        // next.
        assertTrue(error.isFinishing());
        ChallanDetailsActivity found = load(shadowOf(error).getNextStartedActivity());
        assertEquals(View.VISIBLE, found.findViewById(R.id.recyclerViewChallans).getVisibility());

        // Offline: the no-network panel; Retry stays on it until the network is back.
        goOffline();
        // The same rc intent is reused; offline, the loader hands over the no-network panel.
        ChallanDetailsActivity offline = load(rc);
        assertEquals(offline.getString(R.string.no_network_message), text(offline, R.id.subtitleTextView));
        offline.findViewById(R.id.actionButton).performClick();
        // Retry starts nothing while the network is still missing, and the button keeps its Retry
        // label.
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals(offline.getString(R.string.btn_retry), text(offline, R.id.actionButton));
    }
}
