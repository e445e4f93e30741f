/*
 * Tests for the RTO office directory, the office details screen and the symbol category screens.
 * The first open downloads the offices behind a progress dialog and stores them in the DBHelper
 * database. Later opens build the expandable state-to-office list from that database alone, which
 * is shown by pointing siteUrl at an address where nothing answers. The details screen looks an
 * office up by the "child" label it receives, and its call, share, copy and photo-share actions
 * are checked with and without runtime permissions. Separate BackendServer instances on free ports
 * serve specific replies, such as an empty list or an office without a phone.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RtoOfficeTest {

    /**
     * Starts the backend before each test, so the first open of the office screen can download.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * The intent action Robolectric records when an activity asks for runtime permissions. Seeing
     * it as the next started activity means a prompt was raised instead of the action being
     * performed.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void officesAreDownloadedOnceThenReadFromTheDatabase() throws Exception {
        RTOOfficeActivity first = Robolectric.buildActivity(RTOOfficeActivity.class).setup().get();
        // The progress dialog is taken right after setup, while it is still the latest dialog, so
        // the test can later check that it was dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        ExpandableListView list = first.findViewById(R.id.expanRTOOffice);
        // The adapter is only set once the download has been stored, so its presence marks the end
        // of the import.
        Backend.await(() -> list.getExpandableListAdapter() != null);
        // The dialog is dismissed once the list is ready.
        assertFalse(progress.isShowing());

        // Later opens read the database, so they need no server.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        // No wait is needed here: the list is built from the database during setup.
        RTOOfficeActivity later = Robolectric.buildActivity(RTOOfficeActivity.class).setup().get();
        ExpandableListView offices = later.findViewById(R.id.expanRTOOffice);
        ExpandableListAdapter adapter = offices.getExpandableListAdapter();
        // Four states are listed, with Gujarat first holding three offices. Children are labelled
        // as code, hyphen, district.
        assertEquals(4, adapter.getGroupCount());
        assertEquals("Gujarat", adapter.getGroup(0));
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("GJ05-Surat", adapter.getChild(0, 1));
        assertEquals("RJ14-Jaipur", adapter.getChild(3, 0));

        offices.expandGroup(0);
        // Flat positions count the expanded group header as 0, so position 2 is the second child
        // of group 0, GJ05-Surat.
        offices.performItemClick(null, 2, 1);
        Intent opened = shadowOf(later).getNextStartedActivity();
        assertEquals(RTOOfficeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The "child" extra carries the list label, which the details screen uses for its lookup.
        assertEquals("GJ05-Surat", opened.getStringExtra("child"));

        RTOOfficeDetailsActivity details = Robolectric.buildActivity(RTOOfficeDetailsActivity.class, opened).setup().get();
        // The label is split into code and district, and the state, address and phone are read
        // from the stored office.
        assertEquals("GJ05", text(details, R.id.tvCode));
        assertEquals("Surat", text(details, R.id.tvDistict));
        assertEquals("Gujarat", text(details, R.id.tvState));
        assertEquals("RTO Office, Pal Gam, Adajan, Surat 395009", text(details, R.id.tvAddress));
        assertEquals("0261-2761234", text(details, R.id.tvContactNo));

        // Both permissions are granted up front, so the call and photo share below act directly
        // instead of prompting.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.imgTelephone).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses ACTION_CALL with a tel: URI built from the stored number.
        assertEquals("tel:0261-2761234", call.getDataString());

        details.findViewById(R.id.share_as_text).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals("RTO Office Details", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the prefix of the shared text is checked. It labels each value on its own line,
        // including the "Distinct" label as the code spells it.
        assertTrue(shared, shared.startsWith("Code :\nGJ05\nDistinct :\nSurat\nState :\nGujarat\n"));

        details.findViewById(R.id.copy_text).performClick();
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the shared text on the clipboard and confirms with a toast.
        assertEquals(shared, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        details.findViewById(R.id.share_as_photo).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent picture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prireto.provider", image.getAuthority());
        assertEquals("image/*", picture.getType());
    }

    @Test
    public void emptyReplyAndStatesWithoutOfficesShowWithoutCrashing() throws Exception {
        BackendServer other = new BackendServer(Paths.get("stubs/server/data")).start(0);
        // This reply has an empty rto_offices list, so the import has nothing to store.
        other.route(GlobalReferenceEngine.RTO_OFFICES_NODE, request -> BackendServer.ok("rto_offices", new ArrayList<>()));
        GlobalReferenceEngine.siteUrl = "http://localhost:" + other.port() + "/";
        try {
            RTOOfficeActivity empty = Robolectric.buildActivity(RTOOfficeActivity.class).setup().get();
            ExpandableListView list = empty.findViewById(R.id.expanRTOOffice);
            Backend.await(() -> list.getExpandableListAdapter() != null);
            // An empty reply still sets an adapter, with zero groups, instead of leaving the
            // screen without a list.
            assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        } finally {
            other.stop();
        }

        // A state row with no office rows is inserted directly. The screen lists it as a group,
        // and expanding it yields zero children.
        new DBHelper(RuntimeEnvironment.getApplication()).insertState("Goa");
        RTOOfficeActivity goa = Robolectric.buildActivity(RTOOfficeActivity.class).setup().get();
        ExpandableListView offices = goa.findViewById(R.id.expanRTOOffice);
        assertEquals("Goa", offices.getExpandableListAdapter().getGroup(0));
        offices.expandGroup(0);
        assertEquals(0, offices.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void anOfficeWithoutAPhoneIsStillImportedAndListed() throws Exception {
        BackendServer other = new BackendServer(Paths.get("stubs/server/data")).start(0);
        // The office map has no phone key, yet the import must still store and list it.
        other.route(GlobalReferenceEngine.RTO_OFFICES_NODE, request -> BackendServer.ok("rto_offices",
                List.of(Map.of("state", "Goa", "code", "GA01", "district", "Panaji", "address", "Patto"))));
        GlobalReferenceEngine.siteUrl = "http://localhost:" + other.port() + "/";
        try {
            RTOOfficeActivity activity = Robolectric.buildActivity(RTOOfficeActivity.class).setup().get();
            ExpandableListView list = activity.findViewById(R.id.expanRTOOffice);
            Backend.await(() -> list.getExpandableListAdapter() != null);
            // The child label is still built from code and district.
            assertEquals("GA01-Panaji", list.getExpandableListAdapter().getChild(0, 0));
        } finally {
            other.stop();
        }
    }

    @Test
    public void failedDownloadClosesTheProgressDialogWithAnError() throws Exception {
        // Nothing answers here, so the download fails.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        Robolectric.buildActivity(RTOOfficeActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is polled until it closes, and then an error toast must have been shown.
        Backend.await(() -> !progress.isShowing());
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callAndPhotoShareAskForTheirPermissionFirst() {
        // The office is stored directly, so no download is needed. The fresh application holds no
        // runtime permissions yet.
        new DBHelper(RuntimeEnvironment.getApplication()).insertRTODetails("GJ05", "Surat", "Gujarat", "Adajan", "0261-2761234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RTOOfficeDetailsActivity.class).putExtra("child", "GJ05-Surat");
        RTOOfficeDetailsActivity details = Robolectric.buildActivity(RTOOfficeDetailsActivity.class, open).setup().get();
        // Without CALL_PHONE, a tap on the phone icon raises a permission request instead of
        // placing a call.
        details.findViewById(R.id.imgTelephone).performClick();
        assertEquals(REQUEST_PERMISSIONS, shadowOf(details).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);

        // A code with no stored office: share as photo asks for storage first, and with the call
        // permission the phone icon places no call.
        open.putExtra("child", "XX99-Nowhere");
        // The same intent is reused with a label that has no stored office.
        RTOOfficeDetailsActivity unknown = Robolectric.buildActivity(RTOOfficeDetailsActivity.class, open).setup().get();
        unknown.findViewById(R.id.share_as_photo).performClick();
        assertEquals(REQUEST_PERMISSIONS, shadowOf(unknown).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(unknown).getLastRequestedPermission().requestedPermissions[0]);
        // After the storage prompt, nothing else is started, so no share goes out while the
        // permission is pending.
        assertNull(shadowOf(unknown).getNextStartedActivity());
        // Granting only the call permission lets the phone tap go past the prompt to the lookup of
        // the unknown office.
        shadowOf(unknown.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        unknown.findViewById(R.id.imgTelephone).performClick();
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void eachSymbolCategoryShowsItsSymbols() {
        RTOSymbolsActivity categories = Robolectric.buildActivity(RTOSymbolsActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.lvSymbolCategories);
        // Category names in list order, which must match list positions. counts holds the number
        // of symbols each category shows, for example 25 for the first.
        String[] names = {"Mandatory", "Cautionary", "Informatory", "Road AND Signals", "Driving Rules",
                "Traffic Police Signals"};
        int[] counts = {25, 21, 14, 12, 5, 9};
        for (int i = 0; i < names.length; i++) {
            // A click by position must send that category's name in the "symbols" extra. The
            // details screen uses this name as its action bar title.
            shadowOf(list).performItemClick(i);
            Intent intent = shadowOf(categories).getNextStartedActivity();
            assertEquals(names[i], intent.getStringExtra("symbols"));
            RTOSymbolsDetailsActivity symbols = Robolectric.buildActivity(RTOSymbolsDetailsActivity.class, intent).setup().get();
            assertEquals(names[i], symbols.getSupportActionBar().getTitle());
            RecyclerView rows = symbols.findViewById(R.id.recyclerViewRTOSymbolInformation);
            assertEquals(counts[i], rows.getAdapter().getItemCount());
            // findViewHolderForAdapterPosition(0) is non-null only because setup() has laid out
            // the first row.
            android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertFalse(((TextView) row.findViewById(R.id.textList)).getText().toString().isEmpty());
            assertTrue(((android.widget.ImageView) row.findViewById(R.id.imglist)).getDrawable() != null);
        }
    }
}
