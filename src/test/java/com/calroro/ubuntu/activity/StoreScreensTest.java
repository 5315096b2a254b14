/*
 * Checks two pickers the home screen opens for a result. The colour screen's choice is saved to
 * shared preferences and applied to the taskbar and start menu. The app list sorts, filters as
 * text is typed, and returns the chosen app. pickColour does the round trip by hand: it captures
 * the intent the settings entry started and builds ColorsActivity from it. It then acts there and
 * feeds the result code and intent back through receiveResult.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.sublime.launcher.ubuntu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private static int taskbarColor(MainActivity activity) {
        // The cast assumes the taskbar background is a ColorDrawable and throws for any other
        // drawable.
        return ((ColorDrawable) activity.taskbar.getBackground()).getColor();
    }

    /**
     * Opens the colours from the settings panel, takes the given action there and hands its
     * result back to the home screen.
     */
    private static ColorsActivity pickColour(MainActivity activity, int position) {
        activity.findViewById(R.id.tv_colors).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        ColorsActivity colors = Robolectric.buildActivity(ColorsActivity.class, opened).setup().get();
        // A negative position means pressing reset instead of picking a grid cell.
        if (position < 0) {
            colors.findViewById(R.id.btn_reset).performClick();
        } else {
            GridView grid = (GridView) colors.findViewById(R.id.gv_colors);
            // getChildAt needs the grid's children laid out by setup. The position is passed as
            // both position and id.
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        // MainActivity only learns the choice through this returned result, so without it nothing
        // is applied.
        shadowOf(activity).receiveResult(opened, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        return colors;
    }

    @Test
    public void aPickedColourColoursTheTaskbarUntilReset() {
        MainActivity activity = MainActivityTest.start();
        SharedPreferences prefs = activity.sharedPreferences;
        // A drawable id is stored first so the test can show that a colour pick removes it.
        prefs.edit().putString("taskbar_drawable_id", "7").apply();
        assertTrue(pickColour(activity, 4).isFinishing());
        // Cell 4 stores "#CCE95420" for the start menu, which is the taskbar's "#E95420" with
        // alpha CC. The taskbar gets the opaque form.
        assertEquals("#CCE95420", prefs.getString("startmenu_color", null));
        assertEquals(4, prefs.getInt("color_pos", -1));
        assertFalse(prefs.contains("taskbar_drawable_id"));
        assertEquals(Color.parseColor("#E95420"), taskbarColor(activity));
        assertEquals(Color.parseColor("#CCE95420"), ((ColorDrawable) activity.startMenu.getBackground()).getColor());
        // A fresh activity shows the same colour, so it is restored from preferences and not just
        // kept in the old views.
        activity = MainActivityTest.start();
        assertEquals(Color.parseColor("#E95420"), taskbarColor(activity));

        // Reset removes taskbar_color, sets color_pos to -1 and returns the taskbar to #000206.
        pickColour(activity, -1);
        assertNull(prefs.getString("taskbar_color", null));
        assertEquals(-1, prefs.getInt("color_pos", 0));
        assertEquals(Color.parseColor("#000206"), taskbarColor(activity));
    }

    @Test
    public void typingNarrowsTheAppsAndATapReturnsTheChosenOne() {
        // Each fake app is a ResolveInfo added straight to the MAIN/LAUNCHER results. Its package
        // is "com.example." plus the lower-cased label, its activity is that package plus ".Main",
        // and applicationInfo carries the same package.
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : new String[]{"Zebra", "Chrome", "Camera"}) {
            ResolveInfo ri = new ResolveInfo();
            ri.nonLocalizedLabel = label;
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = "com.example." + label.toLowerCase();
            ri.activityInfo.name = ri.activityInfo.packageName + ".Main";
            ri.activityInfo.applicationInfo = new ApplicationInfo();
            ri.activityInfo.applicationInfo.packageName = ri.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, ri);
        }
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class,
                new Intent().putExtra("name", "slot").putExtra("isTaskBar", true)).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_apps);
        EditText search = (EditText) picker.findViewById(R.id.et_search);
        int all = list.getAdapter().getCount();
        // The count is checked as at least 3 because other launcher entries may sit beside the
        // three added. Camera first and Zebra last shows the list is sorted by label.
        assertTrue(all >= 3);
        assertEquals("Camera", picker.applications.get(0).label);
        assertEquals("Zebra", picker.applications.get(all - 1).label);

        // "hr" matches only Chrome. Clearing the text restores the full count.
        search.setText("hr");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        assertEquals(all, list.getAdapter().getCount());

        // Upper-case "ZEB" still finds Zebra, so matching ignores case. Row 0 of the filtered list
        // comes back with the "name" and "isTaskBar" extras that were passed in.
        search.setText("ZEB");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("slot", result.getStringExtra("name"));
        assertEquals("com.example.zebra", result.getStringExtra("pkg"));
        assertEquals("com.example.zebra.Main", result.getStringExtra("activity_info"));
        assertTrue(result.getBooleanExtra("isTaskBar", false));
    }
}
