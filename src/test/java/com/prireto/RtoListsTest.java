/*
 * Robolectric tests that drive the RTO information, RTO question and traffic sign list screens
 * against the backend started before each test. Each test builds a screen with setup(), waits for
 * the asynchronous fetch to fill its adapter, and then checks the views. Tests then point the
 * static GlobalReferenceEngine.siteUrl at an address where nothing answers, so a screen that still
 * fills must be reading its cached copy. They also move the PreferencesHelper fetch times back to
 * expire that cache and force a fetch that fails. The error panel (errorContainer,
 * subtitleTextView, actionButton) is checked for server messages, generic failures, empty lists
 * and a missing network.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prireto.datamodels.RTODetail;
import com.prireto.datamodels.RTOQuestionResponse;
import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RtoListsTest {

    /**
     * One hour in milliseconds. 4 * HOUR is 14,400,000 ms, which pushes a fetch time past the
     * three-hour information window, and 7 * HOUR stays inside the eight-hour question window.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Runs before every test. The retry step in errorStatesAndRetry calls it again to make fetches
     * succeed after siteUrl was pointed elsewhere, so it also restores a reachable server for each
     * test.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Casts the view to TextView, so an id that names another kind of view fails with
     * ClassCastException rather than returning text.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false.
     */
    private static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rtoInformationIsGroupedByStateSearchableAndOpensAnOffice() throws Exception {
        // setup() runs the activity through create, start and resume, but the list arrives
        // asynchronously, hence the wait below.
        RTOInformationActivity activity = Robolectric.buildActivity(RTOInformationActivity.class).setup().get();
        // The backend data holds three state groups, so a count of 3 means the whole reply has
        // reached the adapter.
        Backend.await(() -> activity.adapter.getItemCount() == 3);
        assertTrue(shown(activity, R.id.recyclerViewList));

        EditText search = activity.findViewById(R.id.etSearchKeyword);
        // The lower-case key still matches one group, so the search ignores case, and the office
        // it keeps is the Pune one.
        search.setText("mh12");
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Pune", activity.rtoInformationList.get(0).getRtoList().get(0).getDistrict());
        // A key made only of spaces is treated as no filter, and all three groups come back.
        search.setText("  ");
        assertEquals(3, activity.adapter.getItemCount());
        // Groups handed over again replace those the search covers.
        activity.adapter.setData(new ArrayList<>(activity.rtoInformationList));
        // After the groups are handed over again, the same key still narrows the list to one, so
        // the filter works on the replaced list.
        search.setText("mh12");
        assertEquals(1, activity.adapter.getItemCount());
        // The search is cleared before child views are read, so the first row is the first full
        // state group again.
        search.setText("");

        RecyclerView states = activity.findViewById(R.id.recyclerViewList);
        // RecyclerView children exist only after a layout pass, so the test waits for them instead
        // of reading them at once.
        Backend.await(() -> states.getChildCount() > 0);
        // Each state row holds its own nested RecyclerView (ll_items) of offices.
        RecyclerView offices = states.getChildAt(0).findViewById(R.id.ll_items);
        Backend.await(() -> offices.getChildCount() > 1);
        // The second office of the first group is expected to be GJ03. Its click starts the
        // details screen with the RTODetail serialized under "RTO_DETAIL".
        offices.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        RTODetail rajkot = (RTODetail) opened.getSerializableExtra("RTO_DETAIL");
        assertEquals("GJ03", rajkot.getRtoCode());

        // The details screen is built from the captured intent, so it reads the same extra that
        // the list put in.
        RTODetailsActivity details = Robolectric.buildActivity(RTODetailsActivity.class, opened).setup().get();
        assertEquals("Rajkot", text(details, R.id.title));
        assertEquals("Jamnagar Road, Rajkot 360006", text(details, R.id.rtoAddressValue));
        assertEquals("02812445566", text(details, R.id.rtoPhoneValue));
        // The phone card shows because this office has a number, while the URL card stays GONE for
        // it.
        assertTrue(shown(details, R.id.cvRTOPhone));
        assertEquals(View.GONE, details.findViewById(R.id.cvRTOURL).getVisibility());
    }

    @Test
    public void rtoInformationComesFromTheCacheForThreeHours() throws Exception {
        RTOInformationActivity first = Robolectric.buildActivity(RTOInformationActivity.class).setup().get();
        Backend.await(() -> first.adapter.getItemCount() == 3);

        // Nothing answers at this address, so any network fetch fails, and a filled adapter can
        // only come from the cache.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        RTOInformationActivity cached = Robolectric.buildActivity(RTOInformationActivity.class).setup().get();
        // No wait is needed: cached groups are applied while setup() runs.
        assertEquals(3, cached.adapter.getItemCount());

        // A fetch time four hours back lies outside the three-hour window, so this screen must
        // fetch, and that fetch fails at the dead address.
        PreferencesHelper.setRtoInformationLastFetchTime(System.currentTimeMillis() - 4 * HOUR);
        RTOInformationActivity stale = Robolectric.buildActivity(RTOInformationActivity.class).setup().get();
        Backend.await(() -> shown(stale, R.id.errorContainer));
        // A connection failure shows the generic error_message rather than a server text.
        assertEquals(stale.getString(R.string.error_message), text(stale, R.id.subtitleTextView));
    }

    @Test
    public void rtoQuestionsListWithImagesCachedForEightHours() throws Exception {
        RTOQuestionActivity activity = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewList);
        // Both the item count and laid-out children are awaited, because the loop below reads
        // child views.
        Backend.await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        assertTrue(shown(activity, R.id.recyclerViewList));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String question = ((TextView) row.findViewById(R.id.txvQuestion)).getText().toString();
            // Only questions that start with "What does" are expected to carry an image, and their
            // icon is the only one visible. Only rows currently attached are checked.
            boolean hasImage = question.startsWith("What does");
            assertEquals(question, hasImage, row.findViewById(R.id.icon).getVisibility() == View.VISIBLE);
        }

        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        // Seven hours back is still within the eight-hour question window, so the list comes from
        // the cache even with the server unreachable.
        PreferencesHelper.setRtoQuestionLastFetchTime(System.currentTimeMillis() - 7 * HOUR);
        RTOQuestionActivity cached = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
        assertEquals(6, ((RecyclerView) cached.findViewById(R.id.recyclerViewList)).getAdapter().getItemCount());
    }

    @Test
    public void trafficSignsShowInTwoColumns() throws Exception {
        TrafficSignActivity activity = Robolectric.buildActivity(TrafficSignActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewList);
        Backend.await(() -> grid.getAdapter().getItemCount() == 6 && grid.getChildCount() > 0);
        // The grid must use a span count of 2.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Stop", ((TextView) grid.getChildAt(0).findViewById(R.id.txvName)).getText().toString());
        // A non-null drawable shows that the sign image was loaded into the first cell.
        assertNotNull(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.icon)).getDrawable());

        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        // The fetch time is not moved back, so the grid fills from the cache written a moment
        // earlier.
        TrafficSignActivity cached = Robolectric.buildActivity(TrafficSignActivity.class).setup().get();
        assertEquals(6, ((RecyclerView) cached.findViewById(R.id.recyclerViewList)).getAdapter().getItemCount());
    }

    @Test
    public void errorStatesAndRetry() throws Exception {
        // A status between 201 and 499 shows the server's message.
        GlobalReferenceEngine.siteUrl = GlobalReferenceEngine.siteUrl + "missing/";
        // Appending "missing/" makes the request path /missing/rto/questions. The backend rejects
        // that path and its message becomes the subtitle word for word.
        RTOQuestionActivity notFound = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
        Backend.await(() -> shown(notFound, R.id.errorContainer));
        assertEquals("No such node: /missing/rto/questions", text(notFound, R.id.subtitleTextView));

        // Another failure shows the generic error; Retry fetches again.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        RTOQuestionActivity failed = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
        Backend.await(() -> shown(failed, R.id.errorContainer));
        assertEquals(failed.getString(R.string.error_message), text(failed, R.id.subtitleTextView));
        // Makes the server reachable again before Retry is pressed.
        Backend.start();
        // In the error panel, actionButton acts as Retry and fetches again on the same screen.
        failed.findViewById(R.id.actionButton).performClick();
        Backend.await(() -> shown(failed, R.id.recyclerViewList));

        // An empty list shows the empty panel, whose button leaves the screen.
        PreferencesHelper.setRtoQuestionLastFetchTime(System.currentTimeMillis());
        // A fresh fetch time plus a cached reply with an empty data array makes the screen use the
        // cache without any request and show no_result_found.
        PreferencesHelper.setRtoQuestionResponse(new Gson().fromJson("{\"statusCode\":200,\"data\":[]}", RTOQuestionResponse.class));
        RTOQuestionActivity empty = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
        assertEquals(empty.getString(R.string.no_result_found), text(empty, R.id.subtitleTextView));
        // In the empty state the action button finishes the screen instead of fetching again.
        empty.findViewById(R.id.actionButton).performClick();
        assertTrue(empty.isFinishing());

        // No network: the connection panel, with Retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network fails the connection check before any request is made, so the
        // panel shows the connection title and a Retry button.
        shadowOf(cm).setActiveNetworkInfo(null);
        TrafficSignActivity offline = Robolectric.buildActivity(TrafficSignActivity.class).setup().get();
        assertEquals(offline.getString(R.string.txt_connection_error_title), text(offline, R.id.titleTextView));
        assertEquals(offline.getString(R.string.btn_retry), text(offline, R.id.actionButton));
    }

    @Test
    public void aReplyThatFailsToParseShowsTheError() throws Exception {
        // A second BackendServer on port 0 (any free port) serves the same stub data directory.
        // Its two routes return the string "soon" where a list is expected, so parsing the reply
        // fails.
        BackendServer other = new BackendServer(Paths.get("stubs/server/data")).start(0);
        other.route("rto/questions", request -> BackendServer.ok("data", "soon"));
        other.route("rto/traffic-signs", request -> BackendServer.ok("data", "soon"));
        GlobalReferenceEngine.siteUrl = "http://localhost:" + other.port() + "/";
        try {
            RTOQuestionActivity questions = Robolectric.buildActivity(RTOQuestionActivity.class).setup().get();
            TrafficSignActivity signs = Robolectric.buildActivity(TrafficSignActivity.class).setup().get();
            Backend.await(() -> shown(questions, R.id.errorContainer) && shown(signs, R.id.errorContainer));
            assertEquals(questions.getString(R.string.error_message), text(questions, R.id.subtitleTextView));
            assertEquals(signs.getString(R.string.error_message), text(signs, R.id.subtitleTextView));
        } finally {
            // Stopping the extra server in finally frees its port even when an assertion fails.
            other.stop();
        }
    }
}
