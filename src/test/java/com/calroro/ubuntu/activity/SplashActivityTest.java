/*
 * Checks that the splash screen saves its "screen" extra in default shared preferences. Once its
 * posted work has run, it must also start MainActivity and finish itself.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void storesTheScreenExtraAndOpensTheHomeScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("screen", "Themes")).setup();
        // Advancing the main looper 5 s runs the delayed callbacks posted during setup, which is
        // when the hand-off to MainActivity is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        SplashActivity splash = controller.get();
        // The extra is stored under the same key, "screen". At its next start MainActivity reads
        // that key to pick a screen to open.
        assertEquals("Themes", PreferenceManager.getDefaultSharedPreferences(splash).getString("screen", null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }
}
