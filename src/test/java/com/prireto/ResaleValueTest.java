/*
 * Drives the resale value calculator and result screens under Robolectric, with Backend.start()
 * run before each test. Each test opens the calculator, fills its five cards through choose, which
 * opens the picker dialog, filters it and clicks a row, then presses calculate and captures the
 * intent for the result screen. Failure paths point the shared GlobalReferenceEngine.siteUrl at an
 * unreachable address, a missing path or a second server that returns an unreadable record, and
 * expect toasts. Because that URL is static, each test sets it back before a later step needs the
 * real server. Waits for background loads go through Backend.await.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.datamodels.VehicleValuationData;
import com.prireto.datamodels.VehicleValuationDataResponse;
import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResaleValueTest {
    /**
     * The application context is used by range to format prices the same way the result screen
     * does.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setup() drives the activity through create, start and resume, so its first load of the brand
     * list has already been started.
     */
    private static ResaleValueCalculatorActivity start() {
        return Robolectric.buildActivity(ResaleValueCalculatorActivity.class).setup().get();
    }

    /**
     * Opens a card's picker (clicking until its options have arrived), types the search if any,
     * and picks the named row. Returns the rows shown.
     */
    private static List<String> choose(ResaleValueCalculatorActivity a, int cardId, String search, String name) throws Exception {
        // The picker is found by this fragment tag; if the calculator shows it under another tag,
        // every choose call waits in vain.
        String tag = "SelectValuationDialogFragment";
        Backend.await(() -> {
            // The card is clicked only while no picker is showing, so evaluating the condition
            // again never stacks a second dialog. Until the options have arrived the click opens
            // nothing.
            if (a.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                a.findViewById(cardId).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            return a.getSupportFragmentManager().findFragmentByTag(tag) != null;
        });
        // Rows are read from the dialog's own views, so the search text must be set before the
        // list is laid out.
        Dialog dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        if (search != null) {
            ((EditText) dialog.findViewById(R.id.et)).setText(search);
        }
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // A RecyclerView creates no child rows until it is measured and laid out. The tall
        // 4000-pixel height leaves room for every row, so getChildCount covers the whole filtered
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // If name is not among the rows, indexOf gives -1 and getChildAt(-1) returns null, so the
        // click fails with a NullPointerException.
        list.getChildAt(shown.indexOf(name)).performClick();
        // Idling the main looper runs the work that the row click posts, such as closing the
        // dialog and filling the card's text, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** A second server whose reply on this node is a record that cannot be read. */
    private static BackendServer unreadable(String node) throws Exception {
        BackendServer other = new BackendServer(Paths.get("stubs/server/data")).start(0);
        // Every request to this node gets an ok reply whose data field holds a plain string and
        // not a valuation record.
        other.route(node, request -> BackendServer.ok("data", "unreadable"));
        // From here on, every request from the app goes to the second server. Callers must stop it
        // and set siteUrl back themselves.
        GlobalReferenceEngine.siteUrl = "http://localhost:" + other.port() + "/";
        return other;
    }

    private static Intent calculate(ResaleValueCalculatorActivity a) throws Exception {
        a.findViewById(R.id.btnCalculateValue).performClick();
        // peekNextStartedActivity is used in the wait so the intent stays queued;
        // getNextStartedActivity then takes it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds the text the result screen should show for one condition: the formatted minimum and
     * maximum, joined by " - " and followed by " **".
     */
    private String range(VehicleValuationData v) {
        return context.getString(R.string.format_price, Utils.formatPrice(v.getMinValue())) + " - "
                + context.getString(R.string.format_price, Utils.formatPrice(v.getMaxValue())) + " **";
    }

    /**
     * Only a ColorDrawable background can be read this way; any other background type makes the
     * cast fail.
     */
    private int background(ResaleValueResultActivity r, int id) {
        return ((ColorDrawable) r.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void carBikeAndScooterAreValuedThroughEveryPickerAndShownByCondition() throws Exception {
        ResaleValueCalculatorActivity a = start();
        // A search narrows the picker and picks what it shows; the screen's brand list stays whole.
        assertEquals(Arrays.asList("Hyundai"), choose(a, R.id.cvSelectBrand, " HYUN ", "Hyundai"));
        assertEquals("Hyundai", text(a, R.id.txvBrand));
        assertEquals(Arrays.asList("Maruti Suzuki", "Hyundai", "Honda"), choose(a, R.id.cvSelectBrand, null, "Hyundai"));
        assertEquals(Arrays.asList("Creta"), choose(a, R.id.cvSelectModel, "cre", "Creta"));
        assertEquals(Arrays.asList("2021", "2020", "2019", "2018", "2017", "2016", "2015"),
                choose(a, R.id.cvSelectYear, null, "2018"));
        assertEquals(Arrays.asList("E", "SX"), choose(a, R.id.cvSelectVariant, null, "SX"));
        // Both ranges are kept because each contains the text "20000", at the end of one and at
        // the start of the other.
        assertEquals(Arrays.asList("10000 - 20000", "20000 - 30000"), choose(a, R.id.cvSelectKmDriven, "20000", "10000 - 20000"));
        Intent intent = calculate(a);
        assertEquals(ResaleValueResultActivity.class.getName(), intent.getComponent().getClassName());
        // The whole server reply travels to the result screen as a Serializable extra under
        // "RESPONSE". Its price valuations are the expected values for each condition.
        VehicleValuationDataResponse response = (VehicleValuationDataResponse) intent.getSerializableExtra("RESPONSE");
        List<VehicleValuationData> valuations = response.getData().getPriceValuations();

        ResaleValueResultActivity r = Robolectric.buildActivity(ResaleValueResultActivity.class, intent).setup().get();
        assertEquals("Hyundai", text(r, R.id.brandValue));
        assertEquals("Creta", text(r, R.id.modelValue));
        assertEquals("2018", text(r, R.id.yearValue));
        assertEquals("SX", text(r, R.id.variantValue));
        // Only the start of the km text is checked: the chosen range's lower bound followed by a
        // space.
        assertTrue(text(r, R.id.kmDrivenValue).startsWith("10000 "));
        // Without a tap, the range shown is the one at index 2, which matches the very good column
        // in the order of columns below.
        assertEquals(range(valuations.get(2)), text(r, R.id.txvExpectedValueRange));
        int grey = ContextCompat.getColor(r, R.color.window_back_grey_1);
        int dark = ContextCompat.getColor(r, R.color.colorPrimaryDark);
        // Before any tap the very good column is still grey, even though its range is the one
        // shown.
        assertEquals(grey, background(r, R.id.very_good));
        // Index i of the columns matches index i of the valuations, so tapping column i must show
        // valuations.get(i) and make only that column dark.
        int[] columns = {R.id.poor, R.id.good, R.id.very_good, R.id.excellent};
        for (int i = 0; i < columns.length; i++) {
            r.findViewById(columns[i]).performClick();
            assertEquals(range(valuations.get(i)), text(r, R.id.txvExpectedValueRange));
            for (int j = 0; j < columns.length; j++) {
                assertEquals(i == j ? dark : grey, background(r, columns[j]));
            }
        }
        // Checks the range from poor to excellent is not inverted: the poor minimum lies below the
        // excellent maximum.
        assertTrue(valuations.get(0).getMinValue() < valuations.get(3).getMaxValue());

        // Switching to bike reloads the brand list; choose waits until the picker opens with the
        // bike options.
        a.findViewById(R.id.radioBike).performClick();
        choose(a, R.id.cvSelectBrand, null, "Royal Enfield");
        choose(a, R.id.cvSelectModel, null, "Classic 350");
        choose(a, R.id.cvSelectYear, null, "2019");
        assertEquals(Arrays.asList("Signals"), choose(a, R.id.cvSelectVariant, "sig", "Signals"));
        choose(a, R.id.cvSelectKmDriven, null, "100000+");
        r = Robolectric.buildActivity(ResaleValueResultActivity.class, calculate(a)).setup().get();
        assertEquals("Royal Enfield Classic 350 2019 Signals", text(r, R.id.brandValue) + " "
                + text(r, R.id.modelValue) + " " + text(r, R.id.yearValue) + " " + text(r, R.id.variantValue));
        assertTrue(text(r, R.id.kmDrivenValue).startsWith("100000+"));

        a.findViewById(R.id.radioScooter).performClick();
        // Scooter brands are a different list from the car brands checked earlier, with only these
        // two.
        assertEquals(Arrays.asList("Honda", "TVS"), choose(a, R.id.cvSelectBrand, null, "TVS"));
        choose(a, R.id.cvSelectModel, null, "Jupiter");
        // A search of "20" matches many years, so the picked row is found by name.
        choose(a, R.id.cvSelectYear, "20", "2020");
        choose(a, R.id.cvSelectVariant, null, "ZX");
        choose(a, R.id.cvSelectKmDriven, null, "0 - 5000");
        r = Robolectric.buildActivity(ResaleValueResultActivity.class, calculate(a)).setup().get();
        assertEquals("TVS Jupiter 2020 ZX", text(r, R.id.brandValue) + " " + text(r, R.id.modelValue)
                + " " + text(r, R.id.yearValue) + " " + text(r, R.id.variantValue));
    }

    @Test
    public void calculateStaysOffUntilEveryChoiceIsMadeAndFailuresAreToasted() throws Exception {
        ResaleValueCalculatorActivity a = start();
        View button = a.findViewById(R.id.btnCalculateValue);
        choose(a, R.id.cvSelectBrand, null, "Honda");
        choose(a, R.id.cvSelectModel, null, "City");
        choose(a, R.id.cvSelectYear, null, "2016");
        choose(a, R.id.cvSelectVariant, null, "VX");
        // Calculate gets its click listener only once the km card, the last of the five, has a
        // choice; until then a tap does nothing.
        assertFalse(button.hasOnClickListeners());
        choose(a, R.id.cvSelectKmDriven, null, "0 - 5000");
        assertTrue(button.hasOnClickListeners());

        String error = a.getString(R.string.error_message);
        String site = GlobalReferenceEngine.siteUrl;
        // Two failures, each expected to give the same generic error toast: an address where no
        // connection can succeed, and a path the stub server has no node for.
        for (String url : new String[]{"http://localhost:1/", site + "missing/"}) {
            // The toast is cleared on each pass so the wait cannot be met by the toast left from
            // the previous pass.
            ShadowToast.reset();
            GlobalReferenceEngine.siteUrl = url;
            button.performClick();
            Backend.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        }
        ShadowToast.reset();
        // A reply the app cannot read as a valuation must also end in the generic error toast and
        // not in a crash.
        BackendServer other = unreadable("resale/valuation");
        try {
            button.performClick();
            Backend.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            other.stop();
        }
        GlobalReferenceEngine.siteUrl = site;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the check happens before any request is sent, so the toast is
        // read at once without waiting, and no result screen is started.
        shadowOf(cm).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals(a.getString(R.string.no_network_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Another vehicle type starts over from the brand.
        a.findViewById(R.id.radioScooter).performClick();
        // Changing the vehicle type empties the brand, variant and km texts. It also removes the
        // listeners from calculate and the model card, so the model can be picked only after a
        // brand is chosen again.
        assertEquals("", text(a, R.id.txvBrand) + text(a, R.id.txvVariant) + text(a, R.id.txvKmDriven));
        assertFalse(button.hasOnClickListeners());
        assertFalse(a.findViewById(R.id.cvSelectModel).hasOnClickListeners());
    }

    @Test
    public void failedLoadsAreToastedAndLeaveTheirStepEmpty() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is off before the screen starts, so the brand load is refused at creation
        // and the brand card never gets a listener.
        shadowOf(cm).setActiveNetworkInfo(null);
        ResaleValueCalculatorActivity a = start();
        assertEquals(a.getString(R.string.no_network_message), ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.cvSelectBrand).hasOnClickListeners());
        // The saved network info is put back so the later screens in this test can reach the
        // server.
        shadowOf(cm).setActiveNetworkInfo(network);

        String site = GlobalReferenceEngine.siteUrl;
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        ResaleValueCalculatorActivity down = start();
        // A connection failure shows the error title as its toast, not the longer error message
        // used by calculate.
        Backend.await(() -> down.getString(R.string.txt_error_title).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(down.findViewById(R.id.cvSelectBrand).hasOnClickListeners());

        GlobalReferenceEngine.siteUrl = site + "missing/";
        ResaleValueCalculatorActivity missing = start();
        // For a missing node, the toast is the server's own reply text, which includes the full
        // path that was asked for.
        Backend.await(() -> "No such node: /missing/resale/vehicles".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(missing.findViewById(R.id.cvSelectBrand).hasOnClickListeners());

        // Without this reset, the error title toast from the connection failure above would
        // already satisfy the next wait.
        ShadowToast.reset();
        BackendServer other = unreadable("resale/vehicles");
        try {
            ResaleValueCalculatorActivity unread = start();
            Backend.await(() -> unread.getString(R.string.txt_error_title).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(unread.findViewById(R.id.cvSelectBrand).hasOnClickListeners());
        } finally {
            other.stop();
        }

        // The brand list loads, then the models cannot: a toast, and the model card finds nothing.
        GlobalReferenceEngine.siteUrl = site;
        ResaleValueCalculatorActivity b = start();
        // The brand list must finish loading from the real server before the URL is broken, so
        // that only the model request fails.
        Backend.await(() -> b.findViewById(R.id.cvSelectBrand).hasOnClickListeners());
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        choose(b, R.id.cvSelectBrand, null, "Honda");
        Backend.await(() -> b.getString(R.string.txt_error_title).equals(ShadowToast.getTextOfLatestToast()));
        b.findViewById(R.id.cvSelectModel).performClick();
        // The failed model load leaves the model list empty, so tapping the model card shows
        // no_result_found instead of opening a picker.
        assertEquals(b.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickerOpenWhenTheScreenIsRebuiltClosesAndTheBrandIsPickedAgain() throws Exception {
        ActivityController<ResaleValueCalculatorActivity> controller =
                Robolectric.buildActivity(ResaleValueCalculatorActivity.class).setup();
        ResaleValueCalculatorActivity a = controller.get();
        // The brand card gets its listener only once the brands have loaded, so the click below
        // does open a picker before the screen is rebuilt.
        Backend.await(() -> a.findViewById(R.id.cvSelectBrand).hasOnClickListeners());
        a.findViewById(R.id.cvSelectBrand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one. choose then has to reach a brand
        // picker on the new instance and fill its brand text.
        ResaleValueCalculatorActivity rebuilt = controller.recreate().get();
        choose(rebuilt, R.id.cvSelectBrand, null, "Honda");
        assertEquals("Honda", text(rebuilt, R.id.txvBrand));
    }
}
