/*
 * Robolectric tests that start MainActivity against a local BackendServer and check what the app
 * settings it serves change: the values copied into GlobalReferenceEngine, the maintenance dialog,
 * the forced and optional update dialogs, and the no-network alert on the home screen. Every test
 * first runs Backend.start(), which restores GlobalReferenceEngine's defaults and points siteUrl
 * at the shared server. A test that needs other settings calls serveSettingsWith. That method
 * starts a second server on a copied data directory with one value replaced and points siteUrl at
 * it. The second server is kept in changed so that the @After method can stop it.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * Second server started by serveSettingsWith; it stays null in tests that use only the shared
     * server, which is why stopChangedServer checks it.
     */
    private BackendServer changed;

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so each one starts with GlobalReferenceEngine reset and siteUrl
        // on the shared server, whatever an earlier test changed.
        Backend.start();
    }

    @After
    public void stopChangedServer() {
        if (changed != null) {
            changed.stop();
        }
    }

    /** A second stand-in whose settings file has one value replaced. */
    private void serveSettingsWith(String from, String to) throws Exception {
        // Only the regular files of stubs/server/data are copied into a fresh temporary directory,
        // so the shared server's data is never edited; subdirectories are not copied.
        Path data = Files.createTempDirectory("settings");
        try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.copy(file, data.resolve(file.getFileName()));
                }
            }
        }
        Path settings = data.resolve("app_settings.json");
        String text = new String(Files.readAllBytes(settings), StandardCharsets.UTF_8);
        // Fails at once if the snippet is absent; otherwise replace would leave the settings
        // unchanged and the test would quietly check the default behaviour.
        assertTrue(text.contains(from));
        Files.write(settings, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, and siteUrl then overrides the value
        // Backend.start set, so the app must be started after this call.
        changed = new BackendServer(data).start(0);
        GlobalReferenceEngine.siteUrl = "http://localhost:" + changed.port() + "/";
    }

    private static MainActivity start() {
        // setup() runs create, start, resume and visible; the settings reply comes later, so
        // callers wait for its effects with Backend.await.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startAppliesTheSettingsThatTheLicenceSearchFollows() throws Exception {
        start();
        // licenseScreen becoming "NEW" is the sign that the settings reply has been applied; the
        // assertions that follow rely on that same reply.
        Backend.await(() -> "NEW".equals(GlobalReferenceEngine.licenseScreen));
        assertEquals(GlobalReferenceEngine.siteUrl, GlobalReferenceEngine.localSourceHostUrl);
        assertEquals("license/source/form", GlobalReferenceEngine.licenseLocalSourceInitUrl);
        assertEquals("prireto-log-key1", GlobalReferenceEngine.dataAccessKey);
        assertTrue(GlobalReferenceEngine.isLogLicenseServerData);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The licence search runs with the settings just applied; the loader starts the details
        // screen when its reply arrives, and that intent is then used to build a real
        // LicenseDetailsActivity.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchLicenseDetailsLoaderActivity.class)
                .putExtra("DL_NO", "GJ0120150001234").putExtra("DOB", "05-03-1990");
        SearchLicenseDetailsLoaderActivity loader = Robolectric.buildActivity(SearchLicenseDetailsLoaderActivity.class, search).setup().get();
        Backend.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        LicenseDetailsActivity details = Robolectric.buildActivity(LicenseDetailsActivity.class,
                shadowOf(loader).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.cvChallan).getVisibility());
    }

    @Test
    public void maintenanceShowsItsDialogWhoseExitClosesTheStartScreen() throws Exception {
        // The strings must match app_settings.json exactly, including the space after the colon,
        // or the assertTrue in serveSettingsWith fails.
        serveSettingsWith("\"underMaintenance\": false", "\"underMaintenance\": true");
        MainActivity main = start();
        // One fragment in the support fragment manager is the sign used here that the maintenance
        // dialog is up.
        Backend.await(() -> main.getSupportFragmentManager().getFragments().size() == 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_server_down_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // await keeps running the looper until the click has made MainActivity finish.
        Backend.await(main::isFinishing);
    }

    @Test
    public void olderVersionsAreAskedToUpdate() throws Exception {
        // With requiredVersion at 11 the app shows the forced dialog: it can't be cancelled and
        // its negative button is gone.
        serveSettingsWith("\"requiredVersion\": 5", "\"requiredVersion\": 11");
        start();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msi_utils_update_dialog_required_header), shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The first changed server is stopped here because the next serveSettingsWith call
        // overwrites changed, which leaves the @After method to stop only the second.
        changed.stop();

        // Only latestVersion changes this time, so requiredVersion keeps its served value and the
        // dialog offered is the optional one with a visible negative button.
        serveSettingsWith("\"latestVersion\": 10", "\"latestVersion\": 11");
        // Clears the forced dialog so that getLatestAlertDialog can only return the one this
        // second start shows.
        ShadowAlertDialog.reset();
        start();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog optional = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).getMessage().toString().endsWith("Faster licence search and fresher fuel prices."));
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void losingTheNetworkOnHomeShowsTheAlert() throws Exception {
        navigation_drawerActivity home = Robolectric.buildActivity(navigation_drawerActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed first; the CONNECTIVITY_ACTION broadcast with
        // EXTRA_NO_CONNECTIVITY is then sent by hand, because changing the shadow sends no
        // broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
