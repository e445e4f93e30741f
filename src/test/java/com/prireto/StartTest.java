/*
 * Opens the app the way the launcher would and follows the start button to the navigation-drawer
 * home screen. It waits for the fuel price section to appear, prints every visible text and
 * renders the window to a PNG. Native graphics mode and fixed screen qualifiers make the drawing
 * real pixels at a set size. Two further tests check that MyApplication and BaseApplication each
 * return the application object Robolectric created.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README: starts the backend stand-in and the launcher activity the way
 * the manifest declares it, opens home, prints what it shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherOpensHomeWithFuelPrices() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this also checks that
        // MainActivity is the declared entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity start = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        start.findViewById(R.id.btnOpenHome).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(navigation_drawerActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity finishes itself when it opens home.
        assertTrue(start.isFinishing());

        navigation_drawerActivity home = Robolectric.buildActivity(navigation_drawerActivity.class, next).setup().get();
        // The fuel price container only becomes visible once the backend reply has been applied.
        Backend.await(() -> home.findViewById(R.id.ll_fuel_price_container).getVisibility() == View.VISIBLE);

        View root = home.getWindow().getDecorView();
        print(root);
        // The bitmap matches the laid-out decor view. ARGB_8888 keeps full colour, and the PNG
        // quality argument has no effect because PNG is lossless.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and a target directory must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    @Test
    public void theApplicationHandedOutIsTheOneTheSystemCreated() {
        // assertSame checks identity, not just equality.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
        assertEquals("com.prireto", MyApplication.instance().getPackageName());
    }

    @Test
    @Config(application = BaseApplication.class)
    public void theBaseApplicationHandedOutIsTheOneTheSystemCreated() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
        assertEquals("com.prireto", BaseApplication.instance().getPackageName());
    }

    /**
     * Walks the tree depth first and skips every view that is not VISIBLE together with its whole
     * subtree. It prints only non-empty TextViews, which also covers buttons.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
