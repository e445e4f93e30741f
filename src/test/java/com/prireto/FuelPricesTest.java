/*
 * Drives the home screen's fuel-price panel and the city picker through Robolectric against the
 * backend that Backend.start() brings up. The first test covers the first-run city choice, the
 * two-hour price cache and the failure and Retry path. The second follows the change-city flow:
 * the picker's intent, keyword filtering, the saved choice and home's refresh on resume. The third
 * covers the error panels for an unreachable server, a non-200 reply and an unknown city id. The
 * tests share state through GlobalReferenceEngine.siteUrl and PreferencesHelper, which carry from
 * one activity to the next within a test.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prireto.datamodels.FuelCity;
import com.prireto.datamodels.FuelCityResponse;
import com.prireto.datamodels.FuelStateCities;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FuelPricesTest {

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so each test starts with Backend.start() called, even after an
        // earlier test pointed siteUrl elsewhere.
        Backend.start();
    }

    private static String text(Activity activity, int id) {
        // Only for views that are TextViews; the cast throws on any other view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static navigation_drawerActivity home() {
        // setup() takes the activity through create, start and resume, so its price load has
        // already begun when this returns.
        return Robolectric.buildActivity(navigation_drawerActivity.class).setup().get();
    }

    @Test
    public void firstRunPicksAPopularCityAndItsPricesAreKeptTwoHours() throws Exception {
        navigation_drawerActivity home = home();
        // Prices arrive asynchronously, so the test waits for the container before reading any
        // preference or text.
        Backend.await(() -> shown(home, R.id.ll_fuel_price_container));
        FuelCity city = PreferencesHelper.getSelectedFuelCity();
        FuelCityResponse popular = new Gson().fromJson(
                Utils.readJsonFileFromAsset(home, R.raw.popularfuelcities), FuelCityResponse.class);
        boolean isPopular = false;
        // The chosen city counts as popular only if it is the first city of some state in the
        // popularfuelcities asset; the OR collects a match from any state.
        for (FuelStateCities state : popular.getData()) {
            isPopular |= state.getCityList().get(0).getId() == city.getId();
        }
        assertTrue(city.getCityName(), isPopular);
        assertEquals(city.getCityName() + ", " + city.getStateName(), text(home, R.id.tv_city_name));
        String petrol = text(home, R.id.tv_petrol_price);
        // Rupee sign, one space, one or more digits, a point and exactly two decimals, for example
        // "₹ 94.33".
        assertTrue(petrol, petrol.matches("₹ \\d+\\.\\d\\d"));
        assertTrue(!shown(home, R.id.pb_loader) && !shown(home, R.id.ll_no_internet));

        // Within two hours the same city's prices come from the cache, even with the server gone.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        // Nothing answers on port 1, so any request fails; a filled container here can only have
        // come from the cache.
        navigation_drawerActivity cached = home();
        assertTrue(shown(cached, R.id.ll_fuel_price_container));
        assertEquals(petrol, text(cached, R.id.tv_petrol_price));

        // Older than that, they are fetched again; a failure shows the error panel and Retry reloads.
        PreferencesHelper.setLastConnectionTimeToServer(System.currentTimeMillis() - 3 * HOUR);
        navigation_drawerActivity failed = home();
        Backend.await(() -> shown(failed, R.id.ll_no_internet));
        assertEquals(failed.getString(R.string.error_message), text(failed, R.id.txvErrorMessage));
        assertTrue(!shown(failed, R.id.pb_loader) && !shown(failed, R.id.ll_fuel_price_container));
        // Backend.start() is called again before Retry so that the reload has a server to reach.
        Backend.start();
        failed.findViewById(R.id.btn_retry).performClick();
        // Checked right after the click with no waiting: the loader is already up and the error
        // panel already hidden.
        assertTrue(shown(failed, R.id.pb_loader) && !shown(failed, R.id.ll_no_internet));
        Backend.await(() -> shown(failed, R.id.ll_fuel_price_container));
        // The same city is still selected, so the reloaded petrol price equals the first one.
        assertEquals(petrol, text(failed, R.id.tv_petrol_price));
    }

    @Test
    public void aCityPickedByStateOrNameIsSavedAndHomeShowsItsPrices() throws Exception {
        // The controller is kept so that home can be paused and resumed after the picker finishes.
        ActivityController<navigation_drawerActivity> controller =
                Robolectric.buildActivity(navigation_drawerActivity.class).setup();
        navigation_drawerActivity home = controller.get();
        Backend.await(() -> shown(home, R.id.ll_fuel_price_container));
        home.findViewById(R.id.txvChangeCity).performClick();
        // The click may start the picker only after asynchronous work; peeking leaves the intent
        // in place, so getNextStartedActivity still returns it.
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent change = shadowOf(home).getNextStartedActivity();

        // Built from the intent home sent, so the picker sees whatever extras home passed.
        FuelCitySearchingActivity search = Robolectric.buildActivity(FuelCitySearchingActivity.class, change).setup().get();
        // The full list holds 8 states once loaded.
        Backend.await(() -> search.adapter.getItemCount() == 8);
        assertTrue(shown(search, R.id.recyclerViewList) && shown(search, R.id.etSearchKeyword));
        EditText keyword = search.findViewById(R.id.etSearchKeyword);
        keyword.setText("gujarat");
        // "gujarat" keeps one state, with all 4 of its cities.
        assertEquals(1, search.adapter.getItemCount());
        assertEquals(4, search.fuelStateCitiesList.get(0).getCityList().size());
        keyword.setText(" SURAT ");
        // " SURAT " still matches, so the filter ignores case and surrounding spaces; it narrows
        // Gujarat to that one city.
        assertEquals(1, search.adapter.getItemCount());
        assertEquals(1, search.fuelStateCitiesList.get(0).getCityList().size());

        RecyclerView states = search.findViewById(R.id.recyclerViewList);
        // Rows of the outer list and of the nested city list exist only after layout, hence the
        // waits.
        Backend.await(() -> states.findViewHolderForAdapterPosition(0) != null);
        View gujarat = states.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gujarat", ((TextView) gujarat.findViewById(R.id.txvStateName)).getText().toString());
        RecyclerView cities = gujarat.findViewById(R.id.ll_items);
        Backend.await(() -> cities.findViewHolderForAdapterPosition(0) != null);
        View surat = cities.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Surat", ((TextView) surat.findViewById(R.id.txvCityName)).getText().toString());
        surat.findViewById(R.id.ll_content).performClick();
        assertEquals("Surat", PreferencesHelper.getSelectedFuelCity().getCityName());
        // The picker reports result code 100 and finishes itself after saving the city.
        assertEquals(100, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());

        // Pausing and resuming home makes it read the saved city and load that city's prices.
        controller.pause().resume();
        Backend.await(() -> text(home, R.id.tv_city_name).equals("Surat, Gujarat"));
        assertEquals("₹ 94.33", text(home, R.id.tv_petrol_price));
        assertEquals("₹ 90.03", text(home, R.id.tv_diesel_price));
    }

    @Test
    public void failedLoadsShowTheirErrorPanels() throws Exception {
        // Kept so that the real address can be restored after the failures.
        String site = GlobalReferenceEngine.siteUrl;
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        FuelCitySearchingActivity search = Robolectric.buildActivity(FuelCitySearchingActivity.class).setup().get();
        // The error title is set asynchronously once the request to the unreachable port fails.
        Backend.await(() -> text(search, R.id.titleTextView).equals(search.getString(R.string.txt_error_title)));
        assertEquals(search.getString(R.string.error_message), text(search, R.id.subtitleTextView));
        assertTrue(shown(search, R.id.errorContainer) && !shown(search, R.id.recyclerViewList));

        // A server reply other than 200 shows its message; Try Again then loads the cities.
        GlobalReferenceEngine.siteUrl = site + "missing/";
        // The "missing/" prefix makes the cities request go to missing/fuel/cities; the subtitle
        // shows the server's message, which names that path.
        search.findViewById(R.id.actionButton).performClick();
        Backend.await(() -> text(search, R.id.subtitleTextView).contains("missing/fuel/cities"));
        GlobalReferenceEngine.siteUrl = site;
        search.findViewById(R.id.actionButton).performClick();
        Backend.await(() -> shown(search, R.id.recyclerViewList));
        // With the real address back, Try Again loads all 8 states.
        assertEquals(8, search.adapter.getItemCount());
        // Cities handed over again replace those the search covers.
        search.adapter.setData(new ArrayList<>(search.fuelStateCitiesList));
        ((EditText) search.findViewById(R.id.etSearchKeyword)).setText("gujarat");
        // The filter then works on the list handed over through setData, leaving one state for
        // "gujarat".
        assertEquals(1, search.adapter.getItemCount());

        // The server knows no prices for an unknown city id.
        PreferencesHelper.setSelectedFuelCity(new Gson().fromJson(
                "{\"id\":999,\"cityName\":\"Nowhere\",\"stateName\":\"None\"}", FuelCity.class));
        navigation_drawerActivity home = home();
        // Id 999 gets no prices, so home shows its error panel.
        Backend.await(() -> shown(home, R.id.ll_no_internet));
        assertNotNull(PreferencesHelper.getFuelPricesResponse());
        // The failed reply is still stored in preferences, with status 404.
        assertEquals(404, PreferencesHelper.getFuelPricesResponse().getStatusCode());
    }
}
