package com.prireto;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndHandsOutItsTracker() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(GlobalContext.getInstance() != null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTracker tracker = GlobalTracker.from(activity);
        assertSame(app.getTracker(), tracker);
        assertTrue(tracker != null);
    }
}
