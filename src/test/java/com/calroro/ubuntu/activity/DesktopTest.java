/*
 * Robolectric tests that drive the launcher desktop through MainActivity. They cover the default
 * icons, folder shortcuts that open the file browser at a path, and the app folder dialog with its
 * add slot and picker result. They also cover the Recycle Bin icon following the bin's contents,
 * and a promoted icon from a remote config that turns into an ordinary app icon once its package
 * is installed. start, install and waitForApps come from MainActivityTest. tap finds an icon by
 * label, clicks that grid position and drains the main looper, so dialogs, fragments and started
 * activities are ready for the assertions. tearDown removes the bin file and the config property
 * so state does not carry into later tests.
 */
package com.calroro.ubuntu.activity;

import static com.calroro.ubuntu.activity.MainActivityTest.install;
import static com.calroro.ubuntu.activity.MainActivityTest.start;
import static com.calroro.ubuntu.activity.MainActivityTest.waitForApps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    /**
     * Lives in the directory AppUtils.getRecyceBin returns. Writing it makes the bin non-empty,
     * and tearDown deletes it even when a test stops before its own delete.
     */
    private final File binFile = new File(AppUtils.getRecyceBin(), "desktop-test.txt");

    @After
    public void tearDown() {
        binFile.delete();
        // Set only by aPromotedAppBecomesItsOwnIconOnceInstalled. Left set, later tests in the
        // same JVM would load that JSON config.
        System.clearProperty("remoteconfig.source");
    }

    /**
     * Looks the label up in activity.desktopItems and clicks desktopView at the same index, so the
     * list order must match the grid order. An unknown label fails with an AssertionError instead
     * of clicking nothing.
     */
    private static void tap(MainActivity activity, String label) {
        GridView desktop = activity.desktopView;
        for (int i = 0; i < activity.desktopItems.size(); i++) {
            if (activity.desktopItems.get(i).label.equals(label)) {
                // No view is passed and the id equals the position, so the desktop click handler
                // gets only the position to work from.
                desktop.performItemClick(null, i, i);
                // Idling runs the main-looper work the click queued, such as showing a dialog or a
                // fragment.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " is not on the desktop");
    }

    /**
     * Each icon becomes "label:type", for example "This PC:ThisPC". A test can then compare the
     * whole desktop in order with one equality, or check one icon with contains.
     */
    private static List<String> desktop(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        for (DesktopItem item : activity.desktopItems) {
            labels.add(item.label + ":" + item.type);
        }
        return labels;
    }

    @Test
    public void theDefaultsAndAFolderShortcutOpenTheFileManagerThere() {
        MainActivity activity = start();
        // A fresh start shows exactly these three icons in this order, so any extra default icon
        // or reordering fails here.
        assertEquals(List.of("This PC:ThisPC", "Recycle Bin:RecycleBin", "My Apps:AppFolder"), desktop(activity));

        tap(activity, "This PC");
        assertEquals("/sdcard", activity.myFrag.getArguments().getString("path"));
        // Closes the browser fragment so the next tap starts again from the desktop.
        activity.onBackPressed();

        // A FileFolderIcon whose last argument is a folder path; tapping it must open the browser
        // with that same path.
        activity.addShortcut(new DesktopItem("Music", "FileFolderIcon", "dir_icon", "/sdcard/Music"));
        tap(activity, "Music");
        assertEquals("/sdcard/Music", activity.myFrag.getArguments().getString("path"));
    }

    @Test
    public void anAppFolderTakesAppsOpensThemAndKeepsWhatIsLeft() {
        install("com.example.notes", "Notes");
        install("com.example.maps", "Maps");
        MainActivity activity = start();
        // Each pair is {name, package}; the loop puts Notes into the folder first and Maps second.
        String[][] picks = {{"Notes", "com.example.notes"}, {"Maps", "com.example.maps"}};
        for (String[] pick : picks) {
            tap(activity, "My Apps");
            GridView folder = (GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gv_folder_apps);
            // The add slot is the folder grid's last cell, so its index is count - 1: 0 while the
            // folder is empty, 1 after Notes.
            int addSlot = folder.getAdapter().getCount() - 1;
            folder.performItemClick(null, addSlot, addSlot);
            // The add slot starts AppsListActivity for a result. The reply echoes the request's
            // position and section, and names the app, its package and "<pkg>.Main" as
            // activity_info.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(AppsListActivity.class.getName(), picker.getComponent().getClassName());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                    .putExtra("position", picker.getIntExtra("position", -1)).putExtra("section", picker.getIntExtra("section", -1))
                    .putExtra("name", pick[0]).putExtra("pkg", pick[1]).putExtra("activity_info", pick[1] + ".Main"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView folder = (GridView) dialog.findViewById(R.id.gv_folder_apps);
        // Two apps plus the add slot make 3 cells.
        assertEquals(3, folder.getAdapter().getCount());

        // Long-presses cell 0 (Notes) and clicks tv_change in its popup. After 100 ms of looper
        // time, cell 0 launches Maps, so Notes has left the folder.
        folder.getOnItemLongClickListener().onItemLongClick(folder, folder.getAdapter().getView(0, null, folder), 0, 0);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        folder.performItemClick(null, 0, 0);
        assertEquals("com.example.maps.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second start rebuilds desktopFolderAppList from storage, which shows that only Maps
        // was kept.
        MainActivity restarted = start();
        assertEquals(1, restarted.desktopFolderAppList.size());
        assertEquals("Maps", restarted.desktopFolderAppList.get(0).appName);
    }

    @Test
    public void theRecycleBinIconFollowsTheBin() throws Exception {
        MainActivity activity = start();
        // One byte in the bin is enough. getFolderByLabel reads the stored Recycle Bin item, so
        // each check covers what changeRecycleBinIcon saved, not only what is drawn.
        Files.write(binFile.toPath(), "x".getBytes());
        activity.changeRecycleBinIcon();
        assertEquals("ic_bin_full", AdItem.getFolderByLabel("Recycle Bin", "RecycleBin").get(0).icon);
        binFile.delete();
        activity.changeRecycleBinIcon();
        assertEquals("ic_bin_empty", AdItem.getFolderByLabel("Recycle Bin", "RecycleBin").get(0).icon);
    }

    @Test
    public void aPromotedAppBecomesItsOwnIconOnceInstalled() throws Exception {
        // An 8x8 PNG in a temp file serves as the promotion image; the JSON refers to it by its
        // file URI.
        File picture = File.createTempFile("promo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File config = File.createTempFile("remote", ".json");
        // The config lists one promoted app under AppIconsLite.AppsCSApps, with its name, pkg and
        // image.
        Files.write(config.toPath(), ("{\"AppIconsLite\": {\"AppsCSApps\": [{\"name\": \"Promo\", \"pkg\": \"com.example.promo\", \"image\": \""
                + Uri.fromFile(picture) + "\"}]}}").getBytes());
        System.setProperty("remoteconfig.source", config.getPath());
        MainActivity activity = start();
        // Three seconds of looper time let the config load, after which the desktop holds Promo as
        // an AdIcon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(desktop(activity).contains("Promo:AdIcon"));
        // On the second start the icon already exists, and its picture must end up in
        // desktopView.adsBitmap.
        activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(activity.desktopView.adsBitmap);

        tap(activity, "Promo");
        assertEquals("market://details?id=com.example.promo", shadowOf(activity).getNextStartedActivity().getDataString());
        install("com.example.promo", "Promo");
        // After install, the PACKAGE_ADDED broadcast with a package: URI makes the launcher reload
        // its apps. waitForApps waits for that, then Promo must be an AppIcon with its package
        // saved as promotionAppPkg.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.promo")));
        shadowOf(Looper.getMainLooper()).idle();
        waitForApps(activity);
        assertTrue(desktop(activity).contains("Promo:AppIcon"));
        assertEquals("com.example.promo", activity.sharedPreferences.getString("promotionAppPkg", null));

        // checkActivities(true) makes starting an activity fail unless it is registered. With
        // com.example.promo.Main removed, the tap must end in the something_went_wrong toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.example.promo", "com.example.promo.Main"));
        tap(activity, "Promo");
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
