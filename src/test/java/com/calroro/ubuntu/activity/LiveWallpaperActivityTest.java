/*
 * Checks that the live-wallpaper screen lists the catalogue section named by its "fetchString"
 * extra, and that tapping a row opens the store page for that row's package. Each test starts the
 * activity through start and reads the titles with names. It then taps a row with tap and inspects
 * the next started intent. The catalogue JSON is handed to serve before every test.
 */
package com.calroro.ubuntu.activity;

import static com.calroro.ubuntu.activity.ThemesActivityTest.idle;
import static com.calroro.ubuntu.activity.ThemesActivityTest.names;
import static com.calroro.ubuntu.activity.ThemesActivityTest.serve;
import static com.calroro.ubuntu.activity.ThemesActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperActivityTest {

    /**
     * The section key travels as the "fetchString" extra. Calling idle after setup lets work the
     * activity posted during creation finish before any assertion reads the list.
     */
    static LiveWallpaperActivity start(String fetchString) {
        Intent intent = new Intent().putExtra("fetchString", fetchString);
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Before
    public void setUp() throws Exception {
        // The "AppLockScreen" section holds two entries: one has an empty image string and one has
        // no image key at all. Rows for both cases get built.
        serve("{\"LiveWallpaper\": {\"LiveWallpaper\": [{\"name\": \"Waves\", \"pkg\": \"com.w.waves\","
                + " \"image\": \"file:///waves.png\"}]},"
                + "\"AppLockScreen\": {\"AppLock\": [{\"name\": \"Pattern\", \"pkg\": \"com.l.pattern\", \"image\": \"\"},"
                + " {\"name\": \"Keypad\", \"pkg\": \"com.l.keypad\"}]}}");
    }

    @After
    public void tearDown() {
        // Clearing this system property after each test keeps a value from one test from reaching
        // the next test in the same JVM.
        System.clearProperty("remoteconfig.source");
    }

    @Test
    public void liveWallpapersShowAndOpenTheirStorePage() {
        LiveWallpaperActivity activity = start("LiveWallpaper");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Waves"), names(recycler));
        tap(recycler, 0);
        assertEquals("market://details?id=com.w.waves", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appLockScreensShowAndOpenTheirStorePage() {
        LiveWallpaperActivity activity = start("AppLockScreen");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Pattern", "Keypad"), names(recycler));
        // Position 1 is Keypad, the entry with no image key. Its link to com.l.keypad shows that
        // the tap works without an image.
        tap(recycler, 1);
        assertEquals("market://details?id=com.l.keypad", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
