/*
 * Drives the home screen under Robolectric. Fake launcher apps are registered with the shadow
 * package manager, the activity is started, and the tests wait for its app load before checking
 * three things: the start menu, the taskbar buttons, and how the list reacts to package add and
 * remove broadcasts. Other test classes also use the static helpers install, start, waitForApps,
 * labels and click, so a change to them affects those tests too. Expected label lists include
 * "Launcher" in its sorted place beside the installed apps.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.calroro.ubuntu.models.AppInfo;
import com.sublime.launcher.ubuntu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Installs a package with one launcher activity, pkg + ".Main".
     */
    static void install(String pkg, String label) {
        // Each call registers one activity named pkg + ".Main" with a MAIN/LAUNCHER intent filter,
        // which is what a launcher query matches. The label is set on the ActivityInfo that
        // addActivityIfNotPresent returns.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /**
     * Starts the home screen and waits for its app list to load.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForApps(activity);
        return activity;
    }

    static void waitForApps(MainActivity activity) {
        // Polls at most 300 times. Each pass advances the main looper 10 ms and sleeps 10 ms of
        // real time, giving the load roughly 3 s to set apps and clear isThreadWorking. The loop
        // stops early once both hold and never fails on timeout; the later assertions report that.
        for (int i = 0; i < 300 && (activity.isThreadWorking || activity.apps == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turning an interrupt into an AssertionError fails the test at once instead of
                // losing the interrupt.
                throw new AssertionError(e);
            }
        }
        // A final 300 ms of looper time runs any callbacks the load posted to the main thread
        // before callers read the lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static List<String> labels(List<AppInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            labels.add(app.label);
        }
        return labels;
    }

    static void click(GridView grid, int position) {
        // The item view comes from the adapter rather than from laid-out children, and the
        // position is passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void theStartMenuListsSortedAppsAndLaunchesTheTappedOne() {
        install("com.example.notes", "Notes");
        install("com.example.calc", "Calculator");
        install("com.example.camera", "Camera");
        MainActivity activity = start();

        activity.start.performClick();
        // Advancing 200 ms lets the start menu's opening, posted to the main looper, finish before
        // its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.startMenu.getVisibility());
        // The install order was Notes, Calculator, Camera, but the labels come back sorted:
        // Calculator, Camera, Launcher, Notes.
        assertEquals(List.of("Calculator", "Camera", "Launcher", "Notes"), labels(activity.appList));

        // Lower-case "ca" matches "Calculator" and "Camera", so the filter ignores case. It
        // applies as soon as the text changes, without idling the looper.
        activity.searchBar.setText("ca");
        assertEquals(List.of("Calculator", "Camera"), labels(activity.appList));

        // In the filtered list position 1 is Camera, so the started component must be
        // com.example.camera.Main.
        click((GridView) activity.findViewById(R.id.start_menu_grid), 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.camera.Main", started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the 300 ms advance, a launch leaves the menu hidden and the search text emptied.
        assertEquals(View.GONE, activity.startMenu.getVisibility());
        assertEquals("", activity.searchBar.getText().toString());
    }

    @Test
    public void eachTaskbarButtonStartsItsApp() {
        install("com.android.messaging", "Messages");
        install("com.example.camera", "Camera");
        MainActivity activity = start();

        activity.ib_msgs.performClick();
        assertEquals("com.android.messaging.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.ib_camera.performClick();
        assertEquals("com.example.camera.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.ib_call.performClick();
        // The call, browser and gallery buttons need no installed app. The dial intent is checked
        // by its action, and the other two by a category on their selector intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        activity.chrome.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
        activity.ib_gallery.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_GALLERY));

        // Opening the folder shows the fragment layout holding a FileBrowserActivity.
        // onBackPressed brings the grid back.
        activity.folder_opened.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.fragment_layout.getVisibility());
        assertTrue(activity.myFrag instanceof FileBrowserActivity);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.grid_layout.getVisibility());
    }

    @Test
    public void installingOrRemovingAPackageUpdatesTheList() {
        install("com.example.notes", "Notes");
        MainActivity activity = start();
        assertEquals(List.of("Launcher", "Notes"), labels(activity.appList));

        install("com.example.maps", "Maps");
        // Installing alone does not change the list. The ACTION_PACKAGE_ADDED broadcast starts a
        // reload, which waitForApps then waits out.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();
        waitForApps(activity);
        assertEquals(List.of("Launcher", "Maps", "Notes"), labels(activity.appList));

        // Both the activity and the package are removed, so the launcher query no longer returns
        // Maps when the PACKAGE_REMOVED broadcast reloads the list.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.example.maps", "com.example.maps.Main"));
        shadowOf(activity.getPackageManager()).removePackage("com.example.maps");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();
        waitForApps(activity);
        assertEquals(List.of("Launcher", "Notes"), labels(activity.appList));
    }
}
