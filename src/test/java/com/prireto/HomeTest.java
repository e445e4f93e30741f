/*
 * Checks that each entry on the home screen starts the screen it should, with the right extras. It
 * covers the language dialog in front of the exam screens, the "near me" map searches and the back
 * button, which leads to MainActivity. A separate check feeds the two interstitial load callbacks
 * an ad that fails as soon as it is shown; the next screen must open anyway. Every test gets a
 * freshly set-up home activity, after Backend.start() has been called.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Rebuilt before every test, so started intents and open dialogs never carry over between
     * tests.
     */
    private navigation_drawerActivity home;

    @Before
    public void openHome() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(navigation_drawerActivity.class).setup().get();
    }

    /** Clicks a view of home (or of its dialog) and returns what the click started. */
    private Intent started(android.view.View view) {
        view.performClick();
        // Idling the main looper runs work the click posted; getNextStartedActivity then takes the
        // intent off the queue, so each call sees only what its own click started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** An interstitial that reports at once, while show runs, that it cannot be shown. */
    private static class UnshowableAd extends AdManagerInterstitialAd {
        /**
         * Holds whatever callback the code under test registers; if none is registered, show does
         * nothing.
         */
        private FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            if (callback != null) {
                // The failure is reported inside show itself, with a null error, so a callback
                // must cope with failing before show returns.
                callback.onAdFailedToShowFullScreenContent(null);
            }
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void anInterstitialThatCannotBeShownStillOpensTheScreen() {
        Intent next = new Intent(home, FuelCitySearchingActivity.class);
        MyAdmobAdsManager.progressDialog = new ProgressDialog(home);
        // No looper idling follows, so the next screen must be started during onAdLoaded and the
        // failure callback.
        new InterstitialLoadCallback(home, next).onAdLoaded(new UnshowableAd());
        assertEquals(next.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
        new Interstitial2LoadCallback(home, next).onAdLoaded(new UnshowableAd());
        assertEquals(next.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void everyCardAndEntryOpensItsScreen() {
        // Each row holds the view id to click, the activity it must start and, for three rows
        // only, the expected "heading" extra.
        Object[][] entries = {
                {R.id.challansearch, SearchChallanActivity.class},
                {R.id.resalevalue, ResaleValueCalculatorActivity.class},
                {R.id.carinfo, CarBrandsActivity.class},
                {R.id.bikeinfo, BikeBrandsActivity.class},
                {R.id.rtooffices, RTOInformationActivity.class},
                {R.id.rtoquestions, RTOQuestionActivity.class},
                {R.id.trafficesign, TrafficSignActivity.class},
                {R.id.rtoSymbols, RTOSymbolsActivity.class},
                {R.id.rtoOffice, RTOOfficeActivity.class},
                {R.id.txvChangeCity, FuelCitySearchingActivity.class},
                {R.id.vehicalDetails, SearchVehicleActivity.class, "Vehicle Details"},
                {R.id.rcbookDetail, SearchVehicleActivity.class, "RC Book Details"},
                {R.id.licenceDetail, SearchLicenseActivity.class, "Driving Licence Details"},
        };
        for (Object[] entry : entries) {
            Intent intent = started(home.findViewById((int) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // Rows without a third value carry no heading to check.
            if (entry.length > 2) {
                assertEquals(entry[2], intent.getStringExtra("heading"));
            }
        }
    }

    @Test
    public void languageDialogOpensExamAndPreparationInTheChosenLanguage() {
        int[] entries = {R.id.rtoExam, R.id.rtoExamPreparation};
        Class<?>[] screens = {RTOExamActivity.class, examPreparationActivity.class};
        int[] choices = {R.id.tvEnglish, R.id.tvHindi, R.id.tvGujarati};
        String[] languages = {"English", "Hindi", "Gujarati"};
        // For each entry and each language the entry is clicked again, because choosing a language
        // leaves the previous dialog behind; getLatestDialog returns the one just opened.
        for (int e = 0; e < entries.length; e++) {
            for (int l = 0; l < choices.length; l++) {
                home.findViewById(entries[e]).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                Intent intent = started(dialog.findViewById(choices[l]));
                assertEquals(screens[e].getName(), intent.getComponent().getClassName());
                assertEquals(languages[l], intent.getStringExtra("language"));
            }
            // One more dialog is opened just to check that its close icon dismisses it.
            home.findViewById(entries[e]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.imgClose).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void nearMeEntriesSearchTheMapAndBackReturnsToTheStartScreen() {
        // Each map entry is paired with the words placed before " near me" in the geo query.
        Object[][] entries = {
                {R.id.petrolPump, "petrol pump"}, {R.id.cngPump, "cng station"}, {R.id.atm, "ATM"},
                {R.id.carShowroom, "car showroom"}, {R.id.bikeShowroom, "bike showroom"},
                {R.id.hospital, "hospital"}, {R.id.pucCentre, "puc centre"},
                {R.id.policeStation, "police station"},
        };
        for (Object[] entry : entries) {
            Intent intent = started(home.findViewById((int) entry[0]));
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("geo:0,0?q=" + entry[1] + " near me", intent.getDataString());
            // The intent is pinned to the Google Maps package rather than left to any map app.
            assertEquals("com.google.android.apps.maps", intent.getPackage());
        }

        home.onBackPressed();
        // Back starts MainActivity and finishes home.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
