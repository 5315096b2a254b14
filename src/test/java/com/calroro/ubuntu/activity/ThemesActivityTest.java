/*
 * Checks ThemesActivity under Robolectric by serving a remote config JSON, starting the activity
 * with the isThemeActivity extra, then selecting tabs, laying out each page's grid and tapping
 * cards. In themes mode, tabs 0, 1 and 2 show the ThemeNewLite, ThemePopularLite and AppThemesLite
 * entries; in apps mode, tab 0 shows AppsNew. tearDown clears the source property and the static
 * ad flag, because both outlive a single test.
 */
package com.calroro.ubuntu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.ubuntu.theme.ThemeFragment;
import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    /** Serves the JSON through the remote config stand-in's source property. */
    static void serve(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // FirebaseRemoteConfig.fetch reads this property when it is called, so serve must run
        // before start. A plain path has no scheme before a colon, so fetch opens it as a file
        // rather than a URL.
        System.setProperty("remoteconfig.source", file.getPath());
    }

    /**
     * Runs every task already queued on the main looper, such as the AdView's posted load failure,
     * so views reflect them before anything is asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names the grid shows, each card laid out. */
    static List<String> names(RecyclerView recycler) {
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the recycler bind its
        // children. The tall height leaves room for every card of these short lists, so the
        // children are all the items in adapter order.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Needs a prior layout, for example from names, because findViewHolderForAdapterPosition
     * returns null for a position that was never laid out.
     */
    static void tap(RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RecyclerView page(ThemesActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        ViewPager pager = activity.findViewById(R.id.pager);
        idle();
        // The fragment's root view is cast to RecyclerView, so each page's layout root must be the
        // grid itself.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    private static ThemesActivity start(boolean isThemes) {
        Intent intent = new Intent().putExtra("isThemeActivity", isThemes);
        // setup() drives the activity to resumed and visible; the idle afterwards delivers
        // whatever onCreate posted, such as fetch outcomes and ad failures.
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.source");
        // isAdRemoved is static, so a test that sets it would otherwise leave ads off for every
        // later test.
        MainActivity.isAdRemoved = false;
    }

    @Test
    public void themeTabsShowDefaultAndTheirThemesAndApplyATap() throws Exception {
        // Dusk appears under both ThemeNewLite and AppThemesLite. Mint's image points at a file
        // that does not exist, yet its card must still be listed.
        serve("{\"ThemeNewLite\": {\"appThems\": [{\"name\": \"Dusk\", \"pkg\": \"com.t.dusk\"}]},"
                + "\"ThemePopularLite\": {\"appThems\": [{\"name\": \"Aqua\", \"pkg\": \"com.t.aqua\"}]},"
                + "\"AppThemesLite\": {\"appThems\": [{\"name\": \"Dusk\", \"pkg\": \"com.t.dusk\"},"
                + " {\"name\": \"Mint\", \"pkg\": \"com.t.mint\", \"image\": \"file:///none.png\"}]}}");
        ThemesActivity activity = start(true);
        // Only Dusk is installed, and that splits the taps below: the installed theme is applied,
        // while the uninstalled Mint opens its store page.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.t.dusk";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        // Every themes-mode tab puts a Default card first, so each fetched entry sits one position
        // later; for example, Dusk is at position 1.
        assertEquals(Arrays.asList("Default", "Aqua"), names(page(activity, 1)));
        assertEquals(Arrays.asList("Default", "Dusk", "Mint"), names(page(activity, 2)));
        RecyclerView tabNew = page(activity, 0);
        assertEquals(Arrays.asList("Default", "Dusk"), names(tabNew));

        // Applying Dusk starts MainActivity with the package in the pkgeName extra and stores it
        // where AppUtils.getPkgName reads it.
        tap(tabNew, 1);
        Intent applied = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), applied.getComponent().getClassName());
        assertEquals("com.t.dusk", applied.getStringExtra("pkgeName"));
        assertEquals("com.t.dusk", AppUtils.getPkgName(activity));
        // Tapping Default also starts MainActivity, but it clears the stored package.
        tap(tabNew, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppUtils.getPkgName(activity));
        tap(page(activity, 2), 2);
        assertEquals("market://details?id=com.t.mint", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(AppUtils.getPkgName(activity));
    }

    @Test
    public void appsModeShowsAppsThatOpenTheirStorePage() throws Exception {
        // ThemeNewLite is served as well, so seeing only Notes shows that apps mode reads AppsNew
        // alone.
        serve("{\"AppsNew\": {\"AppsCSApps\": [{\"name\": \"Notes\", \"pkg\": \"com.a.notes\"}]},"
                + "\"ThemeNewLite\": {\"appThems\": [{\"name\": \"Dusk\", \"pkg\": \"com.t.dusk\"}]}}");
        ThemesActivity activity = start(false);
        RecyclerView tabNew = page(activity, 0);
        assertEquals(Arrays.asList("Notes"), names(tabNew));
        tap(tabNew, 0);
        assertEquals("market://details?id=com.a.notes", shadowOf(activity).getNextStartedActivity().getDataString());

        // A ThemeFragment added with no arguments shows an empty grid instead of failing.
        ThemeFragment bare = new ThemeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(bare, null).commitNow();
        idle();
        assertEquals(0, ((RecyclerView) bare.getView()).getAdapter().getItemCount());
    }

    @Test
    public void failedFetchAndOfflineLeaveTheGridEmptyWithAToast() {
        // No source property is set, so fetch returns a failed task, which gives the "Fetch
        // Failed" toast and an empty tab.
        ThemesActivity activity = start(true);
        assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(activity, 0).getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the connectivity toast appears instead of the fetch-failure
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(true);
        assertEquals("Internet is unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersAreEmptiedOnFailedLoadAndNotBuiltWhenAdsRemoved() {
        Activity themes = start(true);
        // The AdView's load posts a no-fill failure, and after idling the container is expected to
        // stay visible with no children.
        Activity wallpapers = LiveWallpaperActivityTest.start("LiveWallpaper");
        for (Activity activity : new Activity[]{themes, wallpapers}) {
            LinearLayout container = activity.findViewById(R.id.adContainer);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        }
        // Activities started after the flag is set hide the container entirely.
        MainActivity.isAdRemoved = true;
        for (Activity activity : new Activity[]{start(true), LiveWallpaperActivityTest.start("AppLockScreen")}) {
            assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
        }
    }
}
