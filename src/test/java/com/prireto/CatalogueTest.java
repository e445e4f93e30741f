/*
 * Robolectric tests that walk the car and bike catalogue screens against the local BackendServer.
 * The path runs from the brand grid to the model list, then model details with carousel, colours,
 * variants and share, and finally the variant screen with three tab fragments. Helpers open
 * activities, follow the intent each screen starts, and use settle to wait until lists are bound
 * and laid out. The tall w400dp-h2400dp window lets rows up to the last position checked be laid
 * out, which findViewHolderForAdapterPosition needs. The last test drives every screen through an
 * unknown id, a missing path, an unreachable server and no network, and checks each one's empty
 * panel.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prireto.adapters.NativeAdViewHolder;
import com.prireto.utils.GlobalReferenceEngine;
import com.synnapps.carouselview.CarouselView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CatalogueTest {

    @Before
    public void setUp() throws Exception {
        // Resets settings and siteUrl before each test; the failure test also changes siteUrl and
        // the network inside itself.
        Backend.start();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent is allowed; the screen then runs with no extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity the screen started, checked to be the expected one. */
    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // return later screens; a screen that started nothing gives null and fails on
        // getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the condition, moving the looper's clock on so that frames lay the views out. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each test of the condition also moves the clock 50 ms on top of await's own 20 ms steps,
        // so layout and animation frames keep coming while polling.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The view of the row at this position. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws unless list or settle has already waited for that row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list once it shows count rows. */
    private static RecyclerView list(View root, int id, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        // Waits for both the item count and the last row's holder, since the count can be right
        // before layout has created the rows; count must be at least 1.
        settle(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    private static View root(Activity screen) {
        // Id lookups for a screen start at its content frame.
        return screen.findViewById(android.R.id.content);
    }

    private static RecyclerView list(Activity screen, int id, int count) throws InterruptedException {
        return list(root(screen), id, count);
    }

    private static String text(Activity screen, int id) {
        return text(root(screen), id);
    }

    private static boolean shown(Activity screen, int id) {
        return shown(root(screen), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int colour(View root, int id) {
        // Works only where the view's background is a GradientDrawable with a solid colour;
        // getDefaultColor reads that colour's ColorStateList.
        return ((GradientDrawable) root.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /** Taps Share in the screen's action bar; returns the text handed to the chooser. */
    private static String shared(Activity details) throws InterruptedException {
        // The share item's view exists only once the action bar has been laid out, so it is waited
        // for before the click.
        settle(() -> details.findViewById(R.id.action_share) != null);
        details.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A tab's list once it shows count rows; row 3 of a longer list is an ad slot. */
    private static RecyclerView tab(Fragment fragment, int count) throws InterruptedException {
        // The fragment's view is null until the tab has created it, so the list lookup waits for
        // it.
        settle(() -> fragment.getView() != null);
        RecyclerView list = list(fragment.getView(), R.id.recyclerViewList, count);
        assertTrue(shown(fragment.getView(), R.id.recyclerViewList));
        // In a list of more than three rows position 3 must be the ad slot, so count includes that
        // row; for example, 5 means four data rows and the ad.
        if (count > 3) {
            assertTrue(list.findViewHolderForAdapterPosition(3) instanceof NativeAdViewHolder);
        }
        return list;
    }

    /** Binds the list's rows again; returns how many attribute rows its first group then shows. */
    private static int reboundAttributes(RecyclerView list) throws InterruptedException {
        // Rebinding reuses the row's existing holder, so the child count shows whether binding
        // replaces layoutAttributeList's children rather than adding to them.
        list.getAdapter().notifyDataSetChanged();
        settle(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(0) != null);
        return ((ViewGroup) row(list, 0).findViewById(R.id.layoutAttributeList)).getChildCount();
    }

    /** Opens the screen and lets its reply arrive before its tabs' views exist. */
    private static <T extends Activity> T openReplyFirst(Class<T> screen, Intent intent) throws InterruptedException {
        // Only create() runs, so the tabs' views are not built yet. The latest dialog is taken
        // right after create and awaited until the reply hides it. Only then do start, resume and
        // visible build the tab views.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        return controller.start().resume().visible().get();
    }

    @Test
    public void carBrandsModelsDetailsShareAndVariantTabs() throws Exception {
        CarBrandsActivity brands = open(CarBrandsActivity.class, null);
        RecyclerView grid = list(brands, R.id.recyclerViewList, 3);
        assertEquals("Meridian", text(row(grid, 0), R.id.carBrandName));
        assertEquals("Tessera", text(row(grid, 2), R.id.carBrandName));
        row(grid, 0).performClick();

        // Five models and an ad slot after the fourth.
        CarModelsActivity models = open(CarModelsActivity.class, next(brands, CarModelsActivity.class));
        // Six rows here means five models plus the ad slot at position 4, so the fifth model is at
        // position 5.
        RecyclerView rows = list(models, R.id.recyclerViewList, 6);
        assertEquals("Pebble", text(row(rows, 0), R.id.txvModelName));
        assertEquals("₹ 4,90,000", text(row(rows, 0), R.id.txvModelPrice));
        assertTrue(shown(row(rows, 0), R.id.txvBS6));
        assertTrue(rows.findViewHolderForAdapterPosition(4) instanceof NativeAdViewHolder);
        assertEquals("Breeze", text(row(rows, 5), R.id.txvModelName));
        assertTrue(!shown(row(rows, 5), R.id.txvBS6));
        // Row 1 is the second model; its intent is the one the details screen is opened with.
        row(rows, 1).performClick();

        CarModelDetailsActivity details = open(CarModelDetailsActivity.class, next(models, CarModelDetailsActivity.class));
        // Waiting for two variant rows also means the reply has been bound before the rest of the
        // screen is checked.
        RecyclerView variants = list(details, R.id.recyclerViewVariantList, 2);
        assertTrue(shown(details, R.id.contentLayout) && !shown(details, R.id.emptyLayout));
        assertEquals("Meridian", text(details, R.id.txvBrandName));
        assertEquals("₹ 6,80,000", text(details, R.id.txvModelPrice));
        assertTrue(shown(details, R.id.txvBS6) && !shown(details, R.id.txvDiscontinued));
        CarouselView carousel = details.findViewById(R.id.carImagesCarousel);
        // The carousel's first child is its ViewPager, and that adapter's count is the number of
        // images.
        assertEquals(2, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        // One colour fills one swatch; two joined by "/" fill the big and the small one.
        RecyclerView colours = list(details, R.id.recyclerViewColorList, 2);
        assertEquals("Blue", text(row(colours, 0), R.id.txvVariantColor));
        assertEquals(0xFF1565C0, colour(row(colours, 0), R.id.variantColorImage));
        assertTrue(!shown(row(colours, 0), R.id.variantColorSmallImage));
        assertEquals(0xFFBDBDBD, colour(row(colours, 1), R.id.variantColorImage));
        assertEquals(0xFF212121, colour(row(colours, 1), R.id.variantColorSmallImage));
        // Row 1 is the CNG variant, whose displacement shows N/A.
        View cng = row(variants, 1);
        assertEquals("Zeta CNG", text(cng, R.id.txvVariantName));
        assertEquals("₹ 7,90,000", text(cng, R.id.txvVariantPrice));
        assertEquals("Manual", text(cng, R.id.txvTransmissionType));
        assertEquals("CNG", text(cng, R.id.txvFuelType));
        assertEquals("N/A", text(cng, R.id.txvEngineDisplacement));
        // The share text is built from the model name and the brand name.
        assertEquals("Have a look at the Courier by Meridian.", shared(details));
        cng.performClick();

        // The reply reaches tabs whose views exist.
        Intent variantIntent = next(details, CarVariantDetailsActivity.class);
        CarVariantDetailsActivity variant = open(CarVariantDetailsActivity.class, variantIntent);
        // The action bar title joins the model name and the variant name.
        assertEquals("Courier Zeta CNG", text(variant, R.id.action_bar_title));
        TabLayout tabs = variant.findViewById(R.id.tabs);
        assertEquals("Features", tabs.getTabAt(2).getText().toString());
        // Five overview rows: four data rows and the ad slot at position 3.
        RecyclerView overview = tab(variant.overviewTabFragment, 5);
        assertEquals("Price", text(row(overview, 0), R.id.txvKeyName));
        assertEquals("₹ 7,90,000", text(row(overview, 0), R.id.txvAttrValue));
        assertEquals("Fuel", text(row(overview, 1), R.id.txvAttrName));
        assertEquals("Model", text(row(overview, 4), R.id.txvKeyName));
        // A row bound again shows its group's attributes once.
        assertEquals(1, reboundAttributes(overview));
        // Specifications also has five rows, so Brakes at position 4 comes after the ad slot.
        assertEquals("Brakes", text(row(tab(variant.specificationsTabFragment, 5), 4), R.id.txvKeyName));
        // Features has only three rows, so tab checks for no ad slot there.
        assertEquals("Safety", text(row(tab(variant.featuresTabFragment, 3), 0), R.id.txvKeyName));

        // The reply arrives before the tabs' views exist and shows once they do.
        CarVariantDetailsActivity early = openReplyFirst(CarVariantDetailsActivity.class, variantIntent);
        assertEquals("₹ 7,90,000", text(row(tab(early.overviewTabFragment, 5), 0), R.id.txvAttrValue));
        assertEquals("Brakes", text(row(tab(early.specificationsTabFragment, 5), 4), R.id.txvKeyName));
        assertEquals("Safety", text(row(tab(early.featuresTabFragment, 3), 0), R.id.txvKeyName));
    }

    @Test
    public void bikeBrandsModelsDetailsShareAndVariantTabs() throws Exception {
        BikeBrandsActivity brands = open(BikeBrandsActivity.class, null);
        RecyclerView grid = list(brands, R.id.recyclerViewList, 3);
        assertEquals("Arrow", text(row(grid, 0), R.id.bikeBrandName));
        row(grid, 0).performClick();

        // The row after the ad slot opens the fifth model.
        BikeModelsActivity models = open(BikeModelsActivity.class, next(brands, BikeModelsActivity.class));
        // Position 5 is the fifth model because position 4 is the ad slot.
        RecyclerView rows = list(models, R.id.recyclerViewList, 6);
        assertTrue(rows.findViewHolderForAdapterPosition(4) instanceof NativeAdViewHolder);
        assertEquals("₹ 58,000", text(row(rows, 5), R.id.txvModelPrice));
        row(rows, 5).performClick();

        BikeModelDetailsActivity details = open(BikeModelDetailsActivity.class, next(models, BikeModelDetailsActivity.class));
        RecyclerView variants = list(details, R.id.recyclerViewVariantList, 1);
        assertEquals("Arrow", text(details, R.id.txvBrandName));
        // This model is the reverse of the car one: BS6 hidden and marked discontinued.
        assertTrue(!shown(details, R.id.txvBS6) && shown(details, R.id.txvDiscontinued));
        CarouselView carousel = details.findViewById(R.id.bikeImagesCarousel);
        assertEquals(2, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        assertEquals(0xFFC62828, colour(row(list(details, R.id.recyclerViewColorList, 1), 0), R.id.variantColorImage));
        assertEquals("7.5 bhp", text(row(variants, 0), R.id.txvMaxPower));
        assertEquals("109 kg", text(row(variants, 0), R.id.txvKerbWeight));
        assertEquals("97 cc", text(row(variants, 0), R.id.txvEngineDisplacement));
        assertEquals("Have a look at the City 100 by Arrow.", shared(details));
        row(variants, 0).performClick();

        // The reply arrives before the tabs' views exist and shows once they do.
        BikeVariantDetailsActivity variant = openReplyFirst(BikeVariantDetailsActivity.class, next(details, BikeVariantDetailsActivity.class));
        assertEquals("City 100 Kick", text(variant, R.id.action_bar_title));
        RecyclerView overview = tab(variant.overviewTabFragment, 5);
        assertEquals("Weight", text(row(overview, 2), R.id.txvKeyName));
        assertEquals("Model", text(row(overview, 4), R.id.txvKeyName));
        assertEquals("Arrow", text(row(overview, 4), R.id.txvAttrValue));
        // A row bound again shows its group's attributes once.
        assertEquals(1, reboundAttributes(overview));
        // Specifications and features are checked only for their row counts and the ad slot.
        tab(variant.specificationsTabFragment, 5);
        tab(variant.featuresTabFragment, 3);
    }

    /**
     * Variant screens show errors in each of their three tab fragments, not in the activity, so
     * those are checked tab by tab and message is not used; other screens show emptyLayout with
     * message in noResultTv.
     */
    private static void checkEmpty(Activity screen, String message) throws InterruptedException {
        if (screen instanceof CarVariantDetailsActivity || screen instanceof BikeVariantDetailsActivity) {
            List<Fragment> tabs = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
            // Waits until all three tab fragments have been added.
            settle(() -> tabs.size() == 3);
            for (Fragment tab : tabs) {
                // The noInternetConnection panel is the one shown here even when the network is
                // up.
                settle(() -> tab.getView() != null && shown(tab.getView(), R.id.noInternetConnection));
                assertTrue(!shown(tab.getView(), R.id.recyclerViewList));
                // The tabs show this text whatever went wrong.
                assertEquals(screen.getString(R.string.no_result_found), text(tab.getView(), R.id.textViewErrorMessage));
            }
        } else {
            settle(() -> shown(screen, R.id.emptyLayout));
            assertEquals(message, text(screen, R.id.noResultTv));
        }
    }

    @Test
    public void noNetworkNoneFoundAndServerErrorOnEachScreen() throws Exception {
        // Brand screens take no id, so they are made to fail with a base path the server lacks;
        // the other screens fail by asking for an unknown id.
        List<Class<? extends Activity>> brands = List.of(CarBrandsActivity.class, BikeBrandsActivity.class);
        List<Class<? extends Activity>> byId = List.of(CarModelsActivity.class, CarModelDetailsActivity.class,
                CarVariantDetailsActivity.class, BikeModelsActivity.class, BikeModelDetailsActivity.class,
                BikeVariantDetailsActivity.class);
        List<Class<? extends Activity>> all = new ArrayList<>(brands);
        all.addAll(byId);
        Context context = RuntimeEnvironment.getApplication();
        String noResult = context.getString(R.string.no_result_found);
        // Saved so siteUrl can be put back before the no-network round; with the server reachable,
        // only the missing network explains that round's message.
        String site = GlobalReferenceEngine.siteUrl;

        // Without extras the screens ask for id "0", which the server does not know.
        for (Class<? extends Activity> screen : byId) {
            checkEmpty(open(screen, null), noResult);
        }
        // Under this base path the server has no data, and the brand screens show the same
        // none-found text.
        GlobalReferenceEngine.siteUrl = site + "missing/";
        for (Class<? extends Activity> screen : brands) {
            checkEmpty(open(screen, null), noResult);
        }
        // Nothing is expected to answer on port 1, so every screen shows the general error
        // message.
        GlobalReferenceEngine.siteUrl = "http://localhost:1/";
        for (Class<? extends Activity> screen : all) {
            checkEmpty(open(screen, null), context.getString(R.string.error_message));
        }
        GlobalReferenceEngine.siteUrl = site;

        // Only the active network is removed, after siteUrl has been restored.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : all) {
            checkEmpty(open(screen, null), context.getString(R.string.no_network_message));
        }
        // Nothing loaded, nothing to share.
        CarModelDetailsActivity details = open(CarModelDetailsActivity.class, null);
        // With nothing loaded, choosing Share shows the share_error toast instead of starting a
        // chooser.
        shadowOf(details).clickMenuItem(R.id.action_share);
        assertEquals(context.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
    }
}
